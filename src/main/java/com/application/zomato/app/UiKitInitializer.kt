/*
 * Registers ActionTypeResolver as the UI library's shared init provider, replacing whatever
 * provider was set before.
 */
package com.application.zomato.app

import android.content.Context
import com.application.zomato.app.uikit.ActionTypeResolver
import com.zomato.ui.lib.init.InitProviderHolder

fun initUiKit(context: Context) {
    InitProviderHolder.provider = ActionTypeResolver
}
