/*
 * Backs a user profile screen: it loads the profile through the repository, turns the response
 * into recycler rows with the mapper, and exposes the rows and one-shot events as LiveData for the
 * view. Taps on snippets, links and buttons go through handleClickAction into performAction.
 * performAction matches the action type to unlinking, company removal or the QR scan title.
 * Unlinking and removal either run at once or first post a confirmation found in
 * actionConfirmationMap. That map is rebuilt on each successful profile load, so confirmations
 * depend on a profile having loaded first. Network results are posted to the message, action and
 * subtitle streams, and a company removal reloads the profile.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.events.CompanyRemoved
import com.library.tonguestun.faworderingsdk.events.UserUnlinked
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.MessageDeeplinkData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ResponseDataWrapper
import com.library.tonguestun.faworderingsdk.user.repo.FwUserProfileRepositoryImpl
import com.zomato.commons.events.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FwUserProfileViewModelImpl(
    val userRepository: FwUserProfileRepositoryImpl,
    private val pageDataCurator: UserProfileMapper,
    private val eventTrackerHelper: ProfileEventTracker
) : BaseViewModel2(), UserProfileViewModel, UserSnippetHost {

    // The renderers and the confirmation dialog call these listener methods; each one goes to the
    // handler above it in UserProfileBaseViewModel.
    override fun onActionClicked(itemData: ActionItemData?) { itemData?.let { onAction(it) } }
    /**
     * A null link becomes an empty string, which matches neither key in onActionKey, so nothing is
     * tracked.
     */
    override fun onLinkClicked(it: String?) = onActionKey(it.orEmpty())
    override fun onLeftTextClick(key: Any?) = onItemAction(key)
    /**
     * onIgnored has an empty body, so right-text taps have no effect.
     */
    override fun onRightTextClick(key: Any?) = onIgnored(key)
    /**
     * Only clickAction is used further on; onTrackingAction ignores the deeplink, tracking data
     * and title.
     */
    override fun onAction(deeplink: String?, trackingData: String, title: String?, clickAction: ActionItemData?) = onTrackingAction(deeplink, trackingData, title, clickAction)
    override fun onSnippetClicked(data: ImageTextSnippetDataType40?) = onImageTextType40Click(data)
    override fun onSnippetTap(data: ImageTextSnippetDataType45?) = onImageTextType45Click(data)
    override fun onSnippetClick(data: ImageTextSnippetDataType47?) = onImageTextType47Click(data)
    override fun onType31Click(data: ImageTextSnippetDataType31?) = onImageTextType31Click(data)

    /**
     * The page list is a MutableLiveData, so a new observer gets the latest rows; the other
     * streams are SingleLiveEvents for one-shot events such as dialogs, messages and navigation.
     */
    private val pageData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    private val actionConfirmationEvent: SingleLiveEvent<ActionConfirmationData> = SingleLiveEvent()
    private val scanQrTitle: SingleLiveEvent<String> = SingleLiveEvent()
    private val commandEvent: SingleLiveEvent<Event> = SingleLiveEvent()
    private val deeplinkUrl: SingleLiveEvent<String> = SingleLiveEvent()
    private val message: SingleLiveEvent<String> = SingleLiveEvent()

    override val itemsLiveData: MutableLiveData<List<UniversalRvData>>
        get() = pageData

    override val actionConfirmationLiveData: SingleLiveEvent<ActionConfirmationData>
        get() = actionConfirmationEvent

    override val titleLiveData: SingleLiveEvent<String>
        get() = scanQrTitle

    override val actionLiveData: SingleLiveEvent<Event>
        get() = commandEvent

    /**
     * Despite its name, this stream carries deeplink URLs from deeplink clicks and from unlink
     * responses.
     */
    override val subtitleLiveData: SingleLiveEvent<String>
        get() = deeplinkUrl

    override val messageLiveData: SingleLiveEvent<String>
        get() = message

    override val overlayLiveData: MutableLiveData<NitroOverlayData>
        get() = overlayState

    /**
     * Reloading is just a fresh fetch; the loader is shown again and the map is rebuilt on
     * success.
     */
    override fun reload() = getFawUserProfileInfo()

    /**
     * The loader is posted before the coroutine starts, so the screen shows loading even while the
     * repository call suspends.
     */
    override fun getFawUserProfileInfo() {
        showFullPageLoader(true)

        viewModelScope.launch(Dispatchers.Main) {
            val resource = userRepository.getUserProfile()
            handleProfileResource(resource)
        }
    }

    /**
     * A null resource or an unmatched status falls into the else branch and leaves the overlay as
     * it is.
     */
    private fun handleProfileResource(resource: Resource<ResponseDataWrapper>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                hideFullPageNCV(true)
                // Clear Previous Map
                actionConfirmationMap.clear()
                // Set Up Data
                resource?.data?.let { itemsLiveData.postValue(pageDataCurator.toRvData(it)) }
                resource?.data?.data?.attributes?.meta?.alertInfo?.let {
                    // Keys are action type strings; showConfirmationOrRun looks them up with the
                    // exact action type of the tapped item.
                    actionConfirmationMap = pageDataCurator.toActionMap(it) as HashMap<String, ActionConfirmationData?>
                }
                // tracking
                eventTrackerHelper.trackView("")
            }
            Resource.Status.LOADING -> {}
            Resource.Status.ERROR -> {
                // Shows the retry overlay; its refresh listener calls onRetry.
                showNoContent(true)
            }
            else -> {}
        }
    }

    private fun handleUnlinkResource(resource: Resource<MessageDeeplinkData>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                // UserUnlinked is posted before the SDK logout, and the message falls back to a
                // bundled string when the response has none.
                actionLiveData.postValue(Event(UserUnlinked, null))
                FoodAtWorkSDK.logout()
                messageLiveData.postValue(resource?.data?.message
                    ?: ResourceUtils.getString(R.string.msg_success_faw_unlink))
                // The deeplink is posted only when present, so observers never receive a null URL
                // from this path.
                if (resource?.data?.deeplink != null) subtitleLiveData.postValue(resource?.data?.deeplink)
                hideFullPageNCV(true)

            }
            Resource.Status.LOADING -> showFullPageLoader(true)
            Resource.Status.ERROR -> {
                hideFullPageNCV(true)
                messageLiveData.postValue(resource?.data?.message
                        ?: ResourceUtils.getString(R.string.msg_unable_to_link_account))
            }
            else -> {}
        }
    }

    private fun handleRemovalResource(resource: Resource<UserResponse>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                // Set up User Data
                resource?.data?.let { response ->
                    response.data?.let {
                        // User attributes are saved under the user id already held in
                        // PreferencesUserStorage.
                        it.attributes?.let { userData ->
                            FoodAtWorkSDK.saveUser(PreferencesUserStorage().userId, userData)
                        }
                    }
                }
                // External Message
                messageLiveData.postValue(ResourceUtils.getString(R.string.msg_success_company_removed))
                // No overlay is hidden here; the reload below shows the loader again and its
                // success or error path replaces it.
                actionLiveData.postValue(Event(CompanyRemoved, null))
                // Refresh
                getFawUserProfileInfo()
            }
            Resource.Status.LOADING -> showFullPageLoader(true)
            Resource.Status.ERROR -> {
                hideFullPageNCV(true)
            }
            else -> {}
        }
    }

    /**
     * Passing false skips both the click tracking and the confirmation lookup, so unlinking or
     * removal starts immediately.
     */
    override fun onAction(actionData: ActionItemData) {
        performAction(actionData, false)
    }

    override fun onImageTextType40Click(data: ImageTextSnippetDataType40?) {
        data?.clickAction?.let {
            handleClickAction(it)
        }
    }

    override fun onImageTextType45Click(data: ImageTextSnippetDataType45?) {
        data?.clickAction?.let {
            handleClickAction(it)
        }
    }

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        data?.buttonData?.clickAction?.let {
            handleClickAction(it)
        }
    }

    /**
     * Only ActionItemData tags are handled; any other tag is ignored. Passing true lets a
     * registered confirmation appear first.
     */
    override fun onItemAction(tag: Any?) {
        when (tag) {
            is ActionItemData -> performAction(tag,true)
        }
    }

    /**
     * Both matches ignore case and only record a cancel event; any other key does nothing.
     */
    override fun onActionKey(actionKey: String) {
        when {
            actionKey.equals("FAW_UNLINK_USER", true) -> {
                eventTrackerHelper.onUnlinkCancelClicked()
            }
            actionKey.equals("REMOVE_BENEFICIARY", true) -> {
                eventTrackerHelper.onRemoveCompanyCancelClicked()
            }
        }
    }

    override fun onTrackingAction(
        trackId: String?,
        trackingData: String,
        destination: String?,
        clickAction: ActionItemData?
    ) {
        clickAction?.let { handleClickAction(it) }
    }

    override fun onImageTextType47Click(data: ImageTextSnippetDataType47?) {
        data?.buttonData?.clickAction?.let {
            handleClickAction(it)
        }
    }

    private fun handleClickAction(action: ActionItemData) {
        // Comparison ignores case. If actionData is not a DeeplinkActionData, a null URL is set.
        // setValue is used here, so this must run on the main thread, as click callbacks do.
        if ("deeplink".equals(action.actionType, true)) {
            subtitleLiveData.setValue((action.actionData as? DeeplinkActionData)?.url)
        } else {
            performAction(action, true)
        }
    }

    /**
     * Example: the type "confirm_faw_unlink_user" with the flag true matches the first branch and
     * tracks onUnlinkClicked. The map lookup is case-sensitive, so if the map only has
     * "CONFIRM_FAW_UNLINK_USER", no entry is found and unlinking starts without a dialog.
     */
    private fun performAction(data: ActionItemData, isShowConfirmationAlert: Boolean) {
        when {
            data.actionType?.equals("CONFIRM_FAW_UNLINK_USER", true) == true
                    || data.actionType?.equals("FAW_UNLINK_USER", true) == true -> {
                if (!isShowConfirmationAlert)
                    triggerUnLinking()
                else {
                    eventTrackerHelper.onUnlinkClicked()
                    data.actionType?.let { actionType ->
                        showConfirmationOrRun(actionType) { triggerUnLinking() }
                    }
                }
            }
            data.actionType?.equals("CONFIRM_REMOVE_BENEFICIARY", true) == true
                    || data.actionType?.equals("REMOVE_BENEFICIARY", true) == true -> {
                if (!isShowConfirmationAlert)
                    triggerCompanyRemoval()
                else {
                    eventTrackerHelper.onRemoveCompanyClicked()
                    data.actionType?.let { actionType ->
                        showConfirmationOrRun(actionType) { triggerCompanyRemoval() }
                    }
                }
            }
            // Only the title is emitted; the view reacts to it. Action types matching no branch
            // are dropped.
            data.actionType?.equals("SCAN_QR", true) == true -> {
                titleLiveData.value = ResourceUtils.getString(R.string.title_scan_company_qr)
            }
        }
    }

    /**
     * A key mapped to null counts as having no confirmation, so the action runs directly.
     */
    private var actionConfirmationMap: HashMap<String, ActionConfirmationData?> = HashMap()

    private fun triggerUnLinking() {
        // The loader is shown inside the Main coroutine before the suspending call, and the result
        // is handled on the same dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            showFullPageLoader(true)
            val resource = userRepository.unLinkFoodWorkAccount()
            handleUnlinkResource(resource)
        }
    }

    private fun triggerCompanyRemoval() {
        viewModelScope.launch(Dispatchers.Main) {
            showFullPageLoader(true)
            val companyResource = userRepository.removeCompany()
            handleRemovalResource(companyResource)
        }
    }

    /**
     * Posts the confirmation alert registered for [actionKey], or runs [onOkClick] when there is none.
     */
    private fun showConfirmationOrRun(actionKey: String,
                                      onOkClick: () -> Unit) {
        val actionConfirmation = actionConfirmationMap[actionKey]
        if (actionConfirmation != null) {
            // The key is written onto the stored object itself, so the posted dialog data reports
            // which action it confirms; later posts reuse that object.
            actionConfirmation.actionKey = actionKey
            actionConfirmationLiveData.postValue(actionConfirmation)
        } else {
            onOkClick.invoke()
        }
    }

    /**
     * The show flag is not read; every call builds a fresh overlay and posts it to overlayState.
     */
    override fun showNoContent(show: Boolean) {
        val nitroOverlayData = NitroOverlayData()
        nitroOverlayData.sizeType = 1
        // The retry listener goes through onRetry rather than calling getFawUserProfileInfo
        // directly.
        nitroOverlayData.ncvRefreshClickListener = object : ClickListener {
            override fun onClick(v: View?) {
                onRetry()
            }
        }
        nitroOverlayData.overlayType = 1
        nitroOverlayData.ncvType = 2
        val ncvData = EmptyStateData(-1)
        ncvData.setIconRes(EmptyStateImages.somethingWentWrongImage)
        ncvData.title = ResourceUtils.getString(R.string.dialog_try_again_later)
        nitroOverlayData.noContentViewData = ncvData
        overlayState.postValue(nitroOverlayData)
    }


    /**
     * An empty body, so ignored taps have no side effects.
     */
    override fun onIgnored(tag: Any?) {
    }

    /**
     * Each create call builds a new view model from the same three collaborators, whatever
     * modelClass is asked for.
     */
    class ViewModelFactory(private val userRepository: FwUserProfileRepositoryImpl,
                           private val pageDataCurator: UserProfileMapper,
                           private val eventTrackerHelper: ProfileEventTracker):
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
                FwUserProfileViewModelImpl(userRepository, pageDataCurator, eventTrackerHelper) as T
    }
}
