/*
 * Builds a file URI string by putting the file scheme before the path as given, with no encoding.
 */
package com.zomato.library.mediakit.d

class FileUris {

    companion object {

        @JvmStatic
        fun fromPath(path: String): String {
            return "file://$path"
        }
    }
}
