/*
 * Shows one order's details in a bottom sheet. onCreateView looks up the repository for the order
 * id in the arguments and wraps it in an OrderDetailViewModel. onViewCreated then binds the layout
 * and fills a RecyclerView whose UniversalAdapter holds one renderer per row type. Each list the
 * view model publishes through items replaces the adapter's rows, and any cancelEvent dismisses
 * the sheet. After layout, the sheet's peek height and the view's own height are both set to 90%
 * of the screen height.
 */
package com.library.tonguestun.faworderingsdk.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalRenderer
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoRenderer
import com.library.tonguestun.faworderingsdk.databinding.OrderDetailBinding
import com.library.tonguestun.faworderingsdk.orderdetail.itemdetail.OrderItemDetailRenderer
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusRepositoryProvider
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus.SnippetOrderCounterStatusRenderer
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton.SnippetTextButtonRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextRenderer
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class OrderDetailFragment : BaseBottomSheetProviderFragment() {

    private var binding: OrderDetailBinding? = null
    private lateinit var viewModel: OrderDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OrderDetailBinding.inflate(LayoutInflater.from(context), container, true)
        val orderId: String = arguments?.getString("ORDER_ID_BUNDLE_KEY").orEmpty()
        val viewModel = OrderStatusRepositoryProvider.provideRepository(orderId)
        this.viewModel = OrderDetailViewModel(viewModel)
        binding?.setOrderDetail(this.viewModel)
        return binding?.footer
    }

    private fun schedulePeekHeight(view: View) {
        // post defers the work until the view is attached and laid out, so view.parent is
        // available as the sheet container.
        view.post {
            val peekHeight: Int = this.computePeekHeight()
            this.setSheetPeekHeight(view, peekHeight)
            ViewUtils.setViewHeight(view, peekHeight)
        }
    }

    /**
     * The height is 90% of the screen, truncated to whole pixels: a 2000 px screen gives 1800.
     */
    private fun computePeekHeight(): Int {
        return (ViewUtils.getScreenHeight() * 0.9f).toInt()
    }

    private fun setSheetPeekHeight(view: View, peekHeight: Int) {
        val parent = view.parent as View
        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior, so this relies on the fragment sitting in a bottom sheet container.
        val sheetBehavior = BottomSheetBehavior.from(parent)
        sheetBehavior?.peekHeight = peekHeight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        schedulePeekHeight(view)
        // Tying the binding to the view lifecycle lets LiveData used in the layout's binding
        // expressions update while the view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setOrderDetail(viewModel)
        binding?.itemsList?.layoutManager = LinearLayoutManager(context)
        val adapter = UniversalAdapter(buildItems())
        binding?.itemsList?.adapter = adapter
        // The adapter starts empty; rows arrive only through this observer once loadItems
        // publishes a list.
        viewModel.items.observe(viewLifecycleOwner, AdapterObserver(adapter))
        viewModel.cancelEvent.observe(viewLifecycleOwner, Observer { dismiss() })
        viewModel.loadItems()
    }

    /**
     * Only rows whose data a registered renderer handles can be shown. SnippetTextButtonRenderer
     * receives the view model, which implements SnippetTextButtonListener, so button presses can
     * reach onAction.
     */
    private fun buildItems(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
            SnippetOrderCounterStatusRenderer(),
            ViewSeperatorViewRenderer(),
            SnippetTwoTextViewRenderer(),
            OrderItemDetailRenderer(),
            SnippetImageTextRenderer(),
            SnippetCartTotalRenderer(),
            SnippetTextButtonRenderer(viewModel),
            SnippetCounterInfoRenderer(),
        )
    }

    /**
     * A null list is ignored, so the adapter keeps the rows it already has.
     */
    private class AdapterObserver(private val adapter: UniversalAdapter) : Observer<List<UniversalRvData>?> {
        override fun onChanged(items: List<UniversalRvData>?) {
            items?.let { adapter.replaceItems(it) }
        }
    }

    companion object {
        /**
         * Stores the order id under the same key that onCreateView reads back with getString.
         */
        fun newInstance(orderId: String): OrderDetailFragment {
            val args = Bundle().apply { putSerializable("ORDER_ID_BUNDLE_KEY", orderId) }

            return OrderDetailFragment().apply { arguments = args }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
