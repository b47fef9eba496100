package com.library.zomato.chat

import android.app.Activity
import com.application.zomato.app.ZomatoApp
import com.facebook.react.ReactRootView
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File

/**
 * Support chat as the app opens it: the app's config hands over the chat bundle (downloaded,
 * un-gzipped and checked against its MD5), a help link opens ChatInitHelper (tags and token from
 * the API), which opens the chat screen with React's root view carrying them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class SupportChatScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    @Test
    fun chatOpensWithTheDownloadedBundleTheTagsAndTheToken() {
        val app = RuntimeEnvironment.getApplication()
        // The user's city, as the app's location sets it: the chat host (ZomatoApp) names it.
        (app as ZomatoApp).currentCityId = 1
        // as the app's config handler does when the config says a chat update is available
        ChatInitializer.startChatWithRetry(app, "2.1.0", "CBF4D045EE1F62DBAF8AC4D5894ADE6B",
            server.url() + "chat/bundle/android.jsbundle.gz")
        // After settling, the bundle is on disk, un-gzipped, and its version is recorded.
        StandIn.settle()
        val bundle = File(ChatPrefs.getOtaBundlePath())
        assertEquals("2.1.0", ChatPrefs.getOtaChatVersion())
        assertTrue(bundle.readText().contains("NativeChatUser"))

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ORDER and crystal come back as the service and action in the tags query.
        ChatManager.startChatInitHelper(from, "ORDER", "crystal", "-1", "")
        val helper = Robolectric.buildActivity(ChatInitHelper::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        val asked = server.received().first { it.path == "/chat/get_tags" }.query
        // city_id is the 1 set on the app above, and the whole query string, in this order, must
        // match.
        assertEquals("service=ORDER&city_id=1&action=crystal", asked)
        assertEquals("chat-token-1", ChatPrefs.getAccessToken())

        val chat = Robolectric.buildActivity(ZChatActivity::class.java, shadowOf(helper).nextStartedActivity).setup().get()
        // The chat screen's first content child must be React's root view.
        val root = chat.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertTrue(root is ReactRootView)
        val props = (root as ReactRootView).appProperties!!
        assertEquals("order_help", props.getString("tags"))
        assertEquals("chat-token-1", props.getString("chat_access_token"))
        assertEquals("2.1.0", props.getString("chat_version"))
        // The screen loads the same downloaded file.
        assertEquals(bundle.path, ChatPrefs.getBundlePath())
    }
}
