/*
 * Captures CopyToClipboardData, which resolveType returns for "copy_to_clipboard".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.CopyToClipboardData

class CopyToClipboardTypeToken : TypeToken<CopyToClipboardData?>()
