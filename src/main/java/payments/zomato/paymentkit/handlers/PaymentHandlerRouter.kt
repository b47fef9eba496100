/*
 * Implements all ten payment-handler interfaces by forwarding every call, arguments unchanged, to
 * one of ten injected collaborators and returning its result as is. The router holds no state of
 * its own beyond those references, so call order and thread behaviour are whatever the target
 * handler imposes. Callers can depend on this single object while the per-type logic (building
 * instruments, pre-checkout checks, request parameters) lives in separate implementations. Routing
 * is fixed at construction, and a few methods go to a handler other than the one their interface
 * suggests: credits lookup goes to the default-method mapper, and the two bank instrument mappers
 * go to different collaborators.
 */
package payments.zomato.paymentkit.handlers

import android.content.Context
import java.util.HashMap
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Delegates each payment operation to the handler responsible for that payment type.
 */
class PaymentHandlerRouter(
    // normal payment types
    private val cardHandler: payments.zomato.paymentkit.handlers2.CardPaymentHandler,
    private val bankHandler: payments.zomato.paymentkit.handlers2.BankPaymentHandler,
    private val bankTransferHandler: payments.zomato.paymentkit.handlers2.BankInstrumentMapper,
    private val walletHandler: payments.zomato.paymentkit.handlers2.WalletHandler,
    private val upiHandler: payments.zomato.paymentkit.handlers2.UpiPaymentHandler,
    private val upiCollectHandler: payments.zomato.paymentkit.handlers2.UpiCollectPaymentHandler,
    private val genericHandler: payments.zomato.paymentkit.handlers2.SubtypePaymentHandler,

    // for credits
    private val creditHandler: payments.zomato.paymentkit.handlers2.PaymentRequestHandler,

    // for the default payment method
    private val defaultHandler: payments.zomato.paymentkit.handlers2.PreferredPaymentMapper,

    // for zero amount payment
    private val zeroAmountHandler: payments.zomato.paymentkit.handlers2.ZeroAmountFlow,
    ) : payments.zomato.paymentkit.handlers2.BankPaymentHandler,
    payments.zomato.paymentkit.handlers2.BankInstrumentMapper,
    payments.zomato.paymentkit.handlers2.CardPaymentHandler,
    payments.zomato.paymentkit.handlers2.PaymentRequestHandler,
    payments.zomato.paymentkit.handlers2.PreferredPaymentMapper,
    payments.zomato.paymentkit.handlers2.SubtypePaymentHandler,
    payments.zomato.paymentkit.handlers2.UpiCollectPaymentHandler,
    payments.zomato.paymentkit.handlers2.UpiPaymentHandler,
    payments.zomato.paymentkit.handlers2.WalletHandler,
    payments.zomato.paymentkit.handlers2.ZeroAmountFlow{

    // Credits-only payments, with no instrument argument, are routed to creditHandler.
    override fun buildRequestParams(paymentRequest: PaymentRequest): HashMap<String, String> =
        creditHandler.buildRequestParams(paymentRequest)

    // Net-banking parameters come from bankHandler, not bankTransferHandler, even though both deal
    // with ZBank values.
    override fun buildBankParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> =
        bankHandler.buildBankParams(paymentRequest, paymentInstrument)

    override fun buildCardParams(paymentRequest: PaymentRequest, zCard: ZCard): HashMap<String, String> =
        cardHandler.buildCardParams(paymentRequest, zCard)

    override fun buildUpiParams(paymentRequest: PaymentRequest, zUpi: ZUpi): HashMap<String, String> =
        upiHandler.buildUpiParams(paymentRequest, zUpi)

    override fun buildUpiCollectParams(
        paymentRequest: PaymentRequest,
        zUpiCollect: ZUPICollect
    ): HashMap<String, String> =
        upiCollectHandler.buildUpiCollectParams(paymentRequest, zUpiCollect)

    override fun buildWalletParams(paymentRequest: PaymentRequest, zWallet: ZWallet): HashMap<String, String> =
        walletHandler.buildWalletParams(paymentRequest, zWallet)

    // Produces an OkHttp FormBody rather than a map, unlike every other build method here.
    override fun buildDefaultMethodForm(defaultPaymentMethodRequest: DefaultPaymentMethodRequest): FormBody =
        defaultHandler.buildDefaultMethodForm(defaultPaymentMethodRequest)

    // toBankInstrument2 and toBankInstrument both take a ZBank but go to different collaborators
    // (bankHandler and bankTransferHandler), so the instrument type they produce depends on which
    // one the caller picks.
    override fun toBankInstrument2(zBank: ZBank): PaymentInstrument =
        bankHandler.toBankInstrument2(zBank)

    override fun toCardInstrument(zCard: ZCard): PaymentInstrument =
        cardHandler.toCardInstrument(zCard)

    // Preferred-method instruments and, further down, credits info both come from defaultHandler.
    override fun toPreferredInstrument(userPreferredPaymentMethod: UserPreferredPayment): PaymentInstrument =
        defaultHandler.toPreferredInstrument(userPreferredPaymentMethod)

    override fun toSubtypeInstrument(generic: Subtype): PaymentInstrument =
        genericHandler.toSubtypeInstrument(generic)

    override fun toUpiInstrument(zUpi: ZUpi): PaymentInstrument =
        upiHandler.toUpiInstrument(zUpi)

    override fun toUpiCollectInstrument(zUPICollect: ZUPICollect): PaymentInstrument =
        upiCollectHandler.toUpiCollectInstrument(zUPICollect)

    override fun toInstrument(zWallet: ZWallet): PaymentInstrument =
        walletHandler.toInstrument(zWallet)

    // Generic subtypes are checked against a prebuilt PaymentInstrument rather than a typed model
    // object, unlike the card, bank, UPI and wallet checks.
    override fun checkSubtypePayment(
        context: Context,
        paymentInstrument: PaymentInstrument,
        paymentRequest: PaymentRequest
    ): CheckoutState =
        genericHandler.checkSubtypePayment(context, paymentInstrument, paymentRequest)

    override fun checkBankPayment(context: Context, zBank: ZBank, paymentRequest: PaymentRequest): CheckoutState =
        bankHandler.checkBankPayment(context, zBank, paymentRequest)

    override fun checkCardPayment(context: Context, zCard: ZCard, paymentRequest: PaymentRequest): CheckoutState =
        cardHandler.checkCardPayment(context, zCard, paymentRequest)

    override fun checkUpiPayment(context: Context, zUpi: ZUpi, paymentRequest: PaymentRequest): CheckoutState =
        upiHandler.checkUpiPayment(context, zUpi, paymentRequest)

    // The credits pre-checkout check takes no instrument; only the request decides it.
    override fun checkRequestPayment(context: Context, paymentRequest: PaymentRequest): CheckoutState =
        creditHandler.checkRequestPayment(context, paymentRequest)

    override fun checkUpiCollectPayment(
        context: Context,
        zUPICollect: ZUPICollect,
        paymentRequest: PaymentRequest
    ): CheckoutState =
        upiCollectHandler.checkUpiCollectPayment(context, zUPICollect, paymentRequest)

    override fun checkWalletPayment(context: Context, zWallet: ZWallet, paymentRequest: PaymentRequest): CheckoutState =
        walletHandler.checkWalletPayment(context, zWallet, paymentRequest)

    override fun buildSubtypeParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> =
        genericHandler.buildSubtypeParams(paymentRequest, paymentInstrument)

    // Bank-transfer instruments come from bankTransferHandler; its interface has this single
    // method, so bank-transfer checks and parameters are not routed through that collaborator.
    override fun toBankInstrument(zBankTransfer: ZBank): PaymentInstrument = bankTransferHandler.toBankInstrument(zBankTransfer)

    // Answered by defaultHandler even though the argument is a wallet; walletHandler is not
    // consulted.
    override fun getCreditsInfo(zWallet: ZWallet): ZomatoCreditsInfo = defaultHandler.getCreditsInfo(zWallet)

    // Zero-amount checks and parameters both receive an already-built PaymentInstrument, so any
    // payment type can be sent down this path.
    override fun checkZeroAmount(
        context: Context,
        paymentInstrument: PaymentInstrument,
        paymentRequest: PaymentRequest
    ): CheckoutState =
        zeroAmountHandler.checkZeroAmount(context, paymentInstrument, paymentRequest)

    override fun buildZeroAmountParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> =
        zeroAmountHandler.buildZeroAmountParams(paymentRequest, paymentInstrument)
}
