/*
 * Opens the events list from the events deep link and checks the request it makes and the rows it
 * shows. signedIn writes a token and user id and sets the process-wide location to subzone 77 in
 * city 2, which the list request must carry. One test reads a distance variant from the server
 * first. The last test opens the date range picker from the date row, taps a day three days ahead,
 * applies the range and checks the start and end dates in the request. texts, views and clickable
 * walk the view tree to find visible text and the view that takes a tap.
 */
package com.application.zomato.zomaland

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.dateRangePicker.DateRangePickerFragment
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import org.junit.After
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
import java.io.File
import java.time.Duration
import java.util.Calendar

/** Events listed, as the app's events link opens them for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class EventsListTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The place the user picked last time (one location a process: set afresh for each test).
        LocationKit.instance.updateZomatoLocation(Gson().fromJson(
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""",
            ZomatoLocation::class.java), false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    @Test
    fun eventsLinkListsTheServersEvents() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://events"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        val opened = shadowOf(router).nextStartedActivity
        // The router starts EventListActivity, and its intent is built into the activity here.
        assertEquals(EventListActivity::class.java.name, opened.component?.className)
        val list = Robolectric.buildActivity(EventListActivity::class.java, opened).setup().get()
        StandIn.settle()
        // Asked for the user's place; each event row shows its title, place and time.
        val asked = StartedApp.server.received().first { it.path == "/tabbed/event" }.query
        // city_id=2 and entity_id=77 come from the location set in signedIn.
        assertTrue(asked, asked.contains("city_id=2") && asked.contains("entity_id=77"))
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in Jazz Night", "Camac Street", "Fri, 8 PM", "Placeholder Food Walk", "Salt Lake")))
    }

    /** Events with a distance are listed, also one held at no restaurant. */
    @Test
    fun eventsWithADistanceAreListed() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/event-distance"))
        val opened = shadowOf(Robolectric.buildActivity(DeepLinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://events"))).setup().get()).nextStartedActivity
        val list = Robolectric.buildActivity(EventListActivity::class.java, opened).setup().get()
        StandIn.settle()
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in Jazz Night", "Placeholder Open-air Film")))
    }

    @Test
    fun aPickedDateRangeAsksForTheEventsOfThoseDays() {
        val opened = shadowOf(Robolectric.buildActivity(DeepLinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://events"))).setup().get()).nextStartedActivity
        val list = Robolectric.buildActivity(EventListActivity::class.java, opened).setup().get()
        StandIn.settle()
        // The date row above the events opens the picker; a day is tapped, then Apply.
        views(list.window.decorView).filter { it is TextView && it.isShown && it.text.startsWith("▲") }
            .firstNotNullOf { clickable(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the row's tap is delayed 125 ms
        StandIn.settle()
        // The picker is a child fragment of one of the activity's fragments; single fails if there
        // is none or more than one.
        val picker = list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DateRangePickerFragment>().single()
        // The picker opens on today; a tap three days on closes the range.
        val (today, last) = listOf(0, 3).map { Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it) } }
        // Taps the clickable day cell whose text is the day of month three days ahead, for example
        // 12 when today is the 9th.
        views(picker.requireView()).first { it is TextView && it.hasOnClickListeners() && it.text == last.get(Calendar.DAY_OF_MONTH).toString() }.performClick()
        picker.requireView().findViewById<View>(R.id.applyButton).performClick()
        StandIn.settle()
        // The last request is taken because the first /tabbed/event request was made on opening,
        // before any range was picked.
        val asked = StartedApp.server.received().last { it.path == "/tabbed/event" }.query
        // apply changes today and last in place, cutting both to local midnight, and the
        // milliseconds are divided down to epoch seconds; for example, a midnight at 1700000000000
        // ms gives 1700000000.
        val (start, end) = listOf(today, last).map { it.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis / 1000 }
        assertTrue(asked, asked.contains("start_date=$start") && asked.contains("end_date=$end"))
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** The view or its nearest parent that takes taps (the sticky copy of the date row takes none). */
    private fun clickable(view: View): View? {
        // Returns null when no ancestor has a click listener, which lets firstNotNullOf skip that
        // view.
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        return target
    }
}
