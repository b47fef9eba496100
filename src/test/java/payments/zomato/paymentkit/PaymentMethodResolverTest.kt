/*
 * Subclasses PaymentMethodResolver with Names, whose eight resolve methods each return a label, so
 * the result of resolve() shows which branch a request and instrument reach. The resolve helper
 * builds both from an amount, a credits value and a method type string. The tests check that
 * amount checks win over the method type, map each type to its handler, and expect an unknown type
 * to throw.
 */
package payments.zomato.paymentkit

import org.junit.Assert.assertEquals
import org.junit.Test
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.gateway.resolver.PaymentMethodResolver
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * The order in which a payment is routed: amount checks first, then the instrument's method type.
 */
class PaymentMethodResolverTest {

    private class Names(request: PaymentRequest, instrument: PaymentInstrument) :
        PaymentMethodResolver<String>(request, instrument) {
        override fun resolveFree() = "free"
        override fun resolveCredits() = "credits"
        override fun resolveCard() = "card"
        override fun resolveNetBanking() = "netbanking"
        override fun resolveWallet() = "wallet"
        override fun resolveUpi() = "upi"
        override fun resolveOther() = "other"
        override fun resolveUpiCollect() = "upi_collect"
    }

    /**
     * The type string is passed to PaymentInstrument twice, as its third and last argument.
     * Service "food" and country "1" are fixed for every case.
     */
    private fun resolve(amount: String?, credits: String?, type: String): String =
        Names(
            PaymentRequest(amount = amount, credits = credits, serviceType = "food", countryId = "1"),
            PaymentInstrument("Card", null, type, "7", null, null, null, null, "1", null, type)
        ).resolve()

    @Test
    fun amountChecksComeBeforeTheMethodType() {
        // With amount "0", "free" wins even though the instrument is a card.
        assertEquals("free", resolve("0", null, "card"))
        // unparsable amounts count as zero
        assertEquals("free", resolve("abc", null, "card"))
        // Credits of 120 against an amount of 100 route to credits. Credits of 20 fall short, so
        // the card type decides.
        assertEquals("credits", resolve("100", "120", "card"))
        assertEquals("card", resolve("100", "20", "card"))
    }

    @Test
    fun methodTypesPickTheirHandler() {
        // "bank_transfer" reaches the net banking handler, and "cash" falls to the generic
        // handler.
        assertEquals("netbanking", resolve("100", null, "bank_transfer"))
        assertEquals("wallet", resolve("100", null, "wallet"))
        assertEquals("upi", resolve("100", null, "upi"))
        assertEquals("other", resolve("100", null, "cash"))
        assertEquals("upi_collect", resolve("100", null, "upi_collect"))
    }

    /**
     * The test passes only if resolve throws RuntimeException or a subclass of it for the type
     * "cheque".
     */
    @Test(expected = RuntimeException::class)
    fun unknownMethodTypeIsRefused() {
        resolve("100", null, "cheque")
    }
}
