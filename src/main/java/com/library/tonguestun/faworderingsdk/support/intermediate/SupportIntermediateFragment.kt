/*
 * Shows a list of support topics built from the fragment's arguments: an optional header from the
 * FAQ identifier, then a topic row and a separator for each SupportTopic, all fed into a
 * UniversalAdapter. One renderer reports taps back to this fragment as its ItemActionListener.
 * onItemClick matches the tapped string against topic descriptions and opens FAQAnswerActivity
 * with the matching topic and the order id. All input lives in the arguments Bundle set by
 * newInstance, so it survives recreation.
 */
package com.library.tonguestun.faworderingsdk.support.intermediate

import android.os.Bundle
import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.RecyclerViewBinding
import com.library.tonguestun.faworderingsdk.support.SupportViewModel
import com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerActivity
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

internal class SupportIntermediateFragment : LazyStubFragment(), SnippetSimpleTextWithIconViewModel.ItemActionListener {

    override fun getLayoutResId() = R.layout.support_intermediate_fragment
    /**
     * The adapter is created on first access in onFragmentViewReady, after the fragment can serve
     * as the renderer listener.
     */
    val adapter: UniversalAdapter by lazy { createAdapter() }

    override fun onFragmentViewReady(rootView: View, savedInstanceState: Bundle?) {
        // If the binding is null, the items are still loaded into the adapter, but it is never
        // attached to a list.
        val binding = getBinding<RecyclerViewBinding>()
        adapter.replaceItems(buildItems())
        binding?.recyclerView?.let {
            it.adapter = adapter
        }
    }

    /**
     * Order is the header first, if an identifier exists, then topic and separator pairs. For
     * example, an identifier with two topics gives five rows: header, topic, separator, topic,
     * separator. The last topic is also followed by a separator, and a missing list leaves only
     * the header or nothing.
     */
    private fun buildItems(): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            arguments?.getString("FAQ_IDENTIFIER_BUNDLE_KEY")?.let {
                add(SupportViewModel.createHeader(it))
            }
            arguments?.getParcelableArrayList<SupportTopic>("SUPPORT_DATA_LIST_BUNDLE_KEY")?.forEach {
                // A null title is shown as an empty string, and the whole topic rides along as the
                // payload.
                add(
                    SupportViewModel.createTopicItem(
                        title = it.title ?: "",
                        payload = it
                    )
                )
                add(SupportViewModel.createSeparator())
            }
        }
    }

    override fun onItemClick(item: Any?, actionType: String?, position: Any?) {
        // Only String items are handled, and they are matched by description, not by payload.
        // Every topic whose description equals the string opens an answer, so two topics with the
        // same description open two screens. A null description never matches.
        if (item is String) {
            arguments?.getParcelableArrayList<SupportTopic>("SUPPORT_DATA_LIST_BUNDLE_KEY")?.forEach { supportItem ->
                if (supportItem.description.equals(item)) {
                    openAnswer(supportItem)
                }
            }
        }
    }

    private fun openAnswer(it: SupportTopic) {
        // The order id is null when the caller passed none.
        FAQAnswerActivity.start(activity, it, arguments?.getString("ORDER_ID_BUNDLE_KEY"))
    }

    companion object Factory {
        fun newInstance(
            faqIdentifier: String,
            supportDataList: ArrayList<SupportTopic>,
            orderId: String?
        ) = SupportIntermediateFragment().apply {
            // The order id key is present only when it is non-null, so getString on it returns
            // null otherwise.
            arguments = Bundle().apply {
                putString("FAQ_IDENTIFIER_BUNDLE_KEY", faqIdentifier)
                putParcelableArrayList("SUPPORT_DATA_LIST_BUNDLE_KEY", supportDataList)
                orderId?.let {
                    putString("ORDER_ID_BUNDLE_KEY", it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the text-with-icon renderer gets this fragment as a listener, so taps on separators and
     * two-text snippets reach no handler here.
     */
    private fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf(
                ViewSeperatorViewRenderer(),
                SnippetTwoTextViewRenderer(),
                SnippetSimpleTextWithIconViewRenderer(this)
            )
        )
    }
}
