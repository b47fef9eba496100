/*
 * Shows an offer's details in a bottom sheet: a title, a promo header row and one checked text row
 * per term. The InitModel passed to create travels in the arguments bundle. It is read back in
 * onViewCreated, from the saved state when one exists, and written again in onSaveInstanceState,
 * so the content survives recreation. The fragment is also the PromoViewHolder.PromoInteraction
 * given to the header renderer, so a code copied from the header arrives in onCodeCopied, which
 * passes it to LoginHelper.copyText and reports it to MenuTracker.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.renderers.PromoHeaderRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.PromoViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.accessibility.setBackButtonTalkbackText
import java.io.Serializable

class PromoDetailsFragment : BaseBottomSheetProviderFragment(), PromoViewHolder.PromoInteraction {

    /**
     * Null until readInitModel runs, and still null afterwards if the bundle holds no InitModel
     * under INIT_MODEL; then the title is empty and the list has no rows.
     */
    private var initModel: InitModel?= null
    /**
     * Built at construction with this fragment as the header renderer's callback; it can render
     * the promo header and plain text rows.
     */
    private val adapter = UniversalAdapter(
        arrayListOf(
            PromoHeaderRenderer(this),
            TextItemRenderer()
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.menu_promo_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            adapter

        // After recreation the saved state takes precedence over the original arguments; both use
        // the same key.
        readInitModel(if (savedInstanceState == null) arguments else savedInstanceState)
    }

    private fun readInitModel(bundle: Bundle?) {
        // A missing or differently typed value becomes null through the safe cast instead of
        // throwing.
        initModel = (bundle?.getSerializable(INIT_MODEL) as? InitModel)
        requireView().findViewById<ZTextView>(R.id.title).text = initModel?.title.orEmpty()
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton).setBackButtonTalkbackText()

        // The promo header first, then one checked row per non-empty term
        val list = ArrayList<UniversalRvData>()
        initModel?.orderPromo?.let { orderPromo ->
            list.add(orderPromo)
            // Null terms add nothing, and TextUtils.isEmpty drops null or empty strings. For
            // example, terms ["Min order 100", "", "Once per user"] give the header plus two rows,
            // three items in all.
            orderPromo.terms?.filter { !TextUtils.isEmpty(it) }?.forEach {
                list.add(
                    ZTextViewItemRendererData(
                        ZTextViewItemData(
                            ZTextData.create(
                                type = 13,
                                textColorAttr = android.R.attr.textColorSecondary,
                                iconStart = ResourceUtils.getString(R.string.icon_font_check_circle_fill),
                                text = it
                            ),
                            layoutConfigData = LayoutConfigData(marginBottom = R.dimen.sushi_spacing_macro)
                        )
                    )
                )
            }
        }
        // The whole list is replaced, so reading the model again does not stack duplicate rows.
        adapter.replaceItems(list)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when initModel is null, which leaves the saved bundle without the key, so the
        // next readInitModel yields null.
        initModel?.let { outState.putSerializable(INIT_MODEL, it) }
    }

    override fun onCodeCopied(code: String) {
        // The code is copied even when tracking is skipped; tracking needs a non-null orderType,
        // and a null resId is reported as 0.
        LoginHelper.copyText(activity, code, "")
        initModel?.apply {
            if (orderType != null) {
                MenuTracker.trackSuperOfferCopied(resId ?: 0, orderType, orderPromo.voucherCode)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object PromoDetailsFragmentFactory {
        private const val INIT_MODEL = "init_model"

        /**
         * The model goes into arguments rather than a field, so it is still there when the system
         * recreates the fragment from its arguments.
         */
        fun create(initModel: InitModel): PromoDetailsFragment =
            PromoDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(INIT_MODEL, initModel)
                }
            }
    }

    /**
     * Must be Serializable to pass through putSerializable; the default title is read from
     * resources when the model is built, so the stored title is fixed text rather than a resource
     * id.
     */
    class InitModel(
        val orderPromo: OrderPromo,
        val resId: Int? = 0,
        val orderType: OrderType? = null,
        val title: String = ResourceUtils.getString(R.string.order_offer_details)
    ) : Serializable
}
