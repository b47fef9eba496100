/*
 * Builds the ordered list of rows for the unlock flow from an UnlockFlowViewModel that it holds
 * only weakly. buildItems always starts with the restaurant name and the optional cuisine and
 * locality lines, then branches. Before unlock it adds the offer section, with an unlock button
 * and info tiles. After unlock it adds the greeting block and an optional renewal snippet.
 * Navigation action rows and a bottom spacer close the list, and if the view model is gone an
 * empty list is returned instead.
 */
package com.application.zomato.red.nitro.unlockflow

import android.text.TextUtils
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData
import com.application.zomato.red.nitro.unlockflow.data.UnlockInfoData
import com.application.zomato.red.nitro.unlockflow.data.UnlockTileData
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldTextRVData
import com.application.zomato.red.screens.search.recyclerview.SnippetItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.ui.android.buttons.zbutton.ZButtonViewData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import java.lang.ref.WeakReference

class UnlockFlowItemsBuilder(repository: UnlockFlowViewModel) {
    /**
     * The weak reference does not keep the view model alive, so every build reads it again through
     * get().
     */
    private val repositoryRef: WeakReference<UnlockFlowViewModel> = WeakReference(repository)

    fun buildItems(): ArrayList<RvItem?> {
        val repository: UnlockFlowViewModel? = repositoryRef.get()
        // A collected view model yields an empty list rather than a failure.
        return if (repository != null) {
            val arrayList = ArrayList<RvItem?>()
            // The name row is always first, with the primary text colour and 27; the cuisine and
            // locality rows use the secondary colour and 12, and each is dropped when its string
            // is empty.
            arrayList.add(
                GoldTextRVData(
                    repository.restaurantName,
                    ResourceUtils.getThemeColor(android.R.attr.textColorPrimary),
                    27
                )
            )
            val cuisines2: String = repository.cuisines2
            if (cuisines2.isNotEmpty()) {
                arrayList.add(
                    GoldTextRVData(
                        cuisines2,
                        ResourceUtils.getThemeColor(android.R.attr.textColorSecondary),
                        12
                    )
                )
            }
            val locality: String = repository.locality
            if (locality.isNotEmpty()) {
                arrayList.add(
                    GoldTextRVData(
                        locality,
                        ResourceUtils.getThemeColor(android.R.attr.textColorSecondary),
                        12
                    )
                )
            }
            // isPreUnlock picks exactly one of the two middle sections.
            if (repository.isPreUnlock) {
                addOfferSection(repository, arrayList)
            } else {
                addCongratulationSection(repository, arrayList)
            }
            // One action button row per navigation entry, in list order; entries without an icon
            // pass an empty icon URL, and every row uses the right-triangle icon font string.
            repository.navigationData.forEach {
                arrayList.add(
                    ActionButtonData(
                        if (it.hasIcon) it.iconUrl else "",
                        ResourceUtils.getString(R.string.icon_font_right_triangle),
                        it.title,
                        null,
                        null,
                        null,
                        it.type
                    )
                )
            }
            // The trailing spacer takes its height from the gold_unlock_bottom_dummy dimension and
            // comes last, after all content.
            arrayList.add(
                EditorialSpaceData(
                    ResourceUtils.getDimensionPixelOffset(
                        R.dimen.gold_unlock_bottom_dummy
                    )
                )
            )
            arrayList
        } else {
            ArrayList()
        }
    }

    /**
     * Builds a full-width, wrap-content, solid, medium button; a null text becomes an empty
     * string, and isDisabled is inverted into isEnabled.
     */
    private fun createUnlockButton(isDisabled: Boolean, buttonText: String?): ZButtonViewData {
        val buttonItemData = ZButtonItemData(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, "solid", "medium",
            TextData(buttonText ?: "", null, null),
            null, null, null, null, null, null,
            isEnabled = !isDisabled
        )
        return ZButtonViewData(buttonItemData)
    }

