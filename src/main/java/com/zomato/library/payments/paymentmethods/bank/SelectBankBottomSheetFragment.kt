/*
 * Bottom sheet that lists banks as a radio group, reports the tapped bank's code to the hosting
 * activity, then closes itself. The host must implement BankSelectionListener, which onAttach
 * enforces. The bank list and the preselected code arrive as a SelectBankInitModel serialized into
 * the arguments by newInstance, and createBankItems reads them back, so the sheet must be created
 * through newInstance. After layout, the sheet height is capped at a fraction of the screen height
 * and also used as the peek height.
 */
package com.zomato.library.payments.paymentmethods.bank

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.paymentmethods.bank.data.SelectBankInitModel
import com.zomato.library.payments.paymentmethods.bank.viewmodel.BankCheckItem
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBank
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.buttonSet.ItemCheckListener
import com.zomato.ui.android.buttonSet.ZRadioGroup
import com.zomato.ui.android.utils.ViewUtils

class SelectBankBottomSheetFragment : BaseBottomSheetProviderFragment() {
    private lateinit var fragmentView: View
    private lateinit var communicator: BankSelectionListener
    /**
     * This fraction of the screen height caps the sheet; on a 2000 px screen the maximum is 1400
     * px.
     */
    private val heightRatio: Float = 0.7F

    interface BankSelectionListener {
        fun onBankSelected(bankCode: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the listener, so communicator is always set
        // once the fragment is attached.
        if (context is BankSelectionListener) {
            communicator = context
        } else {
            throw RuntimeException("Context must be SelectBankBottomSheetFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_select_bank_bottom_sheet,
            container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustSheetHeight()

        val radioGroup : ZRadioGroup<BankCheckItem> = fragmentView.findViewById(
            R.id.select_bank_options
        )
        val listener: ItemCheckListener<BankCheckItem> = object : ItemCheckListener<BankCheckItem> {
            override fun onItemSelected(item: BankCheckItem?) {
                selectBank(item)
            }

            override fun onItemDeselected(item: BankCheckItem?) {
                onBankItemDeselected(item)
            }

            fun selectBank(bankItem: BankCheckItem?) {
                // The !! throws a NullPointerException if the group reports a null item.
                communicator.onBankSelected(bankItem?.bankCode!!)
                // Dismissal waits 200 ms, so the sheet stays visible briefly after the selection.
                val delay: Long = 200
                Handler(Looper.getMainLooper())
                    .postDelayed({ dismiss() }, delay)
            }

            fun onBankItemDeselected(bankItem: BankCheckItem?) {

            }

        }
        radioGroup.setItemSelectionListener(listener)
        radioGroup.setValuesWithPadding(createBankItems(),
            ResourceUtils.getDimensionPixelOffset(
                R.dimen.nitro_side_padding
            )
        )
    }

    private fun createBankItems(): ArrayList<BankCheckItem> {
        val items: ArrayList<BankCheckItem> = ArrayList()
        val initModel: SelectBankInitModel =
            arguments?.getSerializable("init_model") as SelectBankInitModel
        // Null names and codes become "". A row starts checked when its code equals
        // selectedBankCode, so several banks sharing that code would all be flagged.
        for (bank: DisbursementBank in initModel.bankList) {
            items.add(
                BankCheckItem(
                    bank.name ?: "",
                    bank.code ?: "",
                    (bank.code == initModel.selectedBankCode)
                )
            )
        }

        return items
    }

    private fun adjustSheetHeight() {
        // Posting defers the measurement until after layout, so height is real. With a 2000 px
        // screen, a 1600 px sheet is cut to 1400 px, while a 1000 px sheet keeps its own height.
        fragmentView.post {
            val fragmentHeight = fragmentView.height
            val maxAllowedHeight = computeMaxHeight()

            if (fragmentHeight > maxAllowedHeight) {
                setBottomSheetState(maxAllowedHeight)
                fragmentView.layoutParams.height = maxAllowedHeight
            } else {
                fragmentView.layoutParams.height = fragmentHeight
                setBottomSheetState(fragmentHeight)
            }
        }
    }

    private fun computeMaxHeight(): Int {
        return (ViewUtils.getScreenHeight() * heightRatio).toInt()
    }

    private fun setBottomSheetState(sheetHeight: Int) {
        // The parent is the sheet container; BottomSheetBehavior.from throws
        // IllegalArgumentException if that view's layout params carry no BottomSheetBehavior.
        val parent = fragmentView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior?.setPeekHeight(sheetHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the init model under "init_model", the key createBankItems reads back.
         */
        fun newInstance(selectBankInitModel: SelectBankInitModel) : SelectBankBottomSheetFragment {
            val bottomSheet = SelectBankBottomSheetFragment()

            val args = Bundle()
            args.putSerializable("init_model", selectBankInitModel)
            bottomSheet.arguments = args

            return bottomSheet
        }
    }
}
