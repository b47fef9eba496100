/*
 * Shows the list of payment options in one of two modes, set by the page type read from the
 * launching intent. In SELECT mode, choosing an option finishes the activity and returns that
 * option as an OK result. In MANAGE mode, the user adds, renames or removes saved methods, and the
 * list is fetched again. A view model built from the page type and the request owns all list data.
 * The activity observes the view model's item, action, toast and message streams and sends row
 * clicks back to it. Child screens start with request codes, and onActivityResult either refetches
 * the list or passes the child's object back to the caller.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.bindings.PaymentOptionsBinding
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel
import payments.zomato.paymentkit.cards.json.GsonHelper
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.tracking.PaymentEvents
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodAdapter
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooter
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeader
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.upicollect.view.AddVPAActivity
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.activity.WalletActivity
import payments.zomato.ui.android.dialog.ZCustomDialog

class PaymentOptionsActivity : BaseActivity() {

    private lateinit var binding: PaymentOptionsBinding
    /**
     * Created once in onCreate through the provider below. Every listener, observer and result
     * branch calls into this same instance.
     */
    private lateinit var viewModel: PaymentMethodsViewModel2
    /**
     * Read once in onCreate. For every action and child result, it decides whether the screen
     * returns a value to its caller or refreshes its own list.
     */
    private lateinit var pageType: PaymentOptionsPageTypes
    /**
     * Goes to the view model, and is forwarded again to the wallet-linking screen and, as its city
     * id, to the ledger screen.
     */
    private lateinit var paymentMethodRequest: PaymentMethodRequest

    /**
     * Request codes for startActivityForResult. onActivityResult branches on these values alone,
     * so each one must stay distinct.
     */
    companion object {
        internal const val REQUEST_ADD_VPA_ACTIVITY = 1
        internal const val REQUEST_LINK_WALLET = 2
        internal const val REQUEST_ADD_BANK_ACTIVITY = 3
        internal const val REQUEST_TOP_UP_WALLET = 4
        internal const val REQUEST_EXTERNAL_WALLET_RECHARGE_ACTIVITY = 5
        internal const val REQUEST_EDIT_CARD = 6
        internal const val REQUEST_ADD_CARD_ACTIVITY = 7
    }

    /**
     * Order matters here. Both extras must be resolved before the title and the view model are
     * built, and the binding must exist before the observers are added, because they use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.payments_activity_payment_options)

        // Resolve arguments
        pageType = intent.extras?.getSerializable("page_option_page_type")
                as? PaymentOptionsPageTypes
                ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for select or manage")

        // Same rule as for the page type: a missing extra or one of the wrong type becomes null
        // through the safe cast and ends in a RuntimeException. The activity cannot run unless the
        // caller passes both extras.
        paymentMethodRequest = intent.extras?.getSerializable("payment_method_request")
                as? PaymentMethodRequest
                ?: throw RuntimeException("[CRASH] payment methods request not present")

        // Set the header title
        when (pageType) {
            PaymentOptionsPageTypes.SELECT -> {
                val title = getString(R.string.payments_select_payment_method_title)
                setPageTitle(title)
            }
            PaymentOptionsPageTypes.MANAGE -> {
                val title = getString(R.string.payments_manage_payment_methods_title)
                setPageTitle(title)
            }
        }

        // The binding wraps the container view inside the layout that was just set, so
        // setContentView has to come first.
        binding = PaymentOptionsBinding.paymentOptionsFrom(findViewById(R.id.payment_options_container))

        // Build view model with data initialized
        viewModel = ViewModelProvider(
            this,
            CreatorViewModelFactory {
                // The factory lambda runs only when the provider has no view model yet for this
                // activity. After a configuration change the existing instance is reused, and
                // these arguments are not read again.
                PaymentMethodsViewModel2(pageType, paymentMethodRequest, application)
            }
        ).get(PaymentMethodsViewModel2::class.java)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this


        // Listeners handed to the adapter, one for each row kind. Each getter builds a new
        // listener object on every read. Text-header rows and image-header rows both deactivate
        // their item by id, while footer rows activate theirs.
        val paymentsListListeners = object : PaymentMethodsComponents {

            override val headerComponents: TextHeaderViewHolder.TextHeaderListener get() {
                return object : TextHeaderViewHolder.TextHeaderListener {
                    override fun onItemClick(item: TextHeader) {
                        viewModel.deactivateItem(item.id)
                    }
                }
            }

            override val optionComponents: ImageHeaderViewHolder.ImageHeaderItemClickListener get() {
                return object : ImageHeaderViewHolder.ImageHeaderItemClickListener {
                    override fun onItemClick(item: ImageHeader) {
                        viewModel.deactivateItem(item.id)
                    }
                }
            }

            override val methodOptionComponents: PaymentOptionViewHolder.PaymentOptionListener get() {
                return object : PaymentOptionViewHolder.PaymentOptionListener {

                    /**
                     * The row's action is checked first: "select" always goes to the view model as
                     * a plain click. Otherwise the option type chooses between a plain click and a
                     * popup menu, and types not listed here are ignored.
                     */
                    override fun onItemViewClick(view: View, item: PaymentOption) {
                        when (item.action) {
                            "select" -> viewModel.onPaymentOptionClicked(item)
                            else -> when (item.optionType) {
                                PaymentOptionType.PAYMENT_METHOD_OBJECT -> viewModel.onPaymentOptionClicked(item)
                                PaymentOptionType.CARD -> showCardMenu(view, item)
                                // Wallets branch once more in onWalletClicked, so a wallet tap may
                                // still end up as a plain click instead of a menu.
                                PaymentOptionType.WALLET -> onWalletClicked(item, view)
                                PaymentOptionType.BANK -> showBankMenu(view, item)
                                PaymentOptionType.UPI_COLLECT -> showUpiMenu(view, item)
                                // Bank transfers share the bank menu. showBankMenu tells the two
                                // kinds apart by option type only when removing.
                                PaymentOptionType.BANK_TRANSFER -> showBankMenu(view, item)
                                else -> Unit
                            }
                        }
                    }

                    /**
                     * This callback forwards to the view model whatever the row's action or option
                     * type, with none of the menu handling above.
                     */
                    override fun onItemClick(item: PaymentOption) {
                        viewModel.onPaymentOptionClicked(item)
                    }
                }
            }

            override val footerComponents: SectionFooterViewHolder.SectionFooterItemClickListener get() {
                return object : SectionFooterViewHolder.SectionFooterItemClickListener {
                    override fun onItemClick(item: SectionFooter) {
                        // Footer id 1000 is the payment apps consent banner
                        if(item.id == 1000L){
                            // Accepting consent from this banner is tracked under a different
                            // event name than accepting it from the dialog below, so the two entry
                            // points can be told apart.
                            viewModel.onConsentAccepted()
                            PaymentEvents.trackKeyedEventOnly("SDKPaymentAppsConsentConfirmTopBanner")
                        } else
                            viewModel.activateItem(item.id)
                    }
                }
            }
        }

        // The adapter starts empty. Its rows arrive through the observer below, which submits each
        // list the view model emits.
        val adapter = PaymentMethodAdapter(paymentsListListeners)
        binding.paymentMethodsList.adapter = adapter

        viewModel.paymentMethodItemsData.observe(
            this,
            PaymentOptionsListObserver(adapter)
        )

        // Single place where navigation happens. The view model emits an action with an optional
        // payload. Each branch either starts a child screen, whose answer returns through
        // onActivityResult under the matching request code, or finishes with the chosen option in
        // SELECT mode. A payload that isn't a PaymentOption leaves item null. Then SHOW_BANKS,
        // ADD_CARD and SELECT do nothing, while ADD_VPA and LINK_WALLET still start their screens.
        viewModel.actionEventData.observe(this, Observer {
            it?.let {
                val item = it.payload as? PaymentOption
                when (it.actions) {
                    Actions.ADD_VPA -> {
                        val addVpaIntent = Intent(this, AddVPAActivity::class.java)
                        startActivityForResult(addVpaIntent, REQUEST_ADD_VPA_ACTIVITY)

                    }
                    Actions.SHOW_BANKS -> {
                        val addBankIntent = Intent(this, BankOptionsActivity::class.java)
                        // The bank list is started only when the option carries an object.
                        item?.optionObject?.let {
                            // Example: a Subtype with type "bank_transfer" opens the list as
                            // BANK_TRANSFER. Any other value, including null from an object that
                            // isn't a Subtype, is tracked as invalid and falls back to NETBANKING.
                            val bankType = when ((it as? Subtype)?.type) {
                                "netbanking" -> BankTypes.NETBANKING
                                "bank_transfer" -> BankTypes.BANK_TRANSFER
                                else -> {
                                    PaymentEvents.trackKeyedValueEvent("SDKInvalidBankType", (it as? Subtype)?.type)
                                    BankTypes.NETBANKING
                                }
                            }

                            addBankIntent.putExtra("bank_type", bankType)
                            startActivityForResult(addBankIntent, REQUEST_ADD_BANK_ACTIVITY)
                        }
                    }
                    Actions.LINK_WALLET -> {
                        val walletIntent =
                                Intent(this, LinkWalletActivity::class.java)
                        val bundle = Bundle()
                        item?.apply {
                            // The linking screen receives the wallet subtype and the original
                            // request. If item is null it is still started, with an empty bundle.
                            bundle.putSerializable("walletsubtype", optionObject as Subtype)
                            bundle.putSerializable("payment_method_request", paymentMethodRequest)
                        }

                        walletIntent.putExtras(bundle)
                        startActivityForResult(walletIntent, REQUEST_LINK_WALLET)
                    }
                    Actions.SHOW_CREDITS_LEDGER -> {
                        // Started without a request code, so nothing comes back through
                        // onActivityResult.
                        val intent = Intent(this, WalletActivity::class.java)
                        intent.putExtra("city_id", paymentMethodRequest.cityId)
                        startActivity(intent)
                    }
                    Actions.ADD_CARD -> {
                        val extras = Bundle()

                        item?.apply {
                            val intent = Intent(this@PaymentOptionsActivity, ZomatoAddCardActivity::class.java)
                            // The add-card screen receives only the subtype. The card it creates
                            // comes back under the key "card" with REQUEST_ADD_CARD_ACTIVITY.
                            val subtype = item.optionObject as Subtype
                            intent.putExtra("subtype", subtype)
                            startActivityForResult(intent, REQUEST_ADD_CARD_ACTIVITY)
                        }
                    }
                    // A select action does nothing in MANAGE mode. In SELECT mode the runtime type
                    // of the option object chooses the return helper, and with it the extra key.
                    // An object of none of the listed types leaves the activity open.
                    Actions.SELECT -> {
                        when (pageType) {
                            PaymentOptionsPageTypes.MANAGE -> {
                            }
                            PaymentOptionsPageTypes.SELECT -> {
                                item?.optionObject?.let { optionObject ->
                                    when (optionObject) {
                                        is Subtype -> returnSubtypeResult(optionObject)
                                        is ZUPICollect -> returnUpiCollectResult(optionObject)
                                        is ZWallet -> returnWalletResult(optionObject)
                                        is ZCard -> returnCardResult(optionObject)
                                        is ZUpi -> returnUpiResult(optionObject)
                                        is ZBank -> {
                                            // Saved banks and bank transfers are both ZBank, so
                                            // the row's option type, not the object, picks the
                                            // extra key the caller reads.
                                            val bankType = when (item.optionType) {
                                                PaymentOptionType.BANK -> "saved_bank"
                                                PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                                                else -> ""
                                            }
                                            returnBankResult(optionObject, bankType)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        })

        // Each non-null message is shown as a short toast.
        viewModel.intentPopUpMessageData.observe(this, Observer {
            it?.let {
                showToast(it)
            }
        })

        // Retrying from the no-content view asks the view model to fetch the options again.
        binding.noContentView.setRetryClickListener(View.OnClickListener {
            viewModel.fetchPaymentOptions()
        })

        // Builds the consent question from the view model's message. Yes accepts consent and
        // tracks the popup confirmation. No resets the list items and tracks the denial.
        // Cancelling is turned off on the created dialog.
        viewModel.messageEventData.observe(this, Observer {
            it?.let {
                val builder = ZCustomDialog.Builder(this)
                val listener = object : ZCustomDialog.ButtonClickListener {
                    override fun onPositiveClick(dialog: ZCustomDialog) {
                        viewModel.onConsentAccepted()
                        dialog.dismiss()
                        PaymentEvents.trackKeyedEventOnly("SDKPaymentAppsConsentConfirmPopup")
                    }

                    override fun onNegativeClick(dialog: ZCustomDialog) {
                        viewModel.resetPaymentMethodItems()
                        dialog.dismiss()
                        PaymentEvents.trackKeyedEventOnly("SDKPaymentAppsConsentDenied")
                    }
                }
                builder
                    .setMessage(it)
                    .setPositiveText(resources.getString(R.string.payments_yes))
                    .setNegativeText(resources.getString(R.string.payments_no))
                    .setListener(listener)
                    .create()
                    .setCancelable(false)
            }
        })
    }

    /**
     * Routes child results by request code. In MANAGE mode a successful child triggers a refetch
     * so the list shows the change. In SELECT mode the object the child returns is passed straight
     * back to this activity's caller, which finishes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ADD_VPA_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (pageType) {
                        PaymentOptionsPageTypes.MANAGE -> {
                            viewModel.fetchPaymentOptions()
                        }
                        PaymentOptionsPageTypes.SELECT -> {
                            // Reads the VPA from the child's "linked_vpa" extra and returns it
                            // under the "upi_collect" key.
                            val zUPICollect = data?.extras?.getSerializable("linked_vpa")
                                    as ZUPICollect
                            returnUpiCollectResult(zUPICollect)
                        }
                    }
                }
            }
            REQUEST_LINK_WALLET -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (pageType) {
                        PaymentOptionsPageTypes.MANAGE -> {
                            viewModel.fetchPaymentOptions()
                        }
                        PaymentOptionsPageTypes.SELECT -> {
                            // The wallet comes back under the same "linked_wallet" key that
                            // returnWalletResult uses for the caller.
                            val wallet = data?.extras?.getSerializable("linked_wallet")
                                    as ZWallet
                            returnWalletResult(wallet)
                        }
                    }
                }
            }
            // Unlike the other branches, this one reads extras whatever the result code is. If
            // data is null, both lookups are null and nothing happens. MANAGE adds each bank
            // present to the list as "netbanking" or "bank_transfer". SELECT returns the bank
            // under the key it arrived with.
            REQUEST_ADD_BANK_ACTIVITY -> {
                val savedBank = data?.extras?.getSerializable("saved_bank")
                val bankTransfer = data?.extras?.getSerializable("bank_transfer")
                when (pageType) {
                    PaymentOptionsPageTypes.MANAGE -> {
                        savedBank?.let {
                            viewModel.addBank(it as ZBank, "netbanking")
                        }
                        bankTransfer?.let {
                            viewModel.addBank(it as ZBank, "bank_transfer")
                        }
                    }
                    PaymentOptionsPageTypes.SELECT -> {
                        savedBank?.let {
                            returnBankResult(it as ZBank, "saved_bank")
                        }
                        bankTransfer?.let {
                            returnBankResult(it as ZBank, "bank_transfer")
                        }
                    }
                }
            }
            // Both recharge flows, top-up and external, only refetch the list on success. Nothing
            // is returned to the caller.
            REQUEST_EXTERNAL_WALLET_RECHARGE_ACTIVITY,
            REQUEST_TOP_UP_WALLET -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.fetchPaymentOptions()
                }
            }
            // A successful rename only refreshes the list. The new name is not read from the
            // result.
            REQUEST_EDIT_CARD -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.fetchPaymentOptions()
                }
            }
            REQUEST_ADD_CARD_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (pageType) {
                        PaymentOptionsPageTypes.MANAGE -> {
                            viewModel.fetchPaymentOptions()
                        }
                        PaymentOptionsPageTypes.SELECT -> {
                            // The returned card is converted to the list's card type. If the
                            // conversion yields null, nothing is returned and the activity stays
                            // open.
                            val zomatoCard = data?.extras?.getSerializable("card") as ZomatoCard
                            val zCard = PaymentUtils.convertCard(zomatoCard)
                            zCard?.let { returnCardResult(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each return helper from here on puts one object under the extra key its caller reads, then
     * finishes with RESULT_OK.
     */
    private fun returnSubtypeResult(subtype: Subtype) {
        val result = Intent()
        result.putExtra("generic_payment_method", subtype)
        finishWithResult(result)
    }

    private fun returnUpiCollectResult(upiCollect: ZUPICollect) {
        val result = Intent()
        result.putExtra("upi_collect", upiCollect)
        finishWithResult(result)
    }

    private fun returnWalletResult(walletResult: ZWallet) {
        val result = Intent()
        result.putExtra("linked_wallet", walletResult)
        finishWithResult(result)
    }

    /**
     * The extra key also tells the caller which kind of bank this is. Callers in this class pass
     * "saved_bank" or "bank_transfer".
     */
    private fun returnBankResult(bankResult: ZBank, intentExtra: String) {
        val result = Intent()
        result.putExtra(intentExtra, bankResult)
        finishWithResult(result)
    }

    /**
     * Unlike the other helpers, this one checks the page type. In MANAGE it refetches instead of
     * finishing, so the card-adding path also works from the manage page.
     */
    private fun returnCardResult(cardResult: ZCard) {
        when (pageType) {
            PaymentOptionsPageTypes.MANAGE -> {
                viewModel.fetchPaymentOptions()
            }
            PaymentOptionsPageTypes.SELECT -> {
                val result = Intent()
                result.putExtra("saved_card", cardResult)
                finishWithResult(result)
            }
        }

    }

    private fun returnUpiResult(upiResult: ZUpi) {
        val result = Intent()
        result.putExtra("upi_data", upiResult)
        finishWithResult(result)
    }

    /**
     * setResult has to run before finish so that the caller receives RESULT_OK together with the
     * extras.
     */
    private fun finishWithResult(result: Intent) {
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Rename serializes the card's id, last four digits and name into JSON for the rename screen,
     * which answers under REQUEST_EDIT_CARD. Delete goes straight to the view model by option id.
     * The listener returns false for every item.
     */
    private fun showCardMenu(v: View, option: PaymentOption) {
        val popupMenu = PopupMenu(v.context, v, Gravity.END)
        popupMenu.inflate(R.menu.renamedaccount_page_card_option)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.renamedaction_rename_card) {

                val card = option.optionObject as ZCard
                val cardEditModel = CardEditModel(card.cardId, card.lastFourDigits, card.cardName)
                val cardEditModelString = GsonHelper.toJson(
                    cardEditModel,
                    CardEditModel::class.java
                )

                val intent =
                    Intent(
                        this@PaymentOptionsActivity,
                        ZomatoRenameCardActivity::class.java
                    )

                intent.putExtra("edit_card_request", cardEditModelString)
                startActivityForResult(intent, REQUEST_EDIT_CARD)
            } else if (menuItem.itemId == R.id.renamedaction_delete_card) {
                viewModel.removeCard(option.id)
            }
            false
        }
        popupMenu.show()
    }


    /**
     * Only wallets of type "self" behave like a plain click. Every other wallet opens the wallet
     * menu.
     */
    private fun onWalletClicked(option: PaymentOption, v: View) {
        val wallet = option.optionObject as ZWallet
        if (wallet.type == "self") {
            viewModel.onPaymentOptionClicked(option)
        } else
            showWalletMenu(v, option)
    }

    /**
     * The menu is trimmed before it is shown. Recharge is removed when rechargeAvailable is 0. The
     * remove entry is retitled for postpaid wallets. Topup wallets lose the remove entry. Example:
     * a topup wallet with rechargeAvailable 1 keeps recharge but has no remove entry.
     */
    private fun showWalletMenu(v: View, option: PaymentOption) {
        val popupMenu = PopupMenu(v.context, v, Gravity.END)
        popupMenu.inflate(R.menu.renamedaccount_page_wallet_options)

        val wallet = option.optionObject as ZWallet
        if (wallet.rechargeAvailable == 0) {
            popupMenu.menu.removeItem(R.id.renamedaction_recharge_wallet)
        }

        val removeWallet = popupMenu.menu.findItem(R.id.renamedaction_remove_wallet)

        if ("postpaid_wallet" == wallet.getmWalletType() && removeWallet != null) {
            removeWallet.title = application.getString(R.string.renamedorder_remove_account)
        }
        if ("topup_wallet".equals(wallet.type, ignoreCase = true)) {
            popupMenu.menu.removeItem(R.id.renamedaction_remove_wallet)
        }

        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.renamedaction_recharge_wallet) {
                val bundle = Bundle()
                bundle.putBoolean("ExternalWalletRechargeFragment", true)
                bundle.putSerializable("wallet", option.optionObject as Serializable?)

                // Topup wallets recharge in their own screen. All others use the fragment
                // container, flagged by the ExternalWalletRechargeFragment extra. Either result
                // only triggers a refetch.
                if ("topup_wallet".equals((option.optionObject as ZWallet).type, ignoreCase = true)) {
                    val intent =
                        Intent(this@PaymentOptionsActivity, TopUpWalletActivity::class.java)
                            .apply { putExtras(bundle) }

                    startActivityForResult(intent, REQUEST_TOP_UP_WALLET)

                } else {
                    val intent = Intent(
                        this@PaymentOptionsActivity,
                        PaymentsFragmentContainerActivity::class.java
                    ).apply { putExtras(bundle) }
                    startActivityForResult(intent, REQUEST_EXTERNAL_WALLET_RECHARGE_ACTIVITY)
                }
            } else if (item.itemId == R.id.renamedaction_remove_wallet) {
                viewModel.removeWallet(option.id)
            }
            false

        }
        popupMenu.show()
    }

    /**
     * The removal request names the bank kind from the option type, so the view model knows which
     * list to change. Any other type makes remove do nothing.
     */
    private fun showBankMenu(v: View, option: PaymentOption) {
        val popupMenu = PopupMenu(v.context, v, Gravity.END)
        popupMenu.inflate(R.menu.renamedaccount_page_bank_options)
        popupMenu.setOnMenuItemClickListener { menuItem ->

            if (menuItem.itemId == R.id.renamedaction_remove_bank) {
                when (option.optionType) {
                    PaymentOptionType.BANK -> {
                    viewModel.removeBank(option.id, "netbanking")
                }
                    PaymentOptionType.BANK_TRANSFER -> {
                    viewModel.removeBank(option.id, "bank_transfer")
                }
                    else -> {
                }
                }
            }

            false
        }
        popupMenu.show()
    }

    /**
     * The only handled entry is removal, which passes the option id to the view model. Any other
     * menu item is ignored.
     */
    private fun showUpiMenu(v: View, option: PaymentOption) {
        val popupMenu = PopupMenu(v.context, v, Gravity.END)
        popupMenu.inflate(R.menu.renamedupi_vpa_option)
        popupMenu.setOnMenuItemClickListener { menuItem ->

            if (menuItem.itemId == R.id.action_remove_upi_option) {
                viewModel.removeVpa(option.id)
            }

            false
        }
        popupMenu.show()
    }
}
