/*
 * One theme entry; isSelected is mutable and false by default.
 */
package theme

data class ThemeItem(
    val themeName: String,
    var isSelected: Boolean = false
) {
    override fun toString(): String =
        "ItemSettingsAppTheme(themeName=$themeName, isSelected=$isSelected)"
}
