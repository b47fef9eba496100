/*
 * Stateless checks for form input, each compiling its regex anew on every call. The email pattern
 * requires one run of allowed characters, an @, then letters, digits, dots or hyphens. isNotBlank
 * treats whitespace-only text as blank.
 */
package com.library.tonguestun.faworderingsdk.aerobar

import java.util.regex.Pattern

class ValidationUtils {

    companion object {

        fun isValidEmail(email: String) =
            Pattern.compile("^[a-zA-Z0-9_!#\$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+\$").matcher(email).matches()

        fun isDigitsOnly(number: String): Boolean = Pattern.compile("^[0-9]+\$").matcher(number).matches()

        fun isNotBlank(text: String): Boolean {
            return !text.trim().isEmpty()
        }

        /**
         * Accepts 4 to 15 characters, all ASCII digits: "1234" passes, while "123" and "12-34"
         * fail.
         */
        fun isValidPhoneNumber(number: String): Boolean {
            var minLength = 4;
            var digitPattern = Pattern.compile("^[0-9]+\$").matcher(number)
            var maxLength = 15;
            return number.trim().length >= minLength && number.trim().length <= maxLength && digitPattern.matches()
        }

    }

}
