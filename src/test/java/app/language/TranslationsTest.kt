/*
 * Checks that each language offered by DefaultLanguageProvider, other than "en", declares the same
 * translatable string names as values, file by file. strings() parses every file in a resource
 * folder and maps the file name to the names whose translatable attribute is not "false". Files
 * left with no such names are dropped, so they need no translated counterpart. Any missing file,
 * missing name or extra name fails the test, and the message names the language.
 */
package app.language

import app.language.data.DefaultLanguageProvider
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.w3c.dom.Element

class TranslationsTest {

    private val res = File("src/main/res")

    /** Each string file's translatable string names, by file name. */
    private fun strings(folder: String): Map<String, Set<String>> =
        File(res, folder).listFiles()!!.associate { file ->
            val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string")
            file.name to (0 until nodes.length).map { nodes.item(it) as Element }
                .filter { it.getAttribute("translatable") != "false" }.map { it.getAttribute("name") }.toSet()
        }.filterValues { it.isNotEmpty() }

    @Test
    fun everyOfferedLanguageTranslatesEachUserVisibleStringInTheSameFile() {
        val english = strings("values")
        for (language in DefaultLanguageProvider().languages.map { it.languageCode }.filter { it != "en" }) {
            assertEquals(language, english, strings("values-$language"))
        }
    }
}
