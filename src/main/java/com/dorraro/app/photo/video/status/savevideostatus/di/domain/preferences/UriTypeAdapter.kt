/*
 * Gson adapter that writes a Uri as its string form and reads it back with Uri.parse. A JSON null
 * passes through as null in both directions.
 */
package com.dorraro.app.photo.video.status.savevideostatus.di.domain.preferences

import android.net.Uri

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriTypeAdapter : TypeAdapter<Uri>() {
    override fun write(jsonWriter: JsonWriter, uri: Uri?) {
        if (uri != null) jsonWriter.value(uri.toString())
        else jsonWriter.nullValue()
    }

    override fun read(jsonReader: JsonReader): Uri? {
        return if (jsonReader.peek() == JsonToken.NULL) {
            // The null token must be consumed, otherwise the reader stays on it and the next read
            // fails.
            jsonReader.nextNull()
            null
        } else {
            Uri.parse(jsonReader.nextString())
        }
    }
}
