/*
 * Robolectric tests of the SearchUser screen. search() stores a signed-in session, starts the
 * screen with a plain intent, types the query into its search field and settles. Typing "asha"
 * must send exactly one /usersearch.json request whose query string starts with q=asha& and must
 * show a matching name. A single letter must send no search request at all.
 */
package com.application.zomato.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.startup.AppSettings
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** Searching foodies by name, on the screen Find friends' search opens (a plain intent, as it builds). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class SearchUserScreenTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun search(query: String): Activity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The intent names only the class and carries no extras.
        val screen = Robolectric.buildActivity(SearchUser::class.java, Intent(from, SearchUser::class.java)).setup().get()
        screen.findViewById<SecondarySearchEditText>(R.id.search_edit_text)!!.setText(query)
        StandIn.settle()
        return screen
    }

    @Test
    fun typingANameListsMatchingUsers() {
        val screen = search("asha")
        // single() fails if the search was sent zero times or more than once, so typing must
        // trigger exactly one request with q as its first parameter.
        assertTrue(StartedApp.server.received().single { it.path == "/usersearch.json" }.query.startsWith("q=asha&"))
        assertTrue(all(screen.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "Asha Menon" })
    }

    @Test
    fun oneLetterStartsNoSearch() {
        search("a")
        // none() passes only when no request to /usersearch.json reached the server.
        assertTrue(StartedApp.server.received().none { it.path == "/usersearch.json" })
    }
}