    private fun addOfferSection(repository: UnlockFlowViewModel, arrayList: ArrayList<RvItem?>) {
        // A separator always opens the offer section; the title row (black, 27, loose spacing) and
        // the subtitle row (grey, 14) are each added only when non-empty.
        arrayList.add(SeperatorData(0, true))
        if (!TextUtils.isEmpty(repository.offerTitle)) {
            arrayList.add(
                GoldTextRVData(
                    repository.offerTitle, ResourceUtils.getColor(
                        R.color.sushi_black
                    ),
                    27,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                )
            )
        }
        if (!TextUtils.isEmpty(repository.offerSubtitle)) {
            arrayList.add(
                GoldTextRVData(
                    repository.offerSubtitle, ResourceUtils.getColor(
                        R.color.sushi_grey_500
                    ), 14
                )
            )
        }
        // The excluded-today tile is built only when todayExcludedMessage is non-empty, with the
        // red info icon and an empty subtitle.
        var unlockInfoData: UnlockTileData? = null
        // The info tile is built only when infoTitle is non-empty, with a red icon and title over
        // a grey subtitle.
        val infoTileData = if (!TextUtils.isEmpty(repository.infoTitle)) {
            UnlockTileData(
                ResourceUtils.getString(
                    R.string.iconfont_fill_info
                ),
                ResourceUtils.getColor(
                    R.color.color_red
                ),
                repository.infoTitle,
                ResourceUtils.getColor(
                    R.color.color_red
                ),
                repository.infoSubTitle,
                ResourceUtils.getColor(
                    R.color.color_text_grey
                )
            )
        } else {
            null
        }
        if (!TextUtils.isEmpty(repository.todayExcludedMessage)) {
            unlockInfoData = UnlockTileData(
                ResourceUtils.getString(R.string.iconfont_fill_info),
                ResourceUtils.getColor(R.color.color_red),
                repository.todayExcludedMessage,
                ResourceUtils.getColor(R.color.color_red),
                "",
                ResourceUtils.getColor(R.color.color_text_grey)
            )
        }
        // These two flags give four cases that choose the button state and the tiles. Example:
        // with visits and no excluded message, only the button is added, disabled while the
        // restaurant is closed.
        val hasNoVisits: Boolean = !repository.hasVisits()
        val hasExcludedMessage = !TextUtils.isEmpty(repository.todayExcludedMessage)
        val buttonText = repository.unlockButtonText
        // No visits plus an excluded message: the button stays enabled, the info tile comes first
        // and the excluded tile follows, and they share the separator between them.
        if (hasNoVisits && hasExcludedMessage) {
            arrayList.add(createUnlockButton(false, buttonText as String))
            if (infoTileData != null) {
                arrayList.add(SeperatorData(0, true))
                arrayList.add(infoTileData)
                arrayList.add(SeperatorData(0, true))
            }
            if (unlockInfoData != null) {
                arrayList.add(unlockInfoData)
                arrayList.add(SeperatorData(0, true))
            }
        } else if (hasNoVisits) {
            // No visits only: the button is disabled while the restaurant is not open now, and
            // only the info tile may follow.
            arrayList.add(createUnlockButton(!repository.isRestaurantOpenNow, buttonText as String))
            if (infoTileData != null) {
                arrayList.add(SeperatorData(0, true))
                arrayList.add(infoTileData)
                arrayList.add(SeperatorData(0, true))
            }
        } else if (hasExcludedMessage) {
            // Excluded message only: the button is enabled and the excluded-today tile follows
            // between separators.
            arrayList.add(createUnlockButton(false, buttonText as String))
            if (unlockInfoData != null) {
                arrayList.add(SeperatorData(0, true))
                arrayList.add(unlockInfoData)
                arrayList.add(SeperatorData(0, true))
            }
        } else {
            // Neither flag: only the button, disabled when the restaurant is not open now, with no
            // tiles.
            arrayList.add(createUnlockButton(!repository.isRestaurantOpenNow, buttonText))
        }
    }

    private fun addCongratulationSection(
        unlockFlowViewModel: UnlockFlowViewModel,
        arrayList: ArrayList<RvItem?>
    ) {
        // After unlock the greeting block is always added, carrying the visit id, visit time and
        // offer text.
        arrayList.add(
            UnlockInfoData(
                unlockFlowViewModel.greetingText,
                unlockFlowViewModel.greetingSubText,
                unlockFlowViewModel.visitIdString,
                unlockFlowViewModel.visitTimeDisplayString,
                unlockFlowViewModel.offerText
            )
        )
        // The renewal snippet is added only when hasGoldUnlocksData() is true; it fills the
        // renewal title, the subtitle and goldUnlocksData2 and leaves the other slots null.
        if (unlockFlowViewModel.hasGoldUnlocksData()) {
            arrayList.add(
                SnippetItemData(
                    null,
                    null,
                    unlockFlowViewModel.renewalTitle,
                    null,
                    unlockFlowViewModel.renewalSubtitle,
                    null,
                    null,
                    null,
                    null,
                    unlockFlowViewModel.goldUnlocksData2
                )
            )
        }
    }
}
