/*
 * Converts a profile response into recycler-view rows, and confirmation alert infos into a
 * key-to-data map. toRvData walks the response items once, in order, and picks a branch by the
 * runtime type of each item's data. Some snippets pass through unchanged, some are rebuilt as
 * other row types, some are resized in place, and lists become horizontal rows. Items whose data
 * matches no branch produce no row.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationAlertInfo
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ResponseDataWrapper
import com.library.tonguestun.faworderingsdk.user.models.userprofile.SnippetDividerData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.TextSnippetLeftRightData
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class UserProfileMapperImpl : UserProfileMapper {

    override fun toRvData(responseDataWrapper: ResponseDataWrapper?): List<UniversalRvData> {
        // Rows are collected as Any? and the whole list is cast at the end. A null wrapper, or any
        // null link in the chain, gives an empty list.
        return mutableListOf<Any?>().apply {
            responseDataWrapper?.data?.attributes?.data?.forEach { item ->
                when (item.data) {
                    is ImageTextSnippetDataType40 -> add(item.data)
                    is ImageTextSnippetDataType31 -> add(item.data)
                    is ImageTextSnippetDataType45 -> add(item.data)
                    is ActionSnippetType1Data -> with(item.data as ActionSnippetType1Data) {
                        // Rebuilds the action snippet as an ActionButtonData carrying its image
                        // url, title text, subtitle text and click action, while the positional
                        // nulls leave the other fields unset.
                        ActionButtonData(
                            image?.url,
                            null,
                            title?.text,
                            null,
                            null,
                            null,
                            clickAction = clickAction,
                            subtitle = subtitle?.text
                        ).let(::add)
                    }
                    is ImageTextSnippetDataType47 -> {
                        // Clears both sizes on the response object itself rather than a new one,
                        // then adds that same instance.
                        item.data.apply {
                            viewWidth = null
                            viewHeight = null
                        }.let(::add)
                    }
                    is TextSnippetLeftRightData -> with(item.data as TextSnippetLeftRightData) {
                        add(toLeftRightTextSnippet(this))
                    }
                    is SnippetDividerData -> {
                        add(ViewSeperatorData())
                    }
                    is List<*> -> {
                        // Sizing applies only when the first element is a type 47 snippet, so an
                        // empty list or any other first element is wrapped below unchanged. A
                        // single card has both sizes cleared.
                        if ((item.data as? List<*>).getOrNull(0) is ImageTextSnippetDataType47) {
                            if (item.data.size == 1) {
                                ((item.data as? List<*>).getOrNull(0) as? ImageTextSnippetDataType47)
                                    ?.apply { viewWidth = null }

                                ((item.data as? List<*>).getOrNull(0) as? ImageTextSnippetDataType47)
                                    ?.apply { viewHeight = null }

                            } else {
                                (item.data as? List<ImageTextSnippetDataType47>)
                                    ?.let { list ->
                                        // Two cards per row, separated by three base spacings
                                        val width =
                                            (ViewUtils.getScreenWidth() - 3 * ResourceUtils.getDimensionPixelOffset(
                                                R.dimen.sushi_spacing_base
                                            )) / 2
                                        // As an example of the width above, a 1080 px screen with
                                        // a 16 px base spacing gives (1080 - 48) / 2 = 516 px, and
                                        // integer division drops any odd pixel.
                                        val height =
                                            ResourceUtils.getDimensionPixelOffset(R.dimen.fw_snippet_47_height)
                                        list.forEach {
                                            it.viewHeight = height
                                            it.viewWidth = width
                                        }
                                    }
                            }
                        }
                        // Every list item becomes one HorizontalRvData holding the list itself,
                        // whether or not it was sized.
                        add(
                            HorizontalRvData(item.data as? MutableList<UniversalRvData>)
                        )
                    }
                }
            }
        } as List<UniversalRvData>
    }

    override fun toActionMap(
        list: List<ActionConfirmationAlertInfo>
    ): Map<String, ActionConfirmationData> {
        // Entries with a null key or null data are skipped, and a repeated key keeps the data from
        // its last occurrence in the list.
        return hashMapOf<String, ActionConfirmationData>().apply {
            list.forEach { item ->
                item?.key?.let { key -> item.data?.let { put(key, it) } }
            }
        }
    }

    /**
     * Copies the snippet's left text, right text and click action across, and the click action
     * becomes the row's key.
     */
    private fun toLeftRightTextSnippet(data: TextSnippetLeftRightData): SnippetLeftRightTextData {
        return SnippetLeftRightTextData(
            leftText = ZTextData.create(24, data.leftText),
            rightText = ZTextData.create(23, data.rightText),
            key = data.clickAction
        )
    }

}
