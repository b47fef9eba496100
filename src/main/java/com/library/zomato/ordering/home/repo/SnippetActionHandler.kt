/*
 * Routes every snippet tap from the home, search and similar lists to a single decision point.
 * Each interaction callback works out the tapped item and its click action. It then calls the
 * private handle method, which wraps both into SnippetClickHandlerData and passes them to
 * onSnippetAction. Tracking, video and quantity callbacks do nothing here, and a few of them
 * forward to open hooks that subclasses can fill in. The activity is reached only through a weak
 * reference and is read again on every action, so a tap that arrives after the screen is finishing
 * is ignored.
 */
package com.library.zomato.ordering.home.repo

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.home.data.SnippetClickHandlerData
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.callbacks.ClickActionHolder
import com.zomato.ui.lib.organisms.snippets.callbacks.ClickActionProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.accessibility.LoginHelper
import java.lang.ref.WeakReference

/**
 * The answer to every tap on a snippet of the home, search and similar lists: each callback
 * hands the snippet and its click action to [onSnippetAction], which opens the action's deeplink.
 * Screens subclass it to add their own steps (a postback after a tap, tracking a banner).
 * interactionSource names the list the taps come from.
 */
open class SnippetActionHandler(
    activity: FragmentActivity,
    protected val interactionSource: String
) : HomeSnippetInteraction {

    // Held weakly: view models keep this handler longer than the screen lives.
    private val activityRef = WeakReference(activity)

    /**
     * Null once the activity has been collected, is finishing or is destroyed, so every user below
     * checks for null before starting anything.
     */
    protected val activity: FragmentActivity?
        get() = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    /**
     * Opens the tapped snippet's action: a deeplink action's url goes to the deeplink router, a
     * dish added from search to its customisation or its menu; a tap without an action does nothing.
     */
    open fun onSnippetAction(snippet: Any?, data: SnippetClickHandlerData?) {
        // This is the payload inside the click action; if there is no click action or no payload,
        // both branches below are skipped and the tap does nothing.
        val actionData = data?.nextActionData?.actionData
        // Only a DeeplinkActionData yields a url; any other payload type leaves url null and falls
        // through to the dish check.
        val url = (actionData as? DeeplinkActionData)?.url
        val context = activity
        // The deeplink is checked first, so a non-empty url is always opened in preference to the
        // dish flow; an empty string counts as no url.
        if (!url.isNullOrEmpty() && context != null) {
            LoginHelper.openDeeplink(context, url)
        } else if (actionData is DishSearchCartDataModel && context != null) {
            // A dish added from search ("add_item_to_menu"): a customisable one first shows its
            // choices over this screen; either way its restaurant's menu opens with it in the order.
            if (actionData.isCustomizable) {
                // A dish with a null itemId is passed as an empty id; the fragment is shown on
                // this activity's fragment manager under the tag "CustomizationContainerFragment".
                CustomizationContainerFragment.newInstance(actionData.itemId.orEmpty(), actionData)
                    .show(context.supportFragmentManager, "CustomizationContainerFragment")
            } else {
                // If no menu bundle can be built for this context, nothing opens.
                actionData.getMenuCartBundle(context)?.let { MenuCartActivity.Launcher.startFromBundle(context, it) }
            }
        }
    }

    /**
     * No body here; a dismissed type 24 card arrives in this hook through onDismiss instead of
     * going to onSnippetAction.
     */
    open fun onType24Tracked(snippet: ImageTextSnippetDataType24?) {}

    /**
     * Reached from onItemBound with the bound horizontal list; the view may be null.
     */
    open fun onHorizontalRvAction(horizontalRvData: HorizontalRvData, view: View?) {}

    /**
     * Reached from the type 39 item click only when its view is non-null. That click does not open
     * the snippet's action; the separate type 39 snippet click does.
     */
    open fun onType39ViewBound(view: View, data: ImageTextSnippetDataType39?) {}

    /** The source a location search opened from these snippets is tracked under. */
    open fun getLocationSearchSource(): LocationSearchSource? = null

    /**
     * Nothing to reload at this level.
     */
    override fun refreshList() {}

    /**
     * When a callback passes no action, the snippet's own click action is used. snippetData is set
     * only when the snippet is a UniversalRvData; for a null snippet or any other type it is null.
     * For example, onAction(deeplink, trackingData, title, action) calls handle(null, action), so
     * only the action matters and the deeplink, tracking and title arguments are dropped.
     */
    private fun handle(snippet: Any?, clickAction: ActionItemData? = clickActionOf(snippet)) {
        onSnippetAction(snippet, SnippetClickHandlerData(nextActionData = clickAction, snippetData = snippet as? UniversalRvData))
    }

    /**
     * ClickActionProvider is tried first. If the snippet is not one, or its action is null,
     * ClickActionHolder is tried next. The result is null when neither applies, and the tap then
     * does nothing.
     */
    private fun clickActionOf(snippet: Any?): ActionItemData? =
        (snippet as? ClickActionProvider)?.clickAction ?: (snippet as? ClickActionHolder)?.clickAction

    override fun onAction(deeplink: String?, trackingData: String, title: String?, clickAction: ActionItemData?) = handle(null, clickAction)
    /**
     * Video callbacks are no-ops here, and playback is reported as ready at all times.
     */
    override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {}
    override fun isPlaybackReady(): Boolean = true
    /**
     * The action that the video showcase passes is used, not one read from the snippet data.
     */
    override fun onClickAction(actionItemData: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) = handle(snippetData, actionItemData)
    override fun onWatchTimeReported(trackingDataList: List<TrackingData>?, watchTime: Long) {}
    /**
     * This callback and the other single-argument snippet clicks below all open the snippet's own
     * click action, found through clickActionOf.
     */
    override fun onSnippetClick(snippetData: ImageTextSnippetDataType28?) = handle(snippetData)
    override fun onResCardAction(clickedObject: ZResCardBaseData?, clickAction: ActionItemData?) = handle(clickedObject, clickAction)
    override fun onTitleAction(titleData: TitleRvData) = handle(titleData)
    override fun onTextAction(text: String) {}
    /**
     * The tag's click action is passed explicitly, so it works whether or not the tag type
     * implements either click action interface.
     */
    override fun onTagClick(item: TagLayoutItemDataType1?) = handle(item, item?.clickAction)
    override fun onClick(imageTextSnippetDataType1: ImageTextSnippetDataType1?) = handle(imageTextSnippetDataType1)
    override fun onSnippetClick(data: ImageTextSnippetDataType11?) = handle(data)
    override fun onImageTextSnippetType12Clicked(data: ImageTextSnippetDataType12) = handle(data)
    override fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13) = handle(data)
    /**
     * When the argument is itself an ActionItemData, it is the action and also the snippet.
     * Otherwise its own click action is looked up. A null argument gives a null action and does
     * nothing.
     */
    override fun onAction(actionData: Any?) = handle(actionData, actionData as? ActionItemData ?: clickActionOf(actionData))
    override fun onClick(data: ImageTextSnippetDataType15?) = handle(data)
    override fun onClick(data: ImageTextSnippetDataType16?) = handle(data)
    override fun onSnippetClick(data: ImageTextSnippetDataType17?) = handle(data)
    override fun onItemClick(data: ImageTextSnippetDataType18?) = handle(data)
    override fun onItemTracked(data: ImageTextSnippetDataType18?) {}
    /**
     * The item's inner data is treated as the snippet, so its click action is the one opened; a
     * null banner item does nothing.
     */
    override fun onBannerClick(data: CarouselGalleryItem?) = handle(data?.data)
    override fun onItemClick(data: ImageTextSnippetDataType2?) = handle(data)
    override fun onClicked(data: ImageTextSnippetDataType21?) = handle(data)
    /**
     * This and the other tracking callbacks are left empty.
     */
    override fun onTracked(data: ImageTextSnippetDataType21?) {}
    override fun onItemClick(data: ImageTextSnippetDataType22?) = handle(data)
    override fun onDataTracked(data: ImageTextSnippetDataType22?) {}
    override fun onSnippetClicked(baseSnippetData: ImageTextSnippetDataType23?) = handle(baseSnippetData)
    /**
     * A dismissal is not a tap, so it goes to the tracking hook rather than to handle.
     */
    override fun onDismiss(data: ImageTextSnippetDataType24?) = onType24Tracked(data)
    override fun onItemClick(data: ImageTextSnippetDataType24?) = handle(data)
    override fun onSnippetClicked(data: ImageTextSnippetDataType25?) = handle(data)
    override fun onItemClick(itemData: ImageTextSnippetDataType29?) = handle(itemData)
    override fun onSnippetClick(data: ImageTextSnippetDataType3?) = handle(data)
    override fun onActionClicked(actionItemData: ActionItemData) = handle(null, actionItemData)
    override fun onBottomContainerClick(bottomContainer: ImageTextSnippetDataType38?) = handle(bottomContainer)
    override fun onTailClicked(data: ImageTextSnippetDataType38?) = handle(data)
    /**
     * The quantity buttons of type 38 do nothing in this class.
     */
    override fun onAddClicked(data: ImageTextSnippetDataType38?) {}
    override fun onSubtractClicked(data: ImageTextSnippetDataType38?) {}
    override fun onDeleteClicked(data: ImageTextSnippetDataType38?) {}
    override fun onItemClick(viewItem: View?, data: ImageTextSnippetDataType39?) {
        viewItem?.let { onType39ViewBound(it, data) }
    }
    override fun onSnippetClick(data: ImageTextSnippetDataType39?) = handle(data)
    override fun onSnippetClick(snippetData: ImageTextSnippetDataType4?) = handle(snippetData)
    override fun onSnippetClicked(data: ImageTextSnippetDataType40?) = handle(data)
    override fun onSnippetClick(data: ImageTextSnippetDataType41?) = handle(data)
    override fun onSnippetClick(snippetData: ImageTextSnippetDataType42?) = handle(snippetData)
    override fun onSnippetClick(data: ImageTextSnippetDataType43?) = handle(data)
    override fun onInteract(data: ImageTextSnippetDataType5?) = handle(data)
    override fun onInteract(data: ImageTextSnippetDataType6?) = handle(data)
    override fun onItemClick(data: ImageTextSnippetDataType7?) = handle(data)
    override fun onSnippetClick(snippetDataType8: ImageTextSnippetDataType8?) = handle(snippetDataType8)
    override fun onAction(data: ImageTextSnippetDataType9?) = handle(data)
    override fun onAction(data: ZHorizontalListActionData?) = handle(data)
    /**
     * Action-only callbacks like this one pass no snippet, so snippetData ends up null.
     */
    override fun onItemClick(item: ActionItemData?) = handle(null, item)
    /**
     * Tab selection is ignored; only the action click of a tab item opens anything.
     */
    override fun onTabItemSelected(selectedTabId: String, selectedItemId: String?) {}
    override fun onActionClick(actionData: ActionItemData, selectedTabId: String, selectedItemId: String?) = handle(null, actionData)
    override fun onAction(actionItemData: ActionItemData) = handle(null, actionItemData)
    override fun onItemBound(horizontalRvData: HorizontalRvData, view: View?) = onHorizontalRvAction(horizontalRvData, view)
    override fun onType31Click(data: ImageTextSnippetDataType31?) = handle(data)
    override fun onActionClick(actionItemData: ActionItemData?) = handle(null, actionItemData)
}
