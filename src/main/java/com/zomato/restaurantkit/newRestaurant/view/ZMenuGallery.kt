package com.zomato.restaurantkit.newRestaurant.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zomato.restaurantkit.R
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.gallery.MenuPagerAdapter
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.utils.ViewUtils

/**
 * Pages through a restaurant's menu images. The images come in the extras ("photos", "position")
 * or, when absent, are fetched by the app's subclass (fetchPhotos), which then calls showGallery.
 */
abstract class ZMenuGallery : BaseAppCompactActivity() {

    protected var restaurantId: Int = 0
    protected var sectionPosition: Int = 0
    protected var subSectionPosition: Int = 0
    protected var photoUrls: Array<String>? = null
    protected var pageTitles: Array<String>? = null
    private var phoneNumber: String = ""
    private var position: Int = 0
    private var fromNotification: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_gallery)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val extras = intent?.extras ?: Bundle()
        // Here "res_id" wins over RESTAURANT_ID, the reverse of MenuSeeAllFragment. The id is 0
        // when neither is set.
        restaurantId = extras.getInt("res_id", extras.getInt("RESTAURANT_ID"))
        phoneNumber = extras.getString("res_phone") ?: ""
        position = extras.getInt("position", 0)
        // The subclass supplies these keys. A key absent from the extras gives position 0.
        sectionPosition = extras.getInt(getPositionKey(), 0)
        subSectionPosition = extras.getInt(getShowFinish(), 0)
        fromNotification = extras.getBoolean("fromShowNotification", false)
        val photos = extras.getStringArray("photos")
        // An empty array counts as no photos, so the subclass fetches them instead.
        if (photos != null && photos.isNotEmpty()) {
            photoUrls = photos
            showGallery()
        } else {
            fetchPhotos()
        }
    }

    /**
     * Hides the progress and shows photoUrls in the pager at the requested position; the page's
     * title (pageTitles, index-aligned with photoUrls) goes to the action bar.
     */
    protected fun showGallery() {
        // Does nothing until photoUrls is set, so fetchPhotos must set it before calling
        // showGallery.
        val urls = photoUrls ?: return
        findViewById<View>(R.id.progress_container).visibility = View.GONE
        findViewById<View>(R.id.no_data_container).visibility = View.GONE
        findViewById<View>(R.id.view_pager_container).visibility = View.VISIBLE
        val pager = findViewById<ViewPager>(R.id.menu_view_pager)
        pager.adapter = MenuPagerAdapter(this, urls, phoneNumber, ViewUtils.getScreenWidth(), ViewUtils.getScreenHeight())
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                setPageTitle(page)
            }
        })
        // A position out of range, e.g. 5 with 3 photos, starts at the first page instead.
        val start = if (position in urls.indices) position else 0
        pager.currentItem = start
        setPageTitle(start)
    }

    private fun setPageTitle(page: Int) {
        // With no pageTitles, or fewer titles than pages, the title is left blank.
        supportActionBar?.title = pageTitles?.getOrNull(page) ?: ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Opened from a notification there is no screen of the app below: the subclass navigates up.
        if (fromNotification) navigateBack() else super.onBackPressed()
    }

    /** Opens the restaurant's online-ordering menu. */
    abstract fun openO2Menu()

    /** Shows the restaurant's gold (red) offer. */
    abstract fun showRedData(redData: RedData?)

    /** Loads the menu images when the extras carry none; ends in showGallery. */
    abstract fun fetchPhotos()

    /** Leaves the gallery for the app's home when nothing of the app is below it. */
    abstract fun navigateBack()

    /** Extras key of the sub-section position. */
    abstract fun getShowFinish(): String

    /** Extras key of the section position. */
    abstract fun getPositionKey(): String
}
