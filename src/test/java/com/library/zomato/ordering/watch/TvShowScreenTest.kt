/*
 * Opens TvShowDetailActivity under Robolectric the way a caller builds its intent, reads the show
 * from the server's /watch/binge answer, and follows a tapped episode into
 * FullScreenVideoPlayer1Activity. The page is built from the intent the caller recorded, and the
 * player is built in turn from the intent the page started. The second test opens the page through
 * createPlayerIntent, which starts the player during setup. It then checks that recreating the
 * page starts nothing more.
 */
package com.library.zomato.ordering.watch

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/**
 * A TV show's page as the app opens it (TvShowDetailActivity.createIntent, as the binge deep link
 * does): the show and its season's episodes come from the server; a tapped episode plays full screen, from
 * that episode on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class TvShowScreenTest {

    /**
     * Read through a getter so it always reflects StartedApp.server as it currently is.
     */
    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Shown TextViews in tree order. The first test reads their texts and then reuses the same
     * list to find the episode to tap.
     */
    private fun shown(a: Activity) = views(a.window.decorView).filter { it is TextView && it.isShown }

    @Test
    fun aShowListsItsEpisodesAndATappedOnePlaysFullScreen() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The show id goes in as a map entry and must reach the server as the query show_id=12.
        from.startActivity(TvShowDetailActivity.createIntent(from, hashMapOf("show_id" to "12")))
        val page = Robolectric.buildActivity(TvShowDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        assertEquals("show_id=12", server.received().first { it.path == "/watch/binge" }.query)
        val rows = shown(page)
        assertTrue(rows.map { (it as TextView).text.toString() }.containsAll(listOf("Kitchen Tales", "Season 1", "1. The Tandoor", "2. Street Chaat")))
        var episode: View? = rows.first { (it as TextView).text.toString() == "2. Street Chaat" }
        // Walks up to the nearest view with a click listener. If there is none the loop ends on
        // null and the !! below throws.
        while (episode != null && !episode.hasOnClickListeners()) episode = episode.parent as? View
        episode!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(FullScreenVideoPlayer1Activity::class.java.name, opened.component?.className)
        // The player gets the season's episodes, starting at the tapped one.
        val playing = opened.getSerializableExtra("page_data") as FullScreenVideoPlayer1PageData
        // Index 1 counts from zero, so it is the second episode, the one tapped. mediaList must
        // hold the whole season in order.
        assertEquals(1, playing.index)
        assertEquals(listOf("https://video.example/e1.m3u8", "https://video.example/e2.m3u8"), playing.mediaList!!.map { it.url })
        // The player built from that same intent must show the tapped episode's title.
        val player = Robolectric.buildActivity(FullScreenVideoPlayer1Activity::class.java, opened).setup().get()
        StandIn.settle()
        assertTrue(shown(player).any { (it as TextView).text.toString() == "2. Street Chaat" })
    }

    @Test
    fun aTurnedPageOpenedForThePlayerDoesNotOpenItAgain() {
        AppSettings.setString("access_token", "token")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = Robolectric.buildActivity(TvShowDetailActivity::class.java,
            TvShowDetailActivity.createPlayerIntent(from, hashMapOf("show_id" to "12"))).setup()
        // setup() alone, with no settle, is enough for a page opened this way to have started the
        // player.
        assertEquals(FullScreenVideoPlayer1Activity::class.java.name, shadowOf(page.get()).nextStartedActivity.component?.className)
        // recreate rebuilds the activity as a configuration change does. After that, no further
        // activity may have been started.
        page.recreate()
        StandIn.settle()
        assertNull(shadowOf(page.get()).nextStartedActivity)
    }
}
