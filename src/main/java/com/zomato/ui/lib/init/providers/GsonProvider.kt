/*
 * Exposes one Gson instance, which InitProviderHolder hands out for JSON parsing.
 */
package com.zomato.ui.lib.init.providers

import com.google.gson.Gson

interface GsonProvider {
    val gson: Gson
}
