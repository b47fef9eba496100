/*
 * Shows a searchable grid of banks for either netbanking or bank transfer, and returns the picked
 * bank to the caller as an activity result. The bank type read from the launching intent builds
 * the view model. The view model's bank list feeds the adapter, and its selection ends the screen.
 * Clicks on option rows or image tiles go to selectBank, search text goes to filterBanks, and the
 * retry button runs fetchBanks again.
 */
package payments.zomato.paymentkit.banksv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import java.io.Serializable
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.switchmap.BankAdapter
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.bindings.PaymentsBankOptionsBinding
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeader
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

class BankOptionsActivity : BaseActivity() {

    private lateinit var binding: PaymentsBankOptionsBinding
    private lateinit var viewModel: BankOptionsViewModel
    private lateinit var bankType: BankTypes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_bank_options)
        setPageTitle(getString(R.string.payments_bank_page_title))

        // The caller must put a BankTypes value under "bank_type" in the extras; without it the
        // screen throws at once, since the view model cannot be built without the type.
        bankType = (intent.extras?.getSerializable("bank_type") as? BankTypes)
                ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for netbanking or bank transfer")

        binding = PaymentsBankOptionsBinding.bankOptionsFrom(findViewById(R.id.bank_options_container))
        // A factory is needed because the view model takes the bank type as a constructor
        // argument; ViewModelProvider keeps the same instance across configuration changes, so the
        // factory only runs when none exists yet.
        val factory = CreatorViewModelFactory<BankOptionsViewModel> { BankOptionsViewModel(bankType, application) }
        viewModel = ViewModelProvider(this, factory).get(BankOptionsViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        val bankAdapter = BankAdapter(
                object : BankItemSource {
                    override val itemListener: PaymentOptionViewHolder.PaymentOptionListener = object : PaymentOptionViewHolder.PaymentOptionListener {
                        override fun onItemClick(item: PaymentOption) {
                            // Rows whose option object is not a ZBank are ignored.
                            val selectedBank = item.optionObject as? ZBank
                            if (selectedBank != null)
                                viewModel.selectBank(selectedBank)
                        }

                        override fun onItemViewClick(view: View, item: PaymentOption) {
                        }
                    }

                    override val headerListener: TextHeaderViewHolder.TextHeaderListener = object : TextHeaderViewHolder.TextHeaderListener {
                        override fun onItemClick(item: TextHeader) = Unit
                    }

                    // Selects a bank when the image object is a ZBank.
                    override val imageOptionListener: ImageWithDescriptionViewHolder.ImageWithDescriptionItemClickListener = object : ImageWithDescriptionViewHolder.ImageWithDescriptionItemClickListener {
                        override fun onItemClick(item: ImageWithDescription) {
                            val selectedBank = item.imageObject as? ZBank
                            selectedBank?.run {
                                viewModel.selectBank(selectedBank)
                            }
                        }
                    }
                }
        )
        binding.banksList.adapter = bankAdapter

        // With five columns, five type-4 tiles fill one row, while a header at the next position
        // starts a fresh full-width row.
        val gridLayoutManager = GridLayoutManager(this, 5).apply {
            // Items of view type 4 take one of the five columns; every other item spans the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (bankAdapter.getItemViewType(position)) {
                        4 -> 1
                        else -> 5
                    }
                }
            }
        }

        binding.banksList.layoutManager = gridLayoutManager

        // Null lists are ignored, so the list already on screen stays. filterBanks emits null
        // while the stored result has no bank data.
        viewModel.banks.observe(this, Observer<List<BankViewItem>?> {
            if (it != null) {
                bankAdapter.submitList(it)
            }
        })

        // The result extra's key is the selection's bankType string: "saved_bank" for netbanking
        // or "bank_transfer" for bank transfer. The caller must read the matching key. The bank is
        // cast to Serializable to fit putExtra.
        viewModel.selection.observe(this, Observer<BankSelection> {
            Intent().run {
                putExtra(it.bankType, it.bank as Serializable)
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newQueryText: String?): Boolean {
                // A blank query brings back the full list, so the grid is scrolled to its first
                // item before the list is rebuilt.
                if (newQueryText.isNullOrBlank()) {
                    (binding.banksList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
                }
                viewModel.filterBanks(newQueryText)
                return true
            }

            // Submitting adds nothing, because filtering already happens on each text change;
            // returning true marks the event handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        })

        // Retry sends the same request again; the repository first posts a loading state, which
        // the view model turns back into progress.
        binding.noContentView.setRetryClickListener(View.OnClickListener { viewModel.fetchBanks() })
    }
}
