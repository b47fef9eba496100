/*
 * Shows a toolbar screen that holds one EventListFragment and answers class-based service lookups
 * as a ComponentProvider. createIntent may add a ctl_id extra, and onCreate passes all intent
 * extras to the fragment with the location title flag turned on. provide returns the activity
 * itself for SearchHost and LocationKit.instance for LocationObserverRegistry.
 */
package com.application.zomato.search.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.search.SearchHost
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationObserverRegistry
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class EventListActivity : ZToolBarActivity(), ComponentProvider {

    companion object {
        fun createIntent(context: Context, ctlId: String?): Intent {
            val intent = Intent(context, EventListActivity::class.java)
            if (ctlId != null) {
                intent.putExtra("ctl_id", ctlId)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_event_list)

        // Using replace rather than add means that when the activity is recreated, a fresh
        // fragment takes the container's place instead of a second one being stacked on top of it.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, EventListFragment.newInstance(intent?.extras, true), "EventListFragment")
            .commitAllowingStateLoss()
    }

    override fun <T> provide(clazz: Class<T>): T? {
        return when {
            // isAssignableFrom is true when the requested class is SearchHost or one of its
            // supertypes, so asking for any of those types returns this activity.
            clazz.isAssignableFrom(SearchHost::class.java)               -> this as? T
            clazz.isAssignableFrom(LocationObserverRegistry::class.java) -> LocationKit.instance as? T
            else                                                         -> null
        }
    }
}
