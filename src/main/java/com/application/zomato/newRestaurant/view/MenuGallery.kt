/*
 * Fills in the ZMenuGallery screen for this app. It fetches a restaurant's menu pages on a
 * background task and flattens them into parallel arrays of photo URLs and page titles before
 * calling showGallery, or shows an empty state when no pages come back. It also opens the ordering
 * menu through OrderSDK, launches the gold unlock flow for red data, and sends up-navigation to
 * HomeActivity.
 */
package com.application.zomato.newRestaurant.view

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.restaurantkit.newRestaurant.data.Menu
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.data.RestaurantMenuType
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.zdatakit.restaurantModals.RestaurantMenu

class MenuGallery : ZMenuGallery() {

    override fun openO2Menu()
    {
        // A restaurant id of 0 skips both the tracking event and the menu launch.
        if (restaurantId != 0) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setCategory("O2Menu").setAction(restaurantId.toString())
                    .build()
            );

            // The section and sub-section positions go under "subzone_id" and "vendor_id", the
            // same keys that getPositionKey and getShowFinish return.
            val metadata: Bundle = Bundle()
            metadata.putString("Source", "RestaurantPage")
            metadata.putInt("res_id", restaurantId)
            metadata.putInt("subzone_id", sectionPosition)
            metadata.putInt("vendor_id", subSectionPosition)
            metadata.putString("Flow", "RestaurantMenu")
            OrderSDK.openMenu(
                restaurantId, this,
                metadata, null,  "Consumer_Res_Menu_Page"
            )
        }
    }

    override fun showRedData(redData: RedData?) {
        // With no red data nothing is launched.
        redData?: return
        GoldUnlockActivity.launch(this, redData)
    }


    override fun fetchPhotos() {

        // The task runs on the shared AsyncTask thread pool with no parameters, and the
        // fetch-start callback does nothing.
        object : com.application.zomato.restaurant.MenuFetchTask(this, restaurantId) {
            override fun onFetchStarted(`val`: Int) {

            }

            override fun onMenuReady(menu: Menu?) {
                if ((menu != null) && (menu.getMenus() != null) && (!menu.getMenus().isEmpty())) {
                    val photoList = ArrayList<String>()
                    val titleList = ArrayList<String>()
                    val menuTypeIterator: Iterator<*> = menu.getMenus().iterator()

                    // The outer loop runs only once, because the break after showGallery ends it.
                    while (true) {
                        while (menuTypeIterator.hasNext()) {
                            val menuPageType = menuTypeIterator.next() as RestaurantMenuType
                            val menuPageIterator: Iterator<*> = menuPageType.getMenus().iterator()

                            while (menuPageIterator.hasNext()) {
                                val menuPage = menuPageIterator.next() as RestaurantMenu
                                // Each page is stored together with its type's label, so
                                // photoUrls[i] and pageTitles[i] describe the same page; a type
                                // with three pages adds its label three times.
                                photoList.add(menuPage.url)
                                titleList.add(menuPageType.label)
                            }
                        }

                        photoUrls = photoList.toTypedArray()
                        pageTitles = titleList.toTypedArray()
                        showGallery()
                        break
                    }
                } else {
                    // A null menu, a null list or an empty list hides the progress and pager views
                    // and shows the no-data container instead.
                    val progress = findViewById<LinearLayout>(R.id.progress_container)!!
                    progress.visibility = View.GONE
                    val container = findViewById<FrameLayout>(R.id.view_pager_container)
                    container.visibility = View.GONE
                    val noDataContainer = findViewById<LinearLayout>(R.id.no_data_container)
                    noDataContainer.visibility = View.VISIBLE
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls<Void>(0))
    }

    override fun navigateBack() {
        val upIntent = Intent(applicationContext, HomeActivity::class.java)
        // If home must be rebuilt in a new task, a fresh back stack is started; otherwise an
        // existing HomeActivity is brought forward with CLEAR_TOP and SINGLE_TOP, and this screen
        // finishes.
        return if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create(this).addNextIntent(upIntent).startActivities()
        } else {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(upIntent)
            finish()
        }
    }

    override fun getShowFinish(): String {
        return "vendor_id"
    }

    override fun getPositionKey(): String {
        return "subzone_id"
    }
}
