/*
 * Opens a single post the way a feed link does, then checks its comments, likes and queued
 * actions. openPost signs in, starts SinglePostActivity for post p31 from a plain activity and
 * builds it from the started intent. sentActions decodes each POST to /post/actions, so its JSON
 * can be matched as text. The last two tests work on the actions database directly, on a
 * background thread, and reach the action store by reflection; tearDown clears that store's
 * instance after every test.
 */
package com.application.zomato.user.feed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.actions.ActionStore
import com.application.zomato.actions.db.ActionEntity
import com.application.zomato.actions.db.ActionsDatabase
import com.application.zomato.data.Restaurant
import com.application.zomato.newRestaurant.wishlist.WishlistManager
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.feed.actions.PostActionsImpl
import com.application.zomato.user.follow.FollowHandler
import com.zomato.zdatakit.userModals.UserCompact
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.application.zomato.user.feed.postdetails.SinglePostStarter
import com.application.zomato.user.feed.postdetails.ui.SinglePostActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** A post and its comments, as a feed deep link ("fp?post_id=") opens it: SinglePostActivity's launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class PostCommentsScreenTest {

    @After
    fun tearDown() {
        StartedApp.server.stop()
        // The action store is one a process and keeps the API client made against this test's
        // stand-in; the next test is a new process on a device.
        Class.forName("com.application.zomato.actions.ActionRepository").getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
    }

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun shown(a: Activity) = all(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Post p31 is given twice: as the starter's id and as post_id in its params map.
     */
    private fun openPost(): Activity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SinglePostActivity.start(from, SinglePostStarter("p31", mapOf("post_id" to "p31")))
        val screen = Robolectric.buildActivity(SinglePostActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun aPostShowsItsComments() {
        val texts = shown(openPost())
        // A single comment shows in the singular, as "1 Comment".
        assertTrue(texts.toString(), texts.containsAll(listOf("Asha Menon", "Reviewed The Stand-in Terrace", "4 Likes", "1 Comment", "Meera Iyer", "Loved the terrace too")))
    }

    @Test
    fun aPostWithoutAHeaderShowsItsSubzone() {
        // With the subzone variant the post has no header, so its subzone line and its review and
        // photo counts are shown instead.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/post-subzone"))
        val texts = shown(openPost())
        assertTrue(texts.toString(), texts.containsAll(listOf("Park Street, Kolkata", "12 reviews, 30 photos", "4 Likes", "Loved the terrace too")))
    }

    /**
     * Bodies are URL-decoded, so the JSON's quotes and braces can be matched as plain text.
     */
    private fun sentActions() = StartedApp.server.received().filter { it.method == "POST" && it.path == "/post/actions" }
        .map { URLDecoder.decode(it.body, "UTF-8") }

    @Test
    fun addingACommentShowsItAndSendsIt() {
        val screen = openPost()
        screen.findViewById<ZEditTextFinal>(R.id.comment_edit_text)!!.setText("Great pick")
        screen.findViewById<View>(R.id.post_comment_button)!!.performClick()
        StandIn.settle()
        // The new comment is on screen and the count goes from 1 to 2, now in the plural.
        assertTrue(shown(screen).containsAll(listOf("Great pick", "2 Comments")))
        val sent = sentActions().single()
        // Exactly one action is sent, of type ACTION_POST_WRITE_COMMENT, carrying the post id and
        // the comment text.
        assertTrue(sent, sent.contains("\"type\":\"ACTION_POST_WRITE_COMMENT\"") && sent.contains("\"post_id\":\"p31\",\"comment\":\"Great pick\""))
    }

    @Test
    fun anEmptyCommentIsNotPosted() {
        val screen = openPost()
        // Pressing post with the box left empty sends no action and leaves the count at "1
        // Comment".
        screen.findViewById<View>(R.id.post_comment_button)!!.performClick()
        StandIn.settle()
        assertTrue(sentActions().isEmpty())
        assertTrue(shown(screen).contains("1 Comment"))
    }

    @Test
    fun deletingOwnCommentRemovesItWithItsReplies() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/post-own-comment"))
        val screen = openPost()
        assertTrue(shown(screen).containsAll(listOf("Going back next week", "Take me along")))
        // Finds the comment's text and climbs to the first long-clickable ancestor, the row whose
        // long click opens the comment's actions.
        var row: View = all(screen.window.decorView).first { it is TextView && it.text.toString() == "Going back next week" }
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        StandIn.settle()
        // The actions sheet is a child fragment of one of the activity's fragments; firstNotNullOf
        // throws if none holds the CommentActionsBottomSheet tag.
        val sheet = (screen as FragmentActivity).supportFragmentManager.fragments
            .firstNotNullOf { it.childFragmentManager.findFragmentByTag("CommentActionsBottomSheet") } as DialogFragment
        sheet.view!!.findViewById<View>(R.id.deleteButton)!!.performClick()
        StandIn.settle()
        val texts = shown(screen)
        // The deleted comment goes together with its reply, while the other comment stays.
        assertTrue(texts.toString(), texts.contains("Loved the terrace too") && texts.none { it == "Going back next week" || it == "Take me along" })
    }

    @Test
    fun likingAPostCountsItAndSendsIt() {
        val screen = openPost()
        // "4 Likes" ends in "Likes", so only a text ending exactly in "Like" matches; its nearest
        // clickable ancestor takes the click.
        all(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString().endsWith("Like") }.let {
            var v: View = it
            while (!v.hasOnClickListeners()) v = v.parent as View
            v.performClick()
        }
        StandIn.settle()
        // The count goes from 4 Likes to 5 Likes.
        assertTrue(shown(screen).contains("5 Likes"))
        val sent = sentActions().single()
        // One like action is sent whose params hold only the post id.
        assertTrue(sent, sent.contains("\"type\":\"ACTION_POST_LIKE\"") && sent.contains("\"params\":{\"post_id\":\"p31\"}"))
    }

    @Test
    fun aQueuedActionIsReadBackAsSavedAndDeletedByItsOwnKey() {
        val dao = ActionsDatabase.getDatabase(RuntimeEnvironment.getApplication()).actionDao()
        val action = ActionEntity("p32", "ACTION_POST_LIKE", 1L, "{\"post_id\":\"p32\"}")
        var read: ActionEntity? = null
        var left: List<ActionEntity>? = null
        // The database calls run on a separate thread, and join waits for it before the checks
        // read the captured values.
        thread {
            dao.insert(action)
            // saved again, as a failed sync stores its batch back: the row is replaced, not doubled
            dao.insert(action)
            // single() shows the second insert replaced the row rather than adding a second one.
            read = dao.findActionsByIdAndType("p32", "ACTION_POST_LIKE").single()
            dao.delete(action)
            left = dao.findActionsByIdAndType("p32", "ACTION_POST_LIKE")
        }.join()
        assertEquals(action.uuid, read!!.uuid)
        // The row was inserted without a status code, so it reads back as null.
        assertNull(read!!.lastStatusCode)
        // Deleting by the entity leaves no row for this id and type.
        assertTrue(left!!.isEmpty())
    }

    @Test
    fun aLikeFollowOrWishlistToggledBackCancelsItsQueuedActionAndSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val dao = ActionsDatabase.getDatabase(app).actionDao()
        // Calls getInstance on ActionRepository's companion by reflection and uses the result as
        // the ActionStore; this is the instance tearDown resets.
        val store = Class.forName("com.application.zomato.actions.ActionRepository").getDeclaredField("Companion").get(null)
            .let { it.javaClass.getMethod("getInstance", Context::class.java).invoke(it, app) } as ActionStore
        // Queues one action of each kind for ids p32, 8 and 1001, as if a like, a follow and a
        // wishlist add were still waiting to sync.
        thread { listOf("p32" to "ACTION_POST_LIKE", "8" to "ACTION_USER_FOLLOW", "1001" to "ACTION_USER_SET_WISHLIST")
            .forEach { dao.insert(ActionEntity(it.first, it.second, 1L, "{}")) } }.join()
        // Each call turns its action off again: unlike post p32, unfollow user 8, remove
        // restaurant 1001 from the wishlist.
        PostActionsImpl(store).likePost("p32", false)
        FollowHandler(store).onFollowChanged(UserCompact().apply { id = 8 }, false)
        WishlistManager(store).onWishlistChanged(Restaurant().apply { id = 1001 }, false)
        (store.executor as ExecutorService).submit {}.get()
        // After the empty task on the store's executor has run and StandIn has settled, no action
        // may have been posted.
        StandIn.settle()
        assertTrue(sentActions().toString(), sentActions().isEmpty())
        var left: List<ActionEntity>? = null
        thread { left = dao.getAllActions() }.join()
        // Toggling back removed all three queued rows, so none is left to sync.
        assertTrue(left!!.isEmpty())
    }
}
