/*
 * Runs the media kit's write-review screen with the app's ZomatoMediaKitCommunicator registered as
 * its host. It checks three paths: a tapped star rating posted to the server, a written review
 * handed to UploadService as an UploadObject, and an unposted review kept as a draft. Before each
 * test, appsOwnReviewHost clears HostHolder and registers the host. The helper first finds views
 * by type so the tests can tap and type into them. The last test builds a drafts database by hand
 * at schema version 4 and checks that ReviewDraftManager still counts its row for the user.
 */
package com.application.zomato.review.write

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.communicator.ZomatoMediaKitCommunicator
import com.application.zomato.reviewdraft.ReviewDraftManager
import com.application.zomato.startup.AppSettings
import com.application.zomato.upload.UploadService
import com.library.zomato.ordering.restaurant.data.UploadObject
import com.zomato.library.mediakit.host.HostHolder
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.lib.atom.ZButton
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/**
 * Write a review through the media kit with the app as its host (ZomatoMediaKitCommunicator): the
 * star rating reaches the server at once, and the written review goes to the app's upload service
 * to be posted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1600dp")
class WriteReviewFromAppTest {

    @Before
    fun appsOwnReviewHost() {
        // HostHolder keeps the first host registered in this JVM: a test run earlier may have left its own.
        HostHolder.host = null
        HostHolder.register(ZomatoMediaKitCommunicator(RuntimeEnvironment.getApplication()))
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Depth-first search that returns the first view in child order that is an instance of type,
     * cast to it. The root is checked before its children, and null means nothing matched.
     */
    private fun <V : View> first(v: View, type: Class<V>): V? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { first(v.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun aWrittenReviewGoesToTheAppsUploader() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // A bare Activity serves as the caller, so the intent that launchFromCompact starts can be
        // read from its shadow.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        WriteReviewActivity.launchFromCompact(list, RestaurantCompact().apply { id = 1001; name = "The Stand-in Bistro" }, null, "restaurant_list_page")
        val screen = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        StandIn.settle()
        // Child 3 of the rating bar is its fourth star, which is why rating=4 is expected. The
        // rating request is checked right away, before any review text is written.
        first(screen.window.decorView, SushiRatingBar::class.java)!!.getChildAt(3).performClick()
        StandIn.settle()
        val rated = StartedApp.server.received().last { it.path == "/rateRestaurant" }.body
        assertTrue(rated, rated.contains("res_id=1001") && rated.contains("rating=4"))
        first(screen.window.decorView, NitroTagEditText::class.java)!!.setText("Smoky tikka, warm naan")
        first(screen.window.decorView, ZButton::class.java)!!.performClick()
        StandIn.settle()
        // The screen does not post the review itself; the button starts UploadService on the
        // application, so the test reads the application's next started service and its
        // EXTRA_UPLOAD_OBJECT.
        val upload = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(UploadService::class.java.name, upload.component!!.className)
        val review = upload.getSerializableExtra("EXTRA_UPLOAD_OBJECT") as UploadObject
        assertEquals(1001, review.resId)
        assertEquals("Smoky tikka, warm naan", review.review)
        // The rating must equal the star tapped earlier, compared with zero tolerance.
        assertEquals(4.0, review.rating, 0.0)
    }

    /** A review written and left unposted is kept by the app as a draft: the screen opens with it again. */
    @Test
    fun anUnpostedReviewIsKeptAsADraft() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        val restaurant = RestaurantCompact().apply { id = 1001; name = "The Stand-in Bistro" }
        WriteReviewActivity.launchFromCompact(list, restaurant, null, "restaurant_list_page")
        val opened = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        StandIn.settle()
        first(opened.get().window.decorView, NitroTagEditText::class.java)!!.setText("Half written: the dal was")
        // Advances the main looper's clock by six seconds so that any work posted with a delay
        // after typing runs before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        StandIn.settle()
        // Takes the first screen through pause, stop and destroy, so the second launch builds a
        // fresh activity that can only get the text back from a kept draft.
        opened.pause().stop().destroy()
        WriteReviewActivity.launchFromCompact(list, restaurant, null, "restaurant_list_page")
        val again = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        StandIn.settle()
        assertEquals("Half written: the dal was", first(again.window.decorView, NitroTagEditText::class.java)!!.text.toString())
    }

    /** A draft kept by an old version of the app (its drafts table at version 4) is still the user's after the update. */
    @Test
    fun aDraftFromAnOldVersionIsKeptForItsUser() {
        AppSettings.setInt("uid", 7)
        val app = RuntimeEnvironment.getApplication()
        // Creates the drafts database file in the app's database directory, making the parent
        // directory first since it may not exist yet. The file gets the table and one row for
        // restaurant 1001.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("REVIEW_DRAFT_TABLE").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE REVIEW_DRAFT_TABLE (ReviewDraftResID INTEGER, ReviewDraftRevID INTEGER, ReviewDraftTimestamp INTEGER, ReviewDraftName TEXT, ReviewUUID TEXT, ReviewDraftText TEXT, ReviewDraftRating REAL, ReviewDraftLocality TEXT, ReviewDraftRatingColor TEXT, ReviewDraftSelectedPhotos BLOB, ReviewDraftUserTags BLOB, ReviewDraftWithUserTags BLOB, ThumbIdHashmap BLOB);")
            it.execSQL("INSERT INTO REVIEW_DRAFT_TABLE (ReviewDraftResID, ReviewDraftName, ReviewDraftText, ReviewDraftRating) VALUES (1001, 'The Stand-in Bistro', 'Half written: the dal was', 4);")
            // Sets the database's user version to 4, so init finds the file at that version rather
            // than as a new database.
            it.version = 4
        }
        ReviewDraftManager.init(app)
        // The row has no user column, yet it must count as a draft of uid 7 set above: exactly one
        // draft is expected.
        assertEquals(1L, ReviewDraftManager.countDrafts("7"))
    }
}
