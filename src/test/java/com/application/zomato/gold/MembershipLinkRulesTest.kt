/*
 * Calls resolveDeepLink directly with the application context and inspects the returned intent, or
 * null, without starting any activity. "cancel_page" maps to the refund screen.
 * "cancellation_status_page" maps to the success screen, with a serializable init model built from
 * the refund_id query parameter. Any other first segment, or no segment at all, gives null.
 */
package com.application.zomato.gold

import android.net.Uri
import com.application.zomato.red.screens.cancelmembership.GoldRefundMembershipActivity
import com.application.zomato.red.screens.cancelmembership.GoldRefundSuccessActivity
import com.application.zomato.red.screens.cancelmembership.MembershipDeepLinkHelper
import com.application.zomato.red.screens.cancelmembership.data.MembershipRefundPageType
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartedApp

/** Which membership screen a gold_membership link's first path segment opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class MembershipLinkRulesTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun resolve(link: String) = MembershipDeepLinkHelper.resolveDeepLink(RuntimeEnvironment.getApplication(), Uri.parse(link))

    @Test
    fun theFirstSegmentPicksTheRefundScreenAndAnUnknownOneNone() {
        assertEquals(GoldRefundMembershipActivity::class.java.name,
            resolve("zomato://gold_membership/cancel_page")!!.component?.className)

        val status = resolve("zomato://gold_membership/cancellation_status_page?refund_id=R-9")!!
        assertEquals(GoldRefundSuccessActivity::class.java.name, status.component?.className)
        // The model is read back from the "init_model" extra, and a different stored type would
        // make this cast throw.
        val model = status.getSerializableExtra("init_model") as RefundMembershipInitModel
        assertEquals("R-9", model.id)
        assertEquals(MembershipRefundPageType.TYPE_REFUND_SUCCESS, model.type)

        assertNull(resolve("zomato://gold_membership/upgrade"))
        // A link with only the host and no path segment also resolves to null.
        assertNull(resolve("zomato://gold_membership"))
    }
}
