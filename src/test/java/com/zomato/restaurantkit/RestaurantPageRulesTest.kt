/*
 * Checks RestaurantUtils' helpers and the photo pager it builds, with a theme context and a
 * HostEnvironment set before each test. Timings are fed as hhmm integers with the system 12/24
 * setting flipped, and menu sections are built into a list with and without a dish limit. The
 * subtitle is tried with and without a locality or establishments. The pager tests build it from a
 * MediaGallery, instantiate pages into a FrameLayout and click the image view. One of them runs
 * against a StandInServer for a page past the loaded photos.
 */
package com.zomato.restaurantkit

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.provider.Settings
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils
import com.zomato.restaurantkit.newRestaurant.data.Dish
import com.zomato.restaurantkit.newRestaurant.data.TextMenu
import com.zomato.restaurantkit.newRestaurant.data.TextMenuCategory
import com.zomato.restaurantkit.newRestaurant.environment.HostEnvironment
import com.zomato.restaurantkit.newRestaurant.environment.HostEnvironmentHolder
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData
import com.zomato.ui.android.media.MediaGallery
import com.zomato.ui.android.media.MediaItem
import com.zomato.ui.android.media.MediaViewerCallback
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import start.StandIn
import java.io.File

/** The restaurant page's text rules: brunch timings, the menu preview, the subtitle, the photo pager. */
@RunWith(RobolectricTestRunner::class)
class RestaurantPageRulesTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ResourceUtils.setThemeContext(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // A host environment with fixed values, reading its context from the Robolectric
        // application.
        HostEnvironmentHolder.setEnvironment(object : HostEnvironment {
            override fun getVersionCode() = 1
            override fun getContext(): Context = RuntimeEnvironment.getApplication()
            override fun getRequestParams() = 0
        })
    }

    @Test
    fun brunchTimingsReadHhmmOnTheUsersClock() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // With TIME_12_24 set to 12 the range is written in 12-hour form.
        Settings.System.putString(resolver, Settings.System.TIME_12_24, "12")
        // The integers read as hhmm: 1930 becomes 07:30 PM and 1205 becomes 12:05 PM.
        assertEquals("Brunch timings 07:30 PM 12:05 PM", RestaurantUtils.formatTimingRange(1930, 1205))
        // The value 30 is half past midnight and shows as 00:30 AM, keeping a zero hour rather
        // than 12.
        assertEquals("Brunch timings 00:30 AM 11:00 AM", RestaurantUtils.formatTimingRange(30, 1100))
        Settings.System.putString(resolver, Settings.System.TIME_12_24, "24")
        // In 24-hour form 1930 is 19:30 and 30 is 00:30, with no AM or PM.
        assertEquals("Brunch timings 19:30 00:30", RestaurantUtils.formatTimingRange(1930, 30))
    }

    @Test
    fun menuPreviewStopsAtTheDishLimit() {
        // Each category wraps its dishes, all priced 250, as Dish containers inside a
        // TextMenuCategory container.
        fun category(name: String, vararg dishes: String) = TextMenuCategory.Container(
            TextMenuCategory(1, name, ArrayList(dishes.map { Dish.Container(Dish(1, it, "250", "", false)) })))
        val menu = TextMenu(1, "Food", arrayListOf(category("Starters", "Soup", "Salad"), category("Mains", "Curry", "Rice")))
        // Headers give their own title and every other item is cast to DailyMenuSectionData, so
        // any other type would throw.
        fun titles(items: List<CustomRestaurantData>) =
            items.map { (it as? MenuSectionHeaderData)?.title ?: (it as DailyMenuSectionData).title }

        val preview = ArrayList<CustomRestaurantData>()
        // A limit of 3 counts dishes across categories, giving Soup, Salad and Curry with both
        // headers kept and Rice left out. The last row of the cut preview has no bottom padding.
        RestaurantUtils.addTextMenuSections(preview, menu, 3)
        assertEquals(listOf("Starters", "Soup", "Salad", "Mains", "Curry"), titles(preview))
        assertFalse((preview.last() as DailyMenuSectionData).bottomPadding)

        val full = ArrayList<CustomRestaurantData>()
        // -1 applies no limit here: all four dishes appear, and the last row carries bottom
        // padding.
        RestaurantUtils.addTextMenuSections(full, menu, -1)
        assertEquals(listOf("Starters", "Soup", "Salad", "Mains", "Curry", "Rice"), titles(full))
        assertTrue((full.last() as DailyMenuSectionData).bottomPadding)
    }

    @Test
    fun subtitleJoinsTheFirstEstablishmentAndTheLocality() {
        // Only the first establishment is used, joined to the locality by a spaced hyphen. An
        // empty list leaves just the locality, and a null locality leaves just the establishment.
        assertEquals("Cafe - Bandra", RestaurantUtils.buildSubtitle("Bandra", listOf("Cafe", "Bar")))
        assertEquals("Bandra", RestaurantUtils.buildSubtitle("Bandra", emptyList()))
        assertEquals("Cafe", RestaurantUtils.buildSubtitle(null, listOf("Cafe")))
    }

    @Test
    fun photoPagerPagesToTheTotalUnlessTheGalleryIsOff() {
        val items = listOf(MediaItem(), MediaItem())
        val gallery = MediaGallery().apply { mediaItems = items; totalPhotoCount = 40; restaurantId = 7 }
        // A gallery with nothing set yields no pager at all.
        assertNull(RestaurantUtils.createPhotoGallery(MediaGallery(), null))

        val pager = RestaurantUtils.createPhotoGallery(gallery, null)!!
        // count follows totalPhotoCount, 40, not the two items loaded.
        assertEquals(40, pager.count)
        assertEquals(items, pager.photos)

        // With the gallery turned off, count drops to 1 and only the first item is kept.
        gallery.isGalleryEnabled = false
        val single = RestaurantUtils.createPhotoGallery(gallery, null)!!
        assertEquals(1, single.count)
        assertEquals(items.take(1), single.photos)
    }

    @Test
    fun aPagePastTheLoadedPhotosOpensAndAsksForItsPhotos() {
        // This test starts its own server and stops it in finally, even when an assertion fails.
        val server = StandInServer(File("stubs/server/data")).start()
        try {
            StandIn.pointAppAt(server.url())
            val gallery = MediaGallery().apply { mediaItems = listOf(MediaItem(), MediaItem()); totalPhotoCount = 40; restaurantId = 1001 }
            val pager = RestaurantUtils.createPhotoGallery(gallery, null)!!

            // Position 5 lies past the two loaded photos. Instantiating it must still give a page
            // with the image view and send a categoryphotos request for restaurant 1001.
            val page = pager.instantiateItem(FrameLayout(RuntimeEnvironment.getApplication()), 5) as View
            StandIn.settle()
            assertTrue(page.findViewById<View>(R.id.item_restaurant_page_image_view) != null)
            assertTrue(server.received().any { it.path == "/restaurant/1001/categoryphotos" })
        } finally {
            server.stop()
        }
    }

    @Test
    fun tappingAPhotoOpensTheViewerAtItsPlaceAmongPhotos() {
        // Photos are of type clickable_photo with an id and a file URL, and videos are of type
        // media.
        fun photo(id: String) =
            MediaItem(photoDetails = ZPhotoDetails().apply { setId(id); setUrl("file:///$id.jpg") }).apply { type = "clickable_photo" }
        fun video() = MediaItem().apply { type = "media" }
        val gallery = MediaGallery().apply {
            mediaItems = listOf(video(), photo("a"), video(), photo("b")); totalPhotoCount = 4; restaurantId = 7
        }
        var opened: Bundle? = null
        val pager = RestaurantUtils.createPhotoGallery(gallery, object : MediaViewerCallback {
            override fun openMediaViewer(bundle: Bundle) { opened = bundle }
        })!!
        fun tap(position: Int) = (pager.instantiateItem(FrameLayout(RuntimeEnvironment.getApplication()), position) as View)
            .findViewById<View>(R.id.item_restaurant_page_image_view).performClick()

        // Position 3 is photo b. Counting photos only, a is 0 and b is 1, so the viewer opens at 1
        // with the ids a and b and the videos left out.
        tap(3)
        assertEquals(1, opened!!.getInt("position"))
        assertEquals(arrayListOf("a", "b"), opened!!.getSerializable("photo_id_array"))
        assertEquals(7, opened!!.getInt("res_id"))

        opened = null
        // With the photo viewer disabled, tapping photo a must not call the callback.
        gallery.isPhotoViewerDisabled = true
        tap(1)
        assertNull(opened)
    }
}
