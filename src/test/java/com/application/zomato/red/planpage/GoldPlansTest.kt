package com.application.zomato.red.planpage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.application.zomato.red.data.PerksSection
import com.application.zomato.facebook.FragmentUtils
import com.application.zomato.red.planpage.view.GoldPlanPageActivity
import com.application.zomato.red.planpage.view.GoldPlanPageFragment
import com.application.zomato.red.screens.search.recyclerview.SnippetItemData
import com.application.zomato.red.screens.search.recyclerview.viewholders.MembershipHeaderViewHolder
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.ResponseParser
import com.application.zomato.location.LocationManager2
import com.google.gson.Gson
import com.library.zomato.ordering.location.model.ZomatoLocation
import org.junit.After
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.paymentmethods.api.PaymentMethodsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** Gold plans as a deep link opens them for a signed-in user with a saved location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class GoldPlansTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // City id 2 is what the homepage request is checked to carry as city_id=2.
        val location = """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}"""
        AppPreferences.setString("cached_zomato_location", location)
        // The app keeps its location for the process: an earlier test's (e.g. one without a city) would stay.
        LocationManager2.instance.updateZomatoLocation(Gson().fromJson(location, ZomatoLocation::class.java), false)
        // The payment kit keeps its first API for the process: an earlier test's stand-in may hold it.
        val url = StartedApp.server.url()
        // A fresh PaymentMethodsApi is built on the Retrofit for this test's server URL, with its
        // base URL moved under that server's payments/ path.
        PaymentsGlobalStore.globalService = RetrofitProvider.getRetrofit(url).newBuilder()
            .baseUrl(url + "payments/").build().create(PaymentMethodsApi::class.java)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Unlike views, this leaves out the groups themselves and any TextView that is not shown.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    /**
     * Routes the link as a tap on it would, then builds whatever activity the router started,
     * after checking that it is the plans page.
     */
    private fun openPlans(): GoldPlanPageActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://gold_home?source=test"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(GoldPlanPageActivity::class.java.name, opened.component?.className)
        val plans = Robolectric.buildActivity(GoldPlanPageActivity::class.java, opened).setup().get()
        StandIn.settle()
        return plans
    }

    /**
     * Pre-order list of a view and everything under it, shown or not.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun buyingTheChosenPlanOpensItsCart() {
        val plans = openPlans()
        // The text must equal "Buy 12 months" exactly; a longer label would not match.
        var buy: View? = views(plans.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Buy 12 months" }
        // The label itself may not listen for clicks, so the climb stops at the first ancestor
        // that does.
        while (buy != null && !buy.hasOnClickListeners()) buy = buy.parent as? View
        buy!!.performClick()
        val cartIntent = shadowOf(plans).nextStartedActivity
        assertEquals(GoldCartActivity::class.java.name, cartIntent.component?.className)
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        StandIn.settle()
        // The cart prices the chosen plan on the server: plan_id=12 and amount=900.0 must appear
        // in the form body of the first calculate_cart request.
        val priced = StartedApp.server.received().first { it.path == "/red/calculate_cart" }
        assertTrue(priced.body, priced.body.contains("plan_id=12") && priced.body.contains("amount=900.0"))
        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("12 months membership", "Grand total", "₹900", "Proceed to pay")))
    }

    /** A perks section, as the plans page's sections give it, is read with its subheading. */
    @Test
    fun perksSectionIsRead() {
        val json = """{"section_type":"perks","heading":"Member perks","subheading":"On every visit"}"""
        // Parsing goes through getGson3, the parser that the app's responses use, so the
        // "subheading" key must land on subHeading.
        val section = ResponseParser.getGson3().fromJson(json, PerksSection::class.java)
        assertEquals("On every visit", section.subHeading)
    }

    @Test
    fun goldHomeLinkShowsTheServersPlans() {
        val plans = openPlans()
        val asked = StartedApp.server.received().first { it.path == "/red/homepage.json" }
        // city_id=2 comes from the saved location and source=test from the link's own query.
        assertTrue(asked.query, asked.query.contains("city_id=2") && asked.query.contains("source=test"))
        val shown = texts(plans.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Choose your plan", "3 months", "12 months", "₹900")))
    }

    /** The plans page's fragment is found by its tag for a signed-out user too. */
    @Test
    fun plansFragmentFoundWhenSignedOut() {
        val plans = openPlans()
        // The token is cleared only after the page is open, so the lookup runs while the app sees
        // no signed-in user.
        AppSettings.setString("access_token", "")
        assertTrue(FragmentUtils.findFragment(plans, GoldPlanPageFragment.TAG) is GoldPlanPageFragment)
    }

    /** The plans page's membership header, as a member's plans section gives it, shows its title. */
    @Test
    fun membershipHeaderShowsItsTitle() {
        // The holder is bound outside any list, with a bare FrameLayout as its parent and null as
        // the second argument.
        val holder = MembershipHeaderViewHolder.create(FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get()), null)
        // The two texts go in at the third and fifth positions, and the last flag is true.
        holder.bind(SnippetItemData(null, null, "Gold member", null, "Valid till March", null, null, null, null, null, true))
        // The item view is never attached, so isShown would be false for every view; VISIBLE
        // checks only each view's own visibility.
        val shown = views(holder.itemView).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Gold member", "Valid till March")))
    }
}
