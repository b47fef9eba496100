/*
 * Starts a StandInServer on the files under stubs/server/data, points the app at it, then drives
 * AddVPAActivity through its text field and submit button. The submit button must follow what is
 * typed, and the id the server verifies is returned in the result intent.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.upicollect.view.AddVPAActivity
import server.StandInServer
import start.StandIn

/** Adding a UPI id: one without "@provider" can't be sent; a good one is verified by the stand-in and handed back. */
@RunWith(RobolectricTestRunner::class)
class AddVpaScreenTest {

    @Test
    fun refusesAnIdWithoutProviderAndReturnsTheVerifiedOne() {
        // The server is started and the app pointed at it before the activity is built, so the
        // screen's requests go to it.
        val server = StandInServer(File("stubs/server/data")).start()
        StandIn.pointAppAt(server.url())
        val screen = Robolectric.buildActivity(AddVPAActivity::class.java).setup().get()
        val input = screen.findViewById<PaymentsTextInputField>(R.id.VPATextField).editText!!
        val submit = screen.findViewById<View>(R.id.VPASubmit)

        input.setText("asha")
        assertFalse(submit.isEnabled)

        input.setText("Asha@okbank")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Lets the verification request and its response finish before the result is read.
        StandIn.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The "linked_vpa" extra must be a ZUPICollect. If it is missing, the cast to a non-null
        // type throws.
        val vpa = shadowOf(screen).resultIntent.getSerializableExtra("linked_vpa") as ZUPICollect
        assertEquals("asha@okbank", vpa.name)
    }
}
