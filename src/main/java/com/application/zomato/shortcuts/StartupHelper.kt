/*
 * Sets up, publishes and refreshes home-screen app shortcuts through ShortcutClient, and skips
 * every step below Android 7.1 (N_MR1). registerShortcuts initialises the client and gives it the
 * filter factory and intent factory that the other steps use. buildShortcuts then builds a fixed
 * list of shortcut models, each carrying dependency tags that ShortcutProvider's conditions can
 * switch off, and hands the list to the client. refreshShortcuts passes the application context to
 * the client again. trackShortcut sends a shortcut id as an analytics event name.
 */
package com.application.zomato.shortcuts

import android.content.Context
import android.os.Build
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.shortcuts.providers.ShortcutProvider
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.searchv14.SearchDeeplinks
import com.zomato.appshortcuts.client.ShortcutClient
import com.zomato.appshortcuts.client.ShortcutModel

object StartupHelper {

    fun registerShortcuts(context: Context) {
        // The platform ShortcutManager exists only from API 25 (N_MR1), so older devices skip all
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutClient.init(context)
            ShortcutClient.filters = ShortcutProvider()

            ShortcutClient.uiFactory = ShortcutIntentProvider()
        }
    }

    private fun publishShortcuts(shortcutModels: ArrayList<ShortcutModel>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutClient.publishShortcuts(shortcutModels)
        }
    }

    fun refreshShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Takes the application context from the app singleton, so this needs no context from
            // the caller.
            ShortcutClient.updateContext(ZomatoApp.getInstance().applicationContext)
        }
    }

    fun buildShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            // Priorities run from 4 down to 1, and the debug entry uses Integer.MIN_VALUE, the
            // lowest value of all. That entry depends on "internal", whose condition in
            // ShortcutProvider always reports false.
            val shortcutModels = arrayOf(

                    // online ordering
                    ShortcutModel.Builder(context)
                            .setId(context.getString(R.string.shortcut_id_order))
                            .setLabel(context.getString(R.string.shortcut_label_delivery))
                            .setLongLabel(context.getString(R.string.shortcut_label_delivery))
                            .setIconResource(R.drawable.ic_shortcut_online_order)
                            .setPriority(4)
                            .setTrackingId("3dtouch_orderonline")
                            .addDependencies("order")
                            .setDeeplink("zomato://home")
                            .build(),

                    // go out nearby
                    ShortcutModel.Builder(context)
                            .setId(context.getString(R.string.shortcut_id_nearby))
                            .setLabel(context.getString(R.string.shortcut_label_go_out_nearby))
                            .setLongLabel(context.getString(R.string.shortcut_label_go_out_nearby))
                            .setIconResource(R.drawable.ic_shortcut_nearby)
                            .setPriority(3)
                            .addDependencies("empty")
                            .setTrackingId("3dtouch_nearby")
                            .setDeeplink(SearchDeeplinks.getDineoutFallback())
                            .build(),

                    ShortcutModel.Builder(context)
                            .setId(context.getString(R.string.shortcut_id_videos))
                            .setLabel(context.getString(R.string.shortcut_label_videos))
                            .setLongLabel(context.getString(R.string.shortcut_label_videos))
                            .setIconResource(R.drawable.ic_shortcut_video)
                            .setPriority(2)
                            .addDependencies("video")
                            .setTrackingId("3dtouch_videos")
                            .setDeeplink("zomato://videos")
                            .build(),

                    // bookmarks
                    ShortcutModel.Builder(context)
                            .setId(context.getString(R.string.shortcut_id_bookmark))
                            .setLabel(context.getString(R.string.shortcut_label_bookmark))
                            .setLongLabel(context.getString(R.string.shortcut_label_bookmark))
                            .addDependencies("login")
                            .setIconResource(R.drawable.ic_shortcut_bookmarks)
                            .setPriority(1)
                            .setTrackingId("3dtouch_bookmarks")
                            .setDeeplink("zomato://bookmark")
                            .build(),

                    ShortcutModel.Builder(context)
                            .setId("debug_drawer")
                            .setLabel("Debug Drawer")
                            .setLongLabel("Debug Drawer")
                            .addDependencies("internal")
                            .setIconResource(android.R.drawable.ic_dialog_alert)
                            .setPriority(Integer.MIN_VALUE)
                            .setDeeplink("zdebug://drawer")
                            .build()
            )

            // Spreads the array into an ArrayList, the type publishShortcuts takes.
            publishShortcuts(arrayListOf(*shortcutModels))
        }
    }

    fun trackShortcut(shortcutID: String) {
        // The shortcut id itself becomes the event name, with no category, action or label set.
        EventRequest.builder().setEventName(shortcutID).send()
    }
}
