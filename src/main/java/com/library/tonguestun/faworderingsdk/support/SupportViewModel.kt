/*
 * Turns the repository's topic response into rows for the support list and handles clicks on those
 * rows. Whenever resultLiveData changes, items is recomputed, and at the same time the full-page
 * loader or no-content view is switched. A click on a topic group becomes one of three events:
 * contact us, a direct FAQ answer, or a category screen. The fragment observes these events and
 * navigates. The order id from the factory goes with every event, so the next screens keep the
 * order context.
 */
package com.library.tonguestun.faworderingsdk.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.IconConstants
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.library.tonguestun.faworderingsdk.support.helper.model.TopicGroup
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel.ItemActionListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SupportViewModel(
        private val repository: SupportRepository,
        private val orderId: String?
) : BaseViewModel2(), ItemActionListener {
    val categoryTopics = SingleLiveEvent<Pair<String, ArrayList<SupportTopic>>>()
    val topicSelection = SingleLiveEvent<Pair<String?, SupportTopic>>()
    val contactUs = SingleLiveEvent<String?>()

    /**
     * Transformations.map runs only while items has an active observer. The function is called
     * once per resource emitted by the repository.
     */
    val items: LiveData<List<UniversalRvData>> = Transformations.map(repository.resultLiveData) {
        var items: ArrayList<UniversalRvData>? = null
        when (it.status) {

            // The loader path leaves items null, so observers get null and do not replace the
            // list.
            Resource.Status.LOADING -> showFullPageLoader()
            Resource.Status.SUCCESS -> {
                // The list is created before the null check, so a success with no topic groups
                // emits an empty list. For example, two groups give six rows: header, separator,
                // group one, separator, group two, separator.
                items = arrayListOf()
                val topicGroups = it.data?.data
                if (topicGroups != null) {
                    items.add(createHeader(ResourceUtils.getString(R.string.how_may_we_help)))
                    items.add(createSeparator())
                    topicGroups.forEach { topic ->
                        val category = topic.category ?: ""
                        // A group with no category shows an empty title. The group itself is kept
                        // as the row's contentId.
                        items.add(createTopicItem(category, topic))
                        items.add(createSeparator())
                    }
                    hideFullPageNCV()
                } else
                    showFullPageNCV()
            }
            // An error shows the no-content view and emits null, leaving the current rows
            // unchanged.
            Resource.Status.ERROR -> showFullPageNCV()
        }

        return@map items

    }

    fun reload() {
        repository.fetchSupportData()
    }

    override fun onRetry() {
        // A retry from the no-content view fetches again through the repository.
        reload()
    }

    /**
     * Only TopicGroup data is handled, and anything else is ignored. A group with exactly one
     * topic skips the category screen. For example, one topic whose type contains "Contact" emits
     * contactUs with the order id, and one topic of any other type emits topicSelection. Groups
     * with three topics go to categoryTopics.
     */
    override fun onItemClick(data: Any?, type: String?, extra: Any?) {
        if (data is TopicGroup) {
            data.topics.let { topics ->
                if (topics != null && topics.size == 1) {
                    if (isContactTopic(topics[0])) {
                        contactUs.value = orderId
                    } else
                        topicSelection.value = Pair(orderId, topics[0])

                } else {
                    // Zero topics or a null list also land here; a missing category or list falls
                    // back to an empty one.
                    categoryTopics.value = Pair(data.category ?: "", topics ?: arrayListOf())
                }
            }
        }
    }

    /**
     * The check is a case-sensitive substring match, so "ContactUs" matches and "contact" does
     * not.
     */
    private fun isContactTopic(topic: SupportTopic): Boolean {
        return topic.type.contains("Contact")
    }

    class SupportViewModelFactory(
            private val repository: SupportRepository,
            private val orderId: String?
    ) : ViewModelProvider.Factory {
        /**
         * This always builds a SupportViewModel whatever modelClass is asked for, with an
         * unchecked cast. The fragment requests only SupportViewModel from it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SupportViewModel(repository, orderId) as T
        }
    }

    companion object {

        /**
         * A thin grey divider with base spacing above and below, placed after the header and after
         * every topic row.
         */
        fun createSeparator(): ViewSeperatorData {
            return ViewSeperatorData(
                    marginData = MarginData(
                            topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    ),
                    separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_200),
                    separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height)
            )
        }

        /**
         * The header row is a single title on a white background with base padding on all sides.
         */
        fun createHeader(title: String): SnippetTwoTextData {
            return SnippetTwoTextData(
                    title = ZTextData.create(26, text = title, colorResId = R.color.sushi_black),
                    padding = PaddingData(
                            startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    ),
                    background = ResourceUtils.getDrawable(R.color.sushi_white)
            )
        }

        /**
         * The payload is stored as contentId so that a click can return the group to onItemClick.
         * Rows use extra horizontal padding and a right-arrow font icon.
         */
        fun createTopicItem(
                title: String,
                payload: Any
        ): SnippetSimpleTextWithIconData {
            return SnippetSimpleTextWithIconData(
                    title = ZTextData.create(14, text = title, colorResId = R.color.sushi_grey_800),
                    leftIcon = IconData(
                            _code = IconConstants.FONT_ICON_RIGHT_ARROW.value,
                            color = ColorData("grey", "300")
                    ),
                    padding = PaddingData(
                            startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    ),
                    contentId = payload,
                    key = "List Title"
            )
        }
    }
}
