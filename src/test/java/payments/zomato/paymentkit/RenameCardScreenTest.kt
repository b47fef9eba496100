/*
 * Starts a StandInServer, passes a CardEditModel as a JSON string under "edit_card_request", and
 * drives ZomatoRenameCardActivity through its name field and save button. The field starts with
 * the card's current name. An empty name must show the error toast and keep the screen open. A new
 * name must close the screen with RESULT_OK once the request finishes.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel
import payments.zomato.paymentkit.cards.json.GsonHelper
import server.StandInServer
import start.StandIn

/** Renaming a saved card: an empty name is refused, a new one is sent to the stand-in and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class RenameCardScreenTest {

    @Test
    fun emptyNameIsRefusedAndANewNameIsSaved() {
        val server = StandInServer(File("stubs/server/data")).start()
        StandIn.pointAppAt(server.url())
        // GsonHelper turns the model into the JSON string carried by the intent extra.
        val request = GsonHelper.toJson(CardEditModel(4101, "4242", "HDFC Visa"), CardEditModel::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ZomatoRenameCardActivity::class.java).putExtra("edit_card_request", request)
        val screen = Robolectric.buildActivity(ZomatoRenameCardActivity::class.java, intent).setup().get()
        val name = screen.findViewById<PaymentsTextInputField>(R.id.renamededit_text_nickname).editText!!
        val save = screen.findViewById<View>(R.id.renamedbutton_submit)
        // The field is pre-filled from the name in the request.
        assertEquals("HDFC Visa", name.text.toString())

        name.setText("")
        save.performClick()
        // The expected text comes from the string resource, so a wording change does not break the
        // test.
        assertEquals(screen.getString(R.string.renamedcard_name_empty_error), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        name.setText("Travel card")
        save.performClick()
        // Lets the rename request finish before checking that the screen closed.
        StandIn.settle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).resultCode)
    }
}
