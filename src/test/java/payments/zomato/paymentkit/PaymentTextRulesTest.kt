/*
 * Checks small pure helpers directly, without an Android test runner. They cover the footer's tag
 * splitting, the addToMap extension on HashMap, parseFloatOrZero and PaymentCategoryType.getType.
 * Each test works on its own inputs.
 */
package payments.zomato.paymentkit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import payments.zomato.paymentkit.models.PaymentCategoryType
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.textAfterTag
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.textBeforeTag
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.textBetweenTags

/**
 * Small text rules the payment screens rest on: the footer's tagged link text, request fields
 * that skip blanks, amounts that fall back to zero, category keys.
 */
class PaymentTextRulesTest {

    @Test
    fun footerTextSplitsAroundTheLinkTag() {
        // With one <t1>…</t1> pair, the surrounding spaces stay with the outer parts: before is
        // "Allow access. " and after is " to continue".
        val text = "Allow access. <t1>Click here</t1> to continue"
        assertEquals("Allow access. ", textBeforeTag(text))
        assertEquals("Click here", textBetweenTags(text))
        assertEquals(" to continue", textAfterTag(text))
        // without tags the whole text is the leading part and nothing is a link
        assertEquals("Plain", textBeforeTag("Plain"))
        assertEquals("", textBetweenTags("Plain"))
        // A null text also gives an empty trailing part.
        assertEquals("", textAfterTag(null))
    }

    @Test
    fun blankRequestFieldsAreNotSent() {
        // Four calls, and only the first one changes the map.
        val params = HashMap<String, String>()
        params.addToMap("amount", "120")
        // A value of only a space counts as blank and is skipped. A null key is skipped too.
        params.addToMap("promo", " ")
        params.addToMap(null, "x")
        // An empty value for an existing key neither overwrites nor removes the stored "120".
        params.addToMap("amount", "")
        assertEquals(mapOf("amount" to "120"), params)
    }

    @Test
    fun amountsFallBackToZero() {
        assertEquals(12.5f, "12.5".parseFloatOrZero())
        // A comma decimal does not parse, so it falls back to 0 just as null does.
        assertEquals(0f, "12,5".parseFloatOrZero())
        assertEquals(0f, (null as String?).parseFloatOrZero())
    }

    @Test
    fun categoryKeysMapToTypes() {
        assertEquals(PaymentCategoryType.ZOMATO_WALLET, PaymentCategoryType.getType("zomato_credits"))
        assertEquals(PaymentCategoryType.UPI, PaymentCategoryType.getType("upi_category"))
        // The key lookup is case-sensitive: "Cash" finds no type. For "cash", the test only checks
        // that the result is not ONLINE_PAYMENT.
        assertNull(PaymentCategoryType.getType("Cash"))
        assertFalse(PaymentCategoryType.getType("cash") == PaymentCategoryType.ONLINE_PAYMENT)
    }
}
