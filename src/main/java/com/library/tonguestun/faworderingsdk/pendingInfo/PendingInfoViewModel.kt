/*
 * Turns pending-info metadata into snippet data for a recycler view and routes button actions to
 * events. The init block observes both LiveData streams of PendingInfoRepository: status changes
 * drive the full-page loader and error view, and each metadata value is rebuilt into snippetList.
 * loadPendingInfo starts a server update and refreshFromPreferences reloads the cached metadata.
 * onAction turns button actions into deep-link, scan-QR or dismiss events. Layout choices read the
 * user state from PreferencesUserStorage each time they are built.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo

import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.FwUserState
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.CommandTypes
import com.library.tonguestun.faworderingsdk.pendingInfo.models.ButtonActionData
import com.library.tonguestun.faworderingsdk.pendingInfo.models.ButtonData as ButtonData2
import com.library.tonguestun.faworderingsdk.pendingInfo.models.InfoMetaDataResponse
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.aerobar.InfoIconMessages
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonData
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonListener
import com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoData
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext.SnippetImageWithTwoTextData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PendingInfoViewModel(private val repository: PendingInfoRepository) : BaseViewModel2(), SnippetActionButtonListener {

    /**
     * Read both for the screen name sent with the request and to pick the snippet layout.
     */
    private val userStore = PreferencesUserStorage()
    private val dismissEvent = SingleLiveEvent<Void>()
    val scanQrEvent = SingleLiveEvent<Void>()
    val snippetList: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val deepLinkUrl: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // observeForever needs no LifecycleOwner, which a ViewModel does not have.
        repository.pendingInfoLiveData.observeForever(object : Observer<InfoMetaDataResponse> {
            override fun onChanged(metaData: InfoMetaDataResponse) {
                // The error view is hidden before the list is rebuilt, so the new content replaces
                // it.
                hideFullPageNCV()
                buildSnippets(metaData)
            }
        })

        repository.statusLiveData.observeForever(object : Observer<Resource<UserResponse>> {
            override fun onChanged(userResponseResource: Resource<UserResponse>) {
                when (userResponseResource.status) {
                    Resource.Status.LOADING -> showFullPageLoader()
                    Resource.Status.ERROR -> showFullPageNCV()
                    Resource.Status.SUCCESS -> {
                        hideFullPageNCV()
                        // On success an event of type KeyProviderF is published on the shared
                        // event bus with no payload.
                        DefaultEventBus.getInstance().publish(Event(CommandTypes.KeyProviderF, null))
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Returns the dismiss event, which fires on any BUTTON_CLICK action whose key is not a
     * scan-QR key.
     */
    fun getDismissEvent(): SingleLiveEvent<Void> {
        return dismissEvent
    }

    fun loadPendingInfo(qrCode: String?) {
        // The stored user state is sent as the current screen, so the request reflects the state
        // saved in preferences.
        repository.fetchUserInfo(userStore.userState, qrCode)
    }

    fun refreshFromPreferences() {
        // If no metadata is stored the repository posts nothing, so this loader is hidden only by
        // a later status or metadata update.
        showFullPageLoader()
        repository.loadPendingInfoFromPreferences(userStore)
    }

    /**
     * Builds the list in a fixed order: header, one snippet per benefit, then one button per
     * action, and replaces the previous list in a single assignment.
     */
    private fun buildSnippets(metaData: InfoMetaDataResponse) {
        val snippetList = ArrayList<UniversalRvData>()

        // In the QR-scanning state the header carries the title and description itself; in any
        // other state the header shows only the icon, and the title and description follow as
        // separate text snippets, the title at size 27 with base top padding and the description
        // at size 13 with none.
        if (userStore.userState == FwUserState.QR_SCANING.userState) {
            snippetList.add(buildImageWithTwoTextSnippet(metaData.infoIconType ?: "",
                    metaData.title,
                    metaData.description,
                    titleGravity,
                    subtitleGravity))
        } else {
            snippetList.add(buildImageWithTwoTextSnippet(metaData.infoIconType ?: "",
                    "",
                    "",
                    titleGravity,
                    subtitleGravity))
            snippetList.add(buildTwoTextSnippet(metaData.title, 27, R.color.sushi_grey_900, 17, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)))
            snippetList.add(buildTwoTextSnippet(metaData.description, 13, R.color.sushi_grey_800, 17, 0))
        }

        // A null benefits list adds no snippets; the same holds for a null action list below.
        if (metaData.benefits != null) {
            for (benefit in metaData.benefits) {
                snippetList.add(buildBenefitInfoSnippet(benefit.icon, benefit.title, benefit.description))
            }
        }

        if (metaData.action != null) {
            for (button in metaData.action) {
                snippetList.add(buildActionButtonSnippet(button))
            }
        }

        // Assigning value must happen on the main thread; this runs inside LiveData observers,
        // which are called there.
        this.snippetList.value = snippetList
    }

    /**
     * An empty icon type is passed when the metadata has none; the status icon comes from
     * InfoIconMessages for that type.
     */
    private fun buildImageWithTwoTextSnippet(iconType: String, title: String?, description: String?, titleGravity: Int, descGravity: Int): SnippetImageWithTwoTextData {
        return SnippetImageWithTwoTextData(
                statusIconUrl = InfoIconMessages.getMessageForIconType(iconType),
                title = ZTextData.create(37, text = title, colorResId = R.color.sushi_grey_900),
                titleGravity = titleGravity,
                subTitle = ZTextData.create(25, text = description, colorResId = R.color.sushi_black),
                subTitleGravity = descGravity,
                padding = PaddingData(bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        )
    }

    /**
     * Only the top padding varies between callers; the other three sides use base spacing.
     */
    private fun buildTwoTextSnippet(text: String?, textSize: Int, textColor: Int, gravity: Int, topPadding: Int): SnippetTwoTextData {
        return SnippetTwoTextData(title =
        ZTextData.create(textSize, text = text, colorResId = textColor),
                titleGravity = gravity,
                padding = PaddingData(bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        topPadding = topPadding,
                        startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        )
    }

    private fun buildBenefitInfoSnippet(iconUrl: String?, title: String?, description: String?): SnippetBenefitInfoData {
        return SnippetBenefitInfoData(
                title =
                ZTextData.create(25, text = title, colorResId = R.color.sushi_black),
                imageUrl = iconUrl,
                description = ZTextData.create(13, text = description, colorResId = R.color.sushi_grey_800),
                padding = PaddingData(bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        )
    }

    /**
     * A missing button type falls back to "solid"; text and action are taken from the button as
     * they are.
     */
    private fun buildActionButtonSnippet(button: ButtonData2): SnippetActionButtonData {
        return SnippetActionButtonData(
                buttonType = button.buttonType ?: "solid",
                buttonText = button.buttonText,
                buttonAction = button.buttonAction,
                margin = MarginData(
                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                )
        )
    }

    /**
     * Ignores modelClass and always builds a PendingInfoViewModel with the given repository; the
     * unchecked cast to T holds only when that class is requested.
     */
    class PendingInfoViewModelFactory(private val repository: PendingInfoRepository) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PendingInfoViewModel(repository) as T
        }
    }

    /**
     * Both gravities are getters, so each call reads the current user state: in the QR-scanning
     * state the title is centered and the subtitle aligned to the start edge; otherwise the title
     * is start-aligned and the subtitle centered.
     */
    private val titleGravity: Int
        get() = if (userStore.userState == FwUserState.QR_SCANING.userState) Gravity.CENTER else Gravity.START

    private val subtitleGravity: Int
        get() = if (userStore.userState == FwUserState.QR_SCANING.userState) Gravity.START else Gravity.CENTER

    /**
     * A null action, or any action type other than DEEPLINK and BUTTON_CLICK, does nothing.
     */
    override fun onAction(action: ButtonActionData?) {
        action?.let {
            when {
                action.actionType == "DEEPLINK" -> {
                    // The deep link is posted even when null; the analytics event is tracked only
                    // when it starts with the prefix checked below.
                    deepLinkUrl.value = it.deeplink
                    if (it.deeplink?.startsWith("e2z://faw/home") == true) {
                        FawAnalytics.trackUseFwButtonClick()
                    }
                }

                action.actionType == "BUTTON_CLICK" -> {
                    // The match is case-sensitive, so a key such as "scan_qr_now" goes to the
                    // dismiss branch, as does a null key.
                    if (action.actionKey?.startsWith("SCAN_QR", false) == true) {
                        FawAnalytics.trackScanQrButtonClick()
                        scanQrEvent.clear()
                    } else {
                        dismissEvent.clear()
                        FawAnalytics.trackSelectCafeteriaButtonClick()
                    }
                }
            }
        }
    }
}
