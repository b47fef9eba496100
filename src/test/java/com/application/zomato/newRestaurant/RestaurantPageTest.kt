package com.application.zomato.newRestaurant

import android.content.Intent
import android.net.Uri
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn
import com.application.zomato.tabbed.home.HomeTabsTest.textView
import com.application.zomato.tabbed.home.HomeTabsTest.texts
import com.application.zomato.newRestaurant.view.MenuGallery
import org.robolectric.Shadows.shadowOf
import com.bumptech.glide.Glide
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ZImageTextSnippetType4
import org.junit.After
import org.junit.Before
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.io.File

/**
 * A restaurant's page as a zomato://restaurant link opens it from the home: the server's sections
 * show its name, rating, locality, menus and address, and its photos come from the server; a menu
 * opens its pages in the menu gallery, a similar restaurant its own page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class RestaurantPageTest {

    /**
     * Glide keeps the images it has loaded for the process: each test gets a fresh Glide. The earlier
     * one is left running, not torn down: views kept from earlier tests still ask it for their images.
     */
    @Before
    fun forgetImages() = Glide::class.java.getDeclaredField("glide").run {
        isAccessible = true
        set(null, null)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun linkOpensThePageWithTheServersSections() {
        val page = openPage()
        val shown = texts(page.window.decorView)
        for (text in listOf("The Stand-in Bistro", "4.2", "120 votes", "Park Street, Kolkata", "Food Menu", "12 Park Street, Kolkata")) {
            assertTrue("$text in $shown", text in shown)
        }
        StandIn.settle()
        val paths = StartedApp.server.received().map { it.path }
        assertTrue(paths.toString(), "/restaurant_v2/1001/actions" in paths && "/img/p1.png" in paths)
    }

    @Test
    fun aMenuRowOpensItsPagesInTheMenuGallery() {
        // The image-menu section's row carries no action of its own: a tap opens that menu's pages.
        val page = openPage()
        var row: android.view.View = textView(page.window.decorView, "Food Menu")!!
        while (row !is ZImageTextSnippetType4) row = row.parent as android.view.View
        row.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(MenuGallery::class.java.name, opened.component!!.className)
        val before = StartedApp.server.received().size
        val gallery = Robolectric.buildActivity(MenuGallery::class.java, opened).setup().get()
        StandIn.settle()
        assertEquals(2, gallery.findViewById<ViewPager>(com.zomato.restaurantkit.R.id.menu_view_pager)!!.adapter!!.count)
        // The pager lays out the menu's two pages: the second (m2) is first asked for here.
        assertTrue("/img/m2.png" in StartedApp.server.received().drop(before).map { it.path })
    }

    @Test
    fun aSimilarRestaurantOpensItsOwnPage() {
        val page = openPage()
        var row: android.view.View = textView(page.window.decorView, "The Second Stand-in Diner")!!
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
        // The card's link goes through the app's router, as any zomato:// link does.
        val next = follow(shadowOf(page).nextStartedActivity).last()
        assertEquals(TabbedRestaurantActivity::class.java.name, next.component!!.className)
        assertEquals(1002, next.getBundleExtra("Init")!!.getInt("res_id"))
    }

    /** A footer section that carries only a description (no title) shows that description. */
    @Test
    fun aFooterWithoutATitleShowsItsText() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/restaurant-footer"))
        val shown = texts(openPage().window.decorView)
        assertTrue(shown.toString(), "Menu prices are set by the restaurant" in shown)
    }

    /** The address card's copy button copies the address; its direction button opens directions to it. */
    @Test
    fun theAddressCardCopiesTheAddressAndOpensDirections() {
        val page = openPage()
        page.findViewById<android.view.View>(com.application.zomato.R.id.copy_button).performClick()
        val clip = (page.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip
        assertEquals("12 Park Street, Kolkata", clip?.getItemAt(0)?.text?.toString())
        page.findViewById<android.view.View>(com.application.zomato.R.id.direction_button).performClick()
        assertTrue(!page.isFinishing && shadowOf(page).nextStartedActivity.data.toString().contains("22.55,88.35"))
    }

    /** Each floating action greys out by its own button's is_enabled; a reviewed restaurant offers to edit the review. */
    @Test
    fun theFloatingActionsFollowTheirOwnButtons() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/restaurant-actions"))
        val page = openPage()
        // the page attaches its floating bar a moment (100 ms) after it has the actions
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        fun item(title: String): android.view.View = textView(page.window.decorView, title)!!.parent as android.view.View
        assertEquals(listOf(true, true, false, true),
            listOf("Bookmark", "Edit review", "Add photo", "Dialog call").map { item(it).isClickable })
    }

    private fun openPage(): TabbedRestaurantActivity {
        openHomeSignedIn()
        val page = Robolectric.buildActivity(TabbedRestaurantActivity::class.java,
            follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/1001"))).last()).setup().get()
        StandIn.settle()
        return page
    }
}
