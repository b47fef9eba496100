package com.zomato.restaurantkit.newRestaurant.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.data.RestaurantHolder
import com.zomato.restaurantkit.newRestaurant.data.RestaurantMenuType

/**
 * Lists a restaurant's menu types (RestaurantHolder's, set by the caller before opening the page);
 * a tap opens that type's pages in the gallery. The restaurant comes in the arguments' bundle
 * "BUNDLE_FOR_MENU_GALLERY" (RESTAURANT_ID, RESTAURANT_NAME, RESTAURANT_ADDRESS).
 */
abstract class MenuSeeAllFragment : Fragment() {

    protected var restaurantId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_menu_see_all, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the arguments themselves, then to an empty bundle. A fragment opened
        // without arguments shows an empty name and address.
        val resBundle = arguments?.getBundle("BUNDLE_FOR_MENU_GALLERY") ?: arguments ?: Bundle()
        // RESTAURANT_ID wins, "res_id" is the fallback, and the id is 0 when neither is set.
        restaurantId = resBundle.getInt("RESTAURANT_ID", resBundle.getInt("res_id"))
        view.findViewById<TextView>(R.id.restaurantName).text = resBundle.getString("RESTAURANT_NAME") ?: ""
        view.findViewById<TextView>(R.id.restaurantAddress).text = resBundle.getString("RESTAURANT_ADDRESS") ?: ""
        val list = view.findViewById<LinearLayout>(R.id.containerLayout)
        // Read once, when the view is made. Menu types put into RestaurantHolder later show only
        // after the view is rebuilt.
        val menuTypes: List<RestaurantMenuType> = RestaurantHolder.getMenuTypes() ?: emptyList()
        menuTypes.forEachIndexed { index, menuType ->
            val row = layoutInflater.inflate(R.layout.item_menu_see_all, list, false)
            row.findViewById<TextView>(R.id.title).text = menuType.label
            row.findViewById<TextView>(R.id.subtitle).text = menuType.subtitle ?: ""
            row.setOnClickListener { openMenuType(menuType, index) }
            list.addView(row)
        }
    }

    private fun openMenuType(menuType: RestaurantMenuType, index: Int) {
        trackOverlay(menuType.label ?: "", index)
        // A type without pages is still tracked as tapped, but it opens nothing and sends no
        // opened_menu_gallery event.
        val pages = menuType.menus ?: return
        openGallery(Bundle().apply {
            putInt("res_id", restaurantId)
            putString("type", "menu")
            // The gallery always starts at the type's first page. ZMenuGallery reads res_id,
            // photos and position from these extras.
            putStringArray("photos", pages.map { it.url }.toTypedArray())
            putInt("position", 0)
        })
        trackEvent("opened_menu_gallery", menuType.label ?: "")
    }

    /** Opens the menu pages (extras: res_id, type, photos, position) in the app's gallery. */
    abstract fun openGallery(bundle: Bundle)

    abstract fun trackEvent(category: String, action: String)

    /** A tap on the menu type at index (-1: no position). */
    abstract fun trackOverlay(category: String, index: Int)
}
