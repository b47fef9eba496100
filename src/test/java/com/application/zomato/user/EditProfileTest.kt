/*
 * Reaches the edit-profile screen the way the app does and checks what saving sends.
 * openEditProfile signs in through AppSettings, routes an "open_settings" action and taps the
 * "Edit profile" row in the built SettingsActivity. It then builds EditProfileActivity from the
 * started intent. form fetches that screen's data binding, so tests type into its inputs and press
 * its continue button. Saves are checked through the /edituser.json body that StartedApp.server
 * records.
 */
package com.application.zomato.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.databinding.ActivityEditProfileBinding
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.startup.AppSettings
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.usermanager.UserManager
import com.zomato.ui.lib.data.action.ActionItemData
import androidx.databinding.DataBindingUtil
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

/** Editing the profile as the app opens it: settings' "Edit profile" row, a new name, save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class EditProfileTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun openEditProfile(): EditProfileActivity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiKitActionRouter.handleActionItem(from, ActionItemData("open_settings"))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        var row: View = all(settings.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Edit profile" }
        // Climbs to the nearest ancestor with a click listener, since the row's text need not take
        // the click itself.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
    }

    private fun form(screen: Activity) =
        DataBindingUtil.getBinding<ActivityEditProfileBinding>(screen.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    @Test
    fun aNewNameIsSavedOnTheServer() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/edit-profile"))
        val form = form(openEditProfile())
        // The form starts with the name that the edit-profile data variant supplies.
        assertEquals("Ravi Kumar", form.nameInput.text)
        form.nameInput.setText("Ravi K Sharma")
        StandIn.settle()
        // The changed name must leave the continue button enabled before it is pressed.
        assertTrue(form.continueButton.isEnabled)
        form.continueButton.performClick()
        StandIn.settle()
        val sent = StartedApp.server.received().single { it.path == "/edituser.json" }.body
        // The body is form-encoded with %20 for each space, so the whole typed name arrives as one
        // value.
        assertTrue(sent, sent.contains("name=Ravi%20K%20Sharma"))
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditedBioIsStillSavedAfterTheNameIsTypedBack() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/edit-profile"))
        val form = form(openEditProfile())
        // The bio changes first, then the name is altered and typed back to its first value; the
        // bio change must still enable saving and be sent.
        form.addressInput.setText("Dosa hunter")
        form.nameInput.setText("Ravi K")
        form.nameInput.setText("Ravi Kumar")
        StandIn.settle()
        assertTrue(form.continueButton.isEnabled)
        form.continueButton.performClick()
        StandIn.settle()
        val sent = StartedApp.server.received().single { it.path == "/edituser.json" }.body
        assertTrue(sent, sent.contains("bio=Dosa%20hunter"))
    }

    @Test
    fun aNameTooShortIsNotSent() {
        val form = form(openEditProfile())
        // Two characters, one short of the three-character minimum that the toast names.
        form.nameInput.setText("Ra")
        form.continueButton.performClick()
        StandIn.settle()
        assertEquals("Name must be at least 3 characters long", ShadowToast.getTextOfLatestToast())
        // No /edituser.json request is made when the name fails the length check.
        assertTrue(StartedApp.server.received().none { it.path == "/edituser.json" })
    }

    @Test
    fun anUploadedPhotosLargeImageGoesIntoTheCachedUser() {
        openEditProfile()
        StandIn.settle()
        val uploaded = Intent().putExtra("thumbExists", true).putExtra("thumbUrl", "thumb.jpg").putExtra("largeUrl", "large.jpg")
        // Reports a finished upload, with an intent carrying both thumb and large URLs, through
        // UploadManager's listener call; the cached user data must then hold the large URL.
        UploadManager.notifyListenersWithFlag(1002, 7, 7, uploaded, 0, true, "")
        assertEquals("large.jpg", UserManager.getUserData().value?.get_large_image())
    }
}
