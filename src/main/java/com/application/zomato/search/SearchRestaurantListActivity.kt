package com.application.zomato.search

import android.os.Bundle
import android.os.PersistableBundle
import com.library.zomato.ordering.searchv14.SearchHelper
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * Trampoline screen: forwards straight to the search deeplink and closes itself.
 */
class SearchRestaurantListActivity : BaseAppCompactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginHelper.openDeeplink(this, SearchHelper.getSearchDeeplink())
        finish()
    }

    /**
     * This overload runs only for activities with a persistable mode set; the usual
     * single-argument onCreate above handles the normal launch.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        if (isFinishing) return
        setContentView(null)
        LoginHelper.openDeeplink(this, SearchHelper.getSearchDeeplink())
        finish()
    }
}
