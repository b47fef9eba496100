package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.qrcode.activity.GenerateQRActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/** The refer-friends QR code, opened by the SDK's link: the code that the API gives, drawn as a QR image. */
@RunWith(RobolectricTestRunner::class)
class QrCodeScreenTest {

    /**
     * JUnit 4 makes a new instance for each test, so each test starts its own server here and
     * tearDown stops it.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun qrScreenDrawsTheUsersReferralCode() {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        signIn()
        // Sets the scheme that the router matches, so the links below must use the same scheme.
        FoodAtWorkSDK.setDeepLinkScheme("zomato") // as the app's FoodAtWorkManager sets it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/rf")
        // Robolectric records the intent the router started without launching it, so the screen is
        // built from that intent here.
        val screen = Robolectric.buildActivity(GenerateQRActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()

        // Exactly one request, so the screen fetched the referral code once and made no other
        // call.
        assertEquals(listOf("GET /faw/users/7/refer"), server.received().map { it.method + " " + it.path })
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.refer_friends)))
        val image = screen.findViewById<ImageView>(R.id.image)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the bitmap's ARGB pixels row by row into the array, which is width × height long.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // RGBLuminanceSource turns the pixels into grey levels and HybridBinarizer into black and
        // white; decode throws if it finds no QR code, which fails the test.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("https://faw.example/r/ASHA7", read.text)
    }

    @Test
    fun rechargePageShowsTheCardNumberWithItsCode() {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        // Saves the user's attributes parsed from JSON instead of signing in; qr_card_number is
        // the value the page must show.
        FoodAtWorkSDK.saveUser("7", com.google.gson.Gson().fromJson("""{"name":"Asha","state":"HOME_SCREEN","qr_card_number":"FW 4417 0042","qr_code":"FWCARD-0042"}""",
            com.library.tonguestun.faworderingsdk.user.models.UserAttributes::class.java))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/qrcode")
        val screen = Robolectric.buildActivity(GenerateQRActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()

        // The first argument prints the screen's texts if the check fails.
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).containsAll(listOf(screen.getString(R.string.offline_recharge), "FW 4417 0042")))
    }
}
