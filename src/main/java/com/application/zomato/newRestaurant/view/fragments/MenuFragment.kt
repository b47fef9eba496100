/*
 * Plugs app-specific behaviour into the hooks of MenuSeeAllFragment, the shared menu screen.
 * Opening the gallery starts the MenuGallery activity, and taps and overlays are logged through
 * JumboTracker. The base class decides when these overrides run and what values they receive.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.content.Intent
import android.os.Bundle
import com.application.zomato.newRestaurant.view.MenuGallery
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.restaurantkit.newRestaurant.view.MenuSeeAllFragment

class MenuFragment : MenuSeeAllFragment() {
    companion object {
        /**
         * The bundle becomes the fragment's arguments before the fragment is returned. The return
         * type is the base class, so callers only see MenuSeeAllFragment.
         */
        fun newInstance(bundle: Bundle): MenuSeeAllFragment {
            return MenuFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun openGallery(bundle: Bundle) {
        // The Intent takes every extra in the bundle it is given, and startActivity then launches
        // MenuGallery with them.
        Intent(context, MenuGallery::class.java).apply {
            putExtras(bundle)
            startActivity(this)
        }
    }

    override fun trackEvent(category: String, action: String) {
        // The caller supplies only the category and the action. The page name "menus_page" and the
        // event type "button_tap" are fixed, and the label is an empty string.
        JumboTracker.logEventWithRouter(category, "menus_page", action, "", "button_tap")
    }

    /**
     * The restaurantId becomes the action. An index of -1 gives an empty label, while any other
     * index is written out, so 3 gives the label "3".
     */
    override fun trackOverlay(category: String, index: Int) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("menu_res")
                .setCategory(category)
                .setAction("$restaurantId")
                .setLabel(if(index != -1) "$index" else "")
                .build()
        )
    }

    /**
     * This adds nothing beyond the base class's own teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
