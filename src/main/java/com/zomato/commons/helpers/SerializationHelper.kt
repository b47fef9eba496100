/*
 * Turns Serializable objects into Strings and back with Java serialization. It returns an empty
 * string or null instead of throwing.
 */
package com.zomato.commons.helpers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.charset.Charset

object SerializationHelper {

    fun <T : Serializable?> serialize(objToSerialize: T?): String {
        var encodedObj = ""
        // Null input and a failed write both give "", which deserialize turns back into null.
        if (objToSerialize == null) {
            return encodedObj
        }
        try {
            val serializeOut = ByteArrayOutputStream()
            val objectOut = ObjectOutputStream(serializeOut)
            objectOut.writeObject(objToSerialize)
            objectOut.close()
            // ISO-8859-1 maps each byte to one char and back, so the serialized bytes survive the
            // trip through a String.
            encodedObj = serializeOut.toString("ISO-8859-1")
        } catch (ignore: Exception) {
        }
        return encodedObj
    }

    fun <T : Serializable?> deserialize(encodedObject: String): T? {
        if (encodedObject.isEmpty()) {
            return null
        }
        try {
            val serEncoding = "ISO-8859-1"
            val serializeIn = ByteArrayInputStream(encodedObject.toByteArray(charset(serEncoding)))
            val objectIn = ObjectInputStream(serializeIn)
            val obj = objectIn.readObject()
            // The cast is unchecked because T is erased, so a wrong type may show up only where
            // the result is used.
            @Suppress("UNCHECKED_CAST")
            return obj as? T
        } catch (ignore: Exception) {
        }
        return null
    }
}
