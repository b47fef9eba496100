/*
 * Reads locale strings from the device: the locale of the keyboard subtype now in use, and a
 * language tag for the default locale. Both methods return a string rather than null, so callers
 * test for empty.
 */
package com.application.zomato.facebook

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import java.util.Locale

object LanguageHelper {


    fun getInputMethodLocale(context: Context): String {
        // Stays empty when the input method service is missing, no subtype is active or the
        // subtype has no locale.
        var inputMethodLocale = ""

        val inputMethodService = context.getSystemService(Context.INPUT_METHOD_SERVICE)

        if (inputMethodService != null && inputMethodService is InputMethodManager) {
            val subType: InputMethodSubtype? = inputMethodService.currentInputMethodSubtype
            if (subType != null) {
                val locale = subType.locale
                if (locale != null) {
                    inputMethodLocale = locale
                }
            }
        }
        return inputMethodLocale
    }

    fun getLanguageCode(context: Context): String {
        var languageCode = Locale.getDefault().toLanguageTag()

        // The configuration's first locale is used only when the default tag is empty. On versions
        // before N, Locale.toString is used instead, giving a form like en_US.
        if (TextUtils.isEmpty(languageCode)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val configuration = context.resources.configuration
                val localeList: LocaleList = configuration.locales
                if (localeList.size() > 0) {
                    languageCode = localeList.get(0).toLanguageTag()
                }
            } else {
                languageCode = Locale.getDefault().toString()
            }
        }

        return languageCode
    }

}
