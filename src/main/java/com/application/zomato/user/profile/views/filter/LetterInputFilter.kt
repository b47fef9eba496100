/*
 * Input filter that lets only letters and space characters into a field. filter first scans the
 * incoming text for any other character. If none is found it returns null, which tells Android to
 * accept the input unchanged. Otherwise filterLetters builds a copy that keeps only letters and
 * space chars, so "ab1 c" becomes "ab c".
 */
package com.application.zomato.user.profile.views.filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

class LetterInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        var foundIllegal = false
        var i = 0
        val len = end - start
        while (i < len) {
            val codePoint = Character.codePointAt(source ?: "", i)
            if (!isLetterOrSpace(codePoint)) {
                foundIllegal = true
                break
            }
            i += Character.charCount(codePoint)
        }
        if (!foundIllegal) {
            return null
        }

        val hasSpans = source is Spanned
        val filtered = filterLetters(source, start, end)
        if (filtered === source) {
            return null
        }

        // Spanned input gets a SpannableString back, and plain input gets a String.
        return if (hasSpans) {
            SpannableString(filtered)
        } else {
            filtered.toString()
        }
    }

    private fun filterLetters(source: CharSequence?, start: Int, end: Int): CharSequence {
        val dest = StringBuilder()

        for (i in start until end) {
            val c = source?.get(i) ?: continue
            if ((Character.isLetter(c) || Character.isSpaceChar(c))) {
                dest.append(c)
            }
        }

        return dest
    }

    private fun isLetterOrSpace(codePoint: Int): Boolean {
        return Character.isLetter(codePoint) || Character.isSpaceChar(codePoint)
    }
}
