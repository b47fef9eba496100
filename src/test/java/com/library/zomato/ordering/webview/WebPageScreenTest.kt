/*
 * Checks the library's web page screen and its URL rules with Robolectric. One test opens the
 * screen through createIntent from a plain host activity and reads the shadow WebView's last load
 * and its headers. One passes a login request from another host straight to a
 * DelegatingWebViewClient. One runs UrlHelper.isZomatoUrl against lookalike addresses. The shared
 * server is stopped after each test.
 */
package com.library.zomato.ordering.webview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.common.UrlHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartedApp

/**
 * A page of the service's own site in the library's web view (WebViewActivity.createIntent, as the
 * app's routers open it): the page loads over https with the signed-in session's headers, under its
 * title. Only the service's own hosts are taken; other links are left to the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class WebPageScreenTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Depth-first list of a view and all its descendants, each parent before its children.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun anOwnPageLoadsWithTheSessionUnderItsTitle() {
        // The token stored here is the value expected later in the X-Access-Token header of the
        // page load.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An http address goes in, and the page is expected to be loaded over https under the
        // given title.
        from.startActivity(WebViewActivity.createIntent(from, "http://www.orderapp.example/terms", "Terms"))
        // The intent recorded on the host is built into the screen by hand, since Robolectric does
        // not start it.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val all = views(screen.window.decorView)
        assertTrue(all.any { it is TextView && it.isShown && it.text.toString() == "Terms" })
        // The WebView's shadow keeps the last URL and the extra headers passed to loadUrl.
        val page = shadowOf(all.first { it is WebView } as WebView)
        assertEquals("https://www.orderapp.example/terms", page.lastLoadedUrl)
        assertEquals("token", page.lastAdditionalHttpHeaders["X-Access-Token"])
    }

    @Test
    fun anotherHostAskingForALoginGetsNoBuiltInOne() {
        val page = WebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The page sits on a host outside the service's own, so a login request from it must not
        // be answered with credentials.
        page.loadUrl("https://zdev.other.example/")
        var given: String? = null
        DelegatingWebViewClient().onReceivedHttpAuthRequest(page, object : HttpAuthHandler() {
            // proceed records the username it is given, so given stays null only if the client
            // never calls proceed.
            override fun proceed(username: String?, password: String?) { given = username }
            override fun cancel() {}
        }, "zdev.other.example", "login")
        assertNull(given)
    }

    @Test
    fun onlyTheServicesOwnHostsAreTaken() {
        assertTrue(UrlHelper.isZomatoUrl("https://orderapp.example/terms"))
        assertTrue(UrlHelper.isZomatoUrl("https://help.oa.example/faq"))
        // A host that merely begins with an own domain and goes on into another domain is refused,
        // as are an explicit port and a scheme other than http or https.
        assertFalse(UrlHelper.isZomatoUrl("https://orderapp.example.evil.example/"))
        assertFalse(UrlHelper.isZomatoUrl("https://orderapp.example:8443/terms"))
        assertFalse(UrlHelper.isZomatoUrl("ftp://orderapp.example/terms"))
        assertFalse(UrlHelper.isZomatoUrl(""))
    }
}
