/*
 * Tests ordering for someone else, from the cart to the contacts page and back. PhoneContacts is
 * registered under the contacts authority, so the page's lookup of a picked data row gets a fixed
 * number and name. The package manager is told that a pick for phone contacts resolves, so the
 * page can start its picker. The main test opens the cart, taps its recipient link and builds the
 * contacts page from the intent started for a result. It feeds that page two picks, then hands the
 * page's result back to the cart and checks the bill request that follows. The second test builds
 * the page straight from createIntent and recreates it.
 */
package com.library.zomato.ordering.orderForSomeOne

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.SingleServeCartTypeToken
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.zomato.commons.network.ResponseParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StandIn
import start.StartedApp
import java.io.File
import java.net.URLDecoder

/**
 * Ordering for someone else, as the cart offers it: the cart's "Someone else?" on its recipient row opens
 * the contacts page with the server's contacts; a contact picked from the phone goes to the server
 * only with a 10-digit mobile number; the chosen contact comes back to the cart, whose next bill
 * request names it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class OrderForSomeoneElseTest {

    /** The phone's contacts app: data rows 1 (a short number) and 2 (a mobile number). */
    class PhoneContacts : ContentProvider() {
        /**
         * Returning true marks the provider as loaded.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone.NUMBER, Phone.DISPLAY_NAME)).apply {
                // Only the URI's last segment matters. Row 1 gives a five-digit number, and every
                // other row gives a mobile number written with a +91 prefix, a space and a dash.
                // The projection, selection and sort are ignored.
                if (uri.lastPathSegment == "1") addRow(arrayOf("12345", "Office")) else addRow(arrayOf("+91 98765-43210", "Ravi Kumar"))
            }
        /**
         * The write methods do nothing, because the page only reads from this provider.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Keeps the text of every TextView that is shown along with its ancestors.
     */
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Climbs from the matching label to the nearest ancestor with a click listener. It throws if
     * there is no label or no clickable ancestor.
     */
    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Taps the page's add button and answers the contact picker with the phone's data row. */
    private fun pickFromPhone(page: Activity, row: Int) {
        tap(page.window.decorView, "Add a contact")
        // The add button must start an ACTION_PICK for a result. That request is answered with
        // RESULT_OK and a data URI naming the given row, which PhoneContacts serves.
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/$row")))
        StandIn.settle()
    }

    @Test
    fun aPickedContactNeedsAMobileNumberAndTheChosenOneReachesTheCart() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The whole test, the contact list included, runs on the order-for-someone answers.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/order-for-someone"))
        // Registered under the com.android.contacts authority, so the content URIs built in
        // pickFromPhone are answered by PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts::class.java, "com.android.contacts")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Registers an activity for the phone-contact pick intent, so that intent resolves on the
        // package manager.
        shadowOf(from.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PICK, Uri.parse("content://contacts")).apply { type = Phone.CONTENT_TYPE },
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "contacts"; name = "Picker" } })
        val cartData: SingleServeCartDataModel = ResponseParser.gson.fromJson(
            """{"res_id":1001,"currency":"₹","country_id":1,"postback_params":"pb","items":[{"id":"11","name":"Paneer Tikka","price":180}]}""",
            SingleServeCartTypeToken().type)
        MenuCartActivity.start(from, cartData.getMenuCartModel())
        val cart = Robolectric.buildActivity(MenuCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // "Someone else?" is on the cart's recipient row, and tapping it starts the contacts page
        // for a result.
        tap(cart.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView, "Someone else?")
        StandIn.settle()
        val opened = shadowOf(cart).nextStartedActivityForResult
        assertEquals(OrderForSomeOneActivity::class.java.name, opened.intent.component?.className)
        val page = Robolectric.buildActivity(OrderForSomeOneActivity::class.java, opened.intent).setup().get()
        StandIn.settle()
        assertTrue(texts(page.window.decorView).toString(),
            texts(page.window.decorView).containsAll(listOf("Order for someone else", "Asha Rao", "Add a contact")))
        // a contact without a 10-digit mobile number is refused: nothing goes to the server
        pickFromPhone(page, 1)
        // Row 1's five digits fail the 10-digit check. The page shows this toast and sends no
        // add_contacts request.
        assertEquals("Please pick a contact with a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast())
        assertTrue(StartedApp.server.received().none { it.path == "/user/phonebook/add_contacts" })
        // a mobile number: the contact goes to the server with its name and the number's 10 digits
        pickFromPhone(page, 2)
        // Row 2's "+91 98765-43210" reaches the server as its last ten digits, 9876543210,
        // together with the contact's name.
        val added = URLDecoder.decode(StartedApp.server.received().first { it.path == "/user/phonebook/add_contacts" }.body, "UTF-8")
        assertTrue(added, added.contains("9876543210") && added.contains("Ravi Kumar"))
        // The added contact is then listed on the page.
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).contains("Ravi Kumar"))
        // proceed: the chosen contact goes back to the cart, and the cart's next bill names it
        tap(page.window.decorView, "Proceed with selected contact")
        assertTrue(page.isFinishing)
        val result = shadowOf(page).resultIntent
        // Counts the requests made so far, so only those sent after the result is delivered are
        // searched for the bill.
        val before = StartedApp.server.received().size
        shadowOf(cart).receiveResult(opened.intent, shadowOf(page).resultCode, result)
        StandIn.settle()
        val bill = URLDecoder.decode(StartedApp.server.received().drop(before).first { it.path == "/order/new_cart.json" }.body, "UTF-8")
        // The bill request carries the chosen contact's id as contact_id.
        assertTrue(bill, bill.contains("contact_id=c2"))
    }

    @Test
    fun aTurnedPageKeepsOneContactList() {
        AppSettings.setString("access_token", "token")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The page is built straight from createIntent, with a tab id, a restaurant id and O2_CART
        // passed as they stand. Only the token is set, not the uid.
        val page = Robolectric.buildActivity(OrderForSomeOneActivity::class.java,
            OrderForSomeOneActivity.createIntent(from, "TAB-1001", 1001, "O2_CART")).setup()
        StandIn.settle()
        // recreate rebuilds the activity with its saved state. A contacts fragment added again
        // beside the restored one would make the count below two.
        page.recreate()
        StandIn.settle()
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it is OrderForSomeOneFragment })
        // A single contact list means the contact's name shows exactly once after the rebuild.
        assertEquals(1, texts(page.get().window.decorView).count { it == "Asha Rao" })
    }
}
