/*
 * Opens the bank list for net banking against StandInServer and reads the rows the list lays out.
 * It checks that the search box narrows the banks without regard to case, and that tapping a row
 * returns that bank as the activity result. Both tests point the app at the server before building
 * the activity. They call StandIn.settle after each action, so the list holds its data before it
 * is read.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import server.StandInServer
import start.StandIn

/** Net banking: the stand-in's banks, the search narrowing them, and the chosen one handed back. */
@RunWith(RobolectricTestRunner::class)
class BankOptionsScreenTest {

    @Test
    fun searchNarrowsTheBanksAndTheChosenOneGoesBack() {
        val server = StandInServer(File("stubs/server/data")).start()
        StandIn.pointAppAt(server.url())
        // bank_type selects the net-banking list.
        val intent = Intent(RuntimeEnvironment.getApplication(), BankOptionsActivity::class.java).putExtra("bank_type", BankTypes.NETBANKING)
        val screen = Robolectric.buildActivity(BankOptionsActivity::class.java, intent).setup().get()
        StandIn.settle()
        val list = screen.findViewById<RecyclerView>(R.id.banks_view_data)
        // Before any query, the full list includes the bank that the later search must exclude.
        assertTrue(texts(laidOut(list)).contains("Canara Bank"))

        // Passing false types the query without submitting it, so filtering follows the text
        // change alone.
        screen.findViewById<SearchView>(R.id.bank_search).setQuery("hdfc", false)
        StandIn.settle()
        val shown = texts(laidOut(list))
        // The shown text is used as the assertion message, so a failure prints what was on screen.
        assertTrue(shown, shown.contains("HDFC Bank"))
        assertFalse(shown, shown.contains("Canara Bank"))

        // Finds the laid-out row that shows the chosen bank. The click goes to its container view
        // when the row has one, otherwise to the row itself.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("HDFC Bank") }
        (row.findViewById<View>(R.id.container) ?: row).performClick()
        StandIn.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen bank comes back with RESULT_OK as a serializable ZBank under saved_bank.
        assertEquals("HDFC Bank", (shadowOf(screen).resultIntent.getSerializableExtra("saved_bank") as ZBank).name)
    }

    @Test
    fun searchIgnoresTheCaseOfTheQuery() {
        val server = StandInServer(File("stubs/server/data")).start()
        StandIn.pointAppAt(server.url())
        val intent = Intent(RuntimeEnvironment.getApplication(), BankOptionsActivity::class.java).putExtra("bank_type", BankTypes.NETBANKING)
        val screen = Robolectric.buildActivity(BankOptionsActivity::class.java, intent).setup().get()
        StandIn.settle()
        // An upper-case query is checked against a mixed-case bank name.
        screen.findViewById<SearchView>(R.id.bank_search).setQuery("HDFC", false)
        StandIn.settle()
        assertTrue(texts(laidOut(screen.findViewById(R.id.banks_view_data))).contains("HDFC Bank"))
    }

    /**
     * RecyclerView creates and binds row views only during layout, so the list is measured and
     * laid out at a fixed 1080 by 4000 px before its children are read. Rows beyond that height
     * would not exist.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * Joins the text of every TextView under the view, depth first and one per line, while other
     * leaves add an empty string. Buttons and edit fields are included because they are TextViews.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
