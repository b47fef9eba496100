/*
 * Drives the booking confirmation screen. It asks InfinityConfirmationRepository for a
 * confirmation by order id, and populateConfirmation turns each returned section into one or more
 * row items in a UniversalAdapter. Load progress is kept as an integer state that setState maps
 * onto the NitroOverlayData overlay, whose refresh button calls retry. The order id saved by
 * loadConfirmation is reused by the rating follow-up and the invoice fetch, so loadConfirmation
 * must run before either. Taps inside rows reach the screen through the liveDataViewInteraction
 * LiveData shared with the renderers, while property changes reach bound views through
 * notifyPropertyChanged and notifyChange.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.infinity.search.viewrenderers.DummyRenderer
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.ActionItemDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.BookingDateTimeInfo
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.BookingDetails2
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.CancellationDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.CancellationSectionDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.GoldSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.MultiLineSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.PaymentDetails
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.QrCodeSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.RatingSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.RestaurantInfoSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.StateSection
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel.TypeData
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationResponse
import com.application.zomato.infinity.confirmation.models.InfinityInvoiceResponse
import com.application.zomato.infinity.confirmation.repositories.InfinityConfirmationRepository
import com.application.zomato.infinity.confirmation.renderers.InfinityFooterViewRenderer
import com.application.zomato.infinity.confirmation.renderers.InfinityQRViewRenderer
import com.application.zomato.infinity.confirmation.renderers.RestaurantContactViewRenderer
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.InfinityNavigator
import com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM
import com.application.zomato.infinity.misc.viewmodels.InfinityTitleSubTitleVM
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.infinity.misc.viewrenderers.GoldPurchaseRenderer
import com.application.zomato.infinity.misc.viewrenderers.KeyValueRenderer
import com.application.zomato.infinity.misc.viewrenderers.RatingRenderer
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.application.zomato.infinity.misc.viewrenderers.TextRenderer
import com.application.zomato.infinity.misc.viewrenderers.TitleSubTitleRenderer
import com.application.zomato.infinity.rating.model.InfinityRatingResponse
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotoViewModel
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.media.MediaCarouselListener
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.animators.BounceAnimator
import com.zomato.ui.lib.utils.rv.animators.RvItemAnimator
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.callbacks.ClickListener

class InfinityConfirmationViewModel constructor(
    val liveDataViewInteraction: MutableLiveData<InteractionModel>,
    private val repo: InfinityConfirmationRepository
) : InfinityObservableViewModel(), SnippetInteraction {

    /**
     * Nullable backing store for imageUrl; it stays null until the setter runs.
     */
    private var imageUrlValue: String? = null
    /**
     * Reads never return null: an unset value reads as an empty string, so bindings can use it
     * directly.
     */
    var imageUrl: String
        get() = imageUrlValue ?: ""
        set(value) {
            imageUrlValue = value
            // Tells data-binding observers of property id 261 to re-read imageUrl after each
            // assignment.
            notifyPropertyChanged(261)
        }
    /**
     * Only loadConfirmation writes this, and onRatingResponse and fetchByUrl both read it, so they
     * act on an empty id if loadConfirmation has not been called yet.
     */
    var orderId = ""
        private set
    /**
     * Filled from the title of a RestaurantInfoSection during addSection; the setter notifies
     * binding id 568 so the bound view updates.
     */
    var text: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(568)
        }

    override fun onResCardAction(
        clickedObject: ZResCardBaseData?,
        clickAction: ActionItemData?
    ) {
    }

    /**
     * One overlay instance lives for the whole ViewModel; updateLoadState mutates it in place
     * rather than replacing it, so any view bound to getOverlay keeps seeing the current state.
     */
    private val overlay =
        NitroOverlayData().apply {
            setSizeType(1)
            setProgressBarType(1)
            // The overlay's refresh button reuses retry, so a tap first switches the overlay to
            // loading and then asks the repository to reload.
            setNcvRefreshClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    retry()
                }
            })
        }
    /**
     * Starts at 100, the loading value, so the screen begins in the loading state before any
     * response arrives; setState is the only writer.
     */
    private var state: Int = 100

    /**
     * Built during construction from createRenderers; liveDataViewInteraction is a constructor
     * property, so it is already set when the renderers receive it.
     */
    val adapter = UniversalAdapter(createRenderers())
    private val callback = RestaurantPhotoViewModel(object : MediaCarouselListener {
        override val videoItemListener: VideoItemListener? = null

        override fun onGalleryClicked() = Unit

        override fun openMediaViewer(bundle: Bundle) = Unit
    })

    /**
     * Passes straight through to the repository's loading flag, so observers see the repository's
     * own events rather than a copy.
     */
    val repoStatus: SingleLiveEvent<Boolean>
        get() = repo.loadingState

    fun getOverlay() = overlay

    /**
     * Both this and getEmptyVisibility read the same state field, so they change together whenever
     * setState runs.
     */
    fun getProgressVisibility() =
        if (state == 300) View.VISIBLE else View.GONE

    fun getEmptyVisibility() =
        if (state == 300) View.VISIBLE else View.GONE

    /**
     * Reads the screen-level state field only; the currentState set on the rating item in
     * addSection does not affect this value.
     */
    fun getRatingVisibility() =
        if (state == 200) View.VISIBLE else View.GONE

    val screenWidth
        get() = ViewUtils.getStatusBarHeight()

    // 100 means loading, 400 means error, any other state counts as loaded
    fun setState(newState: Int) {
        // The overlay is updated first and the stored state second, then notifyChange makes every
        // bound getter, including the visibility ones, re-read the new value.
        when (newState) {
            100 -> {
                updateLoadState(LoadState.LOADING)
            }
            400 -> {
                updateLoadState(LoadState.FAILED)
            }
            else -> {
                updateLoadState(LoadState.LOADED)
            }
        }
        this.state = newState
        // notifyChange refreshes all bound properties at once, because several getters derive from
        // the single state field.
        notifyChange()
    }

    /**
     * Order matters: the overlay shows loading before the repository starts refreshing, so a fast
     * response cannot be overwritten by a late switch to loading.
     */
    fun retry() {
        setState(100)
        repo.refreshConfirmation()
    }

    /**
     * Saves the id before fetching so later rating and invoice calls refer to the same order; the
     * caller observes the returned LiveData and passes its value to populateConfirmation.
     */
    fun loadConfirmation(orderID: String): LiveData<InfinityConfirmationResponse> {
        orderId = orderID
        return repo.fetchConfirmation(orderID)
    }

    /**
     * Submits the rating for the given id; the result is meant to be passed back into
     * onRatingResponse.
     */
    fun fetchRating(orderID: String, rating: Int): LiveData<Resource<InfinityRatingResponse>> =
        repo.submitRating(orderID, rating)

    /**
     * Only a successful rating submission triggers a new confirmation request for the saved order
     * id; loading and error statuses fall through to the no-op branch.
     */
    fun onRatingResponse(resource: Resource<InfinityRatingResponse>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                repo.fetchConfirmation(orderId)
            }
            else -> Unit
        }
    }

    /**
     * Appends the saved order id to the caller's URL, for example url "invoice/" with orderId
     * "123" requests "invoice/123"; with no prior loadConfirmation the URL is sent unchanged.
     */
    fun fetchByUrl(url: String): LiveData<Resource<InfinityInvoiceResponse>> =
        repo.fetchInvoice(url + orderId)

    fun createItemDecoration(): RecyclerView.ItemAnimator =
        RvItemAnimator(BounceAnimator())

    /**
     * Clearing first makes repeated calls replace the list instead of appending duplicates.
     */
    fun populateConfirmation(response: InfinityConfirmationResponse) {
        adapter.clearItems()
        // A null sections list yields no section rows, but the trailing spacer below is still
        // added.
        for (item in response.sections ?: emptyList())
            addSection(item)

        // A grey spacer always closes the list, after whatever sections were added.
        adapter.addItem(
            SpaceVM.Companion.ItemData(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose),
                R.color.sushi_grey_100
            )
        )
    }

    /**
     * Chooses the overlay type from the load state and replaces the empty-state data on every
     * call, so data from an earlier failure does not carry over.
     */
    fun updateLoadState(state: LoadState) {
        with(overlay) {
            // A fresh EmptyStateData is built each time; only the FAILED branch changes its type.
            val nitroEmptyState = EmptyStateData()
            when (state) {
                LoadState.LOADING -> {
                    setOverlayType(2)
                }
                LoadState.LOADED -> {
                    setOverlayType(0)
                }
                LoadState.FAILED -> {
                    setOverlayType(1)
                    // On failure the empty-state type depends on connectivity at that moment: 1
                    // when the app reports a network connection, 0 when it does not.
                    nitroEmptyState.type =
                        if (NetworkUtils.isAppNetworkConnected())
                            1
                        else
                            0
                }
                else -> {
                    setOverlayType(0)
                }
            }
            // Applied after the when block, so every branch, including loading and loaded, resets
            // the overlay's no-content data.
            setNoContentViewData(nitroEmptyState)
        }
    }

    /**
     * Converts one response section into adapter rows, appended after the rows already added; a
     * section whose data matches none of the branches adds nothing.
     */
    private fun addSection(data: TypeData) {
        // A new separator per call, so the side padding set for RestaurantInfoSection cannot leak
        // into separators added for later sections.
        val separatorItemData = SeparatorItemData(R.color.sushi_grey_100)
        when (val obj = data.data) {
            is RestaurantInfoSection -> {
                adapter.addItem(RestaurantContactVM.Companion.ItemData(obj))
                // Only the restaurant block's separator gets side padding; the QR, gold and
                // multi-line separators span the full width.
                separatorItemData.sidePadding =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                adapter.addItem(separatorItemData)
                // A missing title or title text leaves the text property at its previous value
                // instead of clearing it.
                obj.title?.text?.let {
                    text = it
                }
            }

            is BookingDateTimeInfo -> {
                // Date row: the key is styled grey 700 and has no bottom padding, so the guest row
                // below sits directly under it.
                adapter.addItem(
                    KeyValueVM.Companion.ItemData(
                        ZTextData.create(
                            13,
                            TextData(
                                obj.dateKey,
                                ColorData("grey", "700")
                            )
                        ),
                        ZTextData.create(
                            23,
                            TextData(obj.dateValue)
                        ),
                        LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        )
                    )
                )

                // Guest row: it uses a base top padding in place of the extra top padding of the
                // date row, so the two read as one block.
                adapter.addItem(
                    KeyValueVM.Companion.ItemData(
                        ZTextData.create(
                            13,
                            TextData(
                                obj.guestKey,
                                ColorData("grey", "700")
                            )
                        ),
                        ZTextData.create(
                            23,
                            TextData(obj.guestValue)
                        ),
                        LayoutConfigData(
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        )
                    )
                )
                // The rules link is added only when both the rules object and its action text are
                // present; the whole rules object travels as extraData so the row's renderer can
                // act on it.
                val rules = obj.rules
                if (rules != null) {
                    // This local text shadows the text property, so the assignment here never
                    // triggers the property setter or its notification.
                    val text = rules.actionData?.text
                    if (text != null) {
                        adapter.addItem(
                            InfinityTextVM.Companion.ItemData(
                                ZTextData.create(
                                    23,
                                    TextData(text, ColorData("blue", "500"))
                                ),
                                LayoutConfigData(
                                    R.dimen.sushi_spacing_between_large,
                                    R.dimen.sushi_spacing_loose,
                                    R.dimen.sushi_spacing_extra,
                                    R.dimen.sushi_spacing_extra
                                ),
                                extraData = obj.rules
                            )
                        )
                    }
                }
            }

            is QrCodeSection -> {
                // QR code row followed by a full-width separator.
                adapter.addItem(InfinityQRVM.Companion.ItemData(obj))
                adapter.addItem(separatorItemData)
            }

            is RatingSection -> {
                // A null flag counts as false, so the rating row appears only when the server
                // sends true.
                if (obj.shouldShowRatingSection == true) {
                    with(InfinityRatingVM.Companion.InfinityRatingData(obj.ratingData)) {
                        obj.ratingData?.rating?.let {
                            // A positive existing rating marks the item with state 200; a zero,
                            // negative or null rating leaves the item's default state.
                            if (it > 0)
                                currentState = 200
                        }
                        adapter.addItem(this)
                    }
                }
            }

            is CancellationSectionDetails -> {
                // Heading row for the cancellation block, built from the section's own title data.
                adapter.addItem(
                    InfinityTextVM.Companion.ItemData(
                        ZTextData.create(25, obj.title),
                        LayoutConfigData(
                            R.dimen.sushi_spacing_loose,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        )
                    )
                )
                // Each cancellation detail becomes a key/value row whose bottom spacing comes from
                // InfinityNavigator.getSpacingForCount applied to the item's bottomPadding; a null
                // list adds only the heading and the closing spacer.
                if (obj.listCancellationDetails != null) {
                    for (item in obj.listCancellationDetails) {
                        adapter.addItem(
                            KeyValueVM.Companion.ItemData(
                                ZTextData.create(
                                    13,
                                    item.title
                                ),
                                ZTextData.create(
                                    23,
                                    item.subtitle
                                ),
                                LayoutConfigData(
                                    R.dimen.dimen_0,
                                    InfinityNavigator.getSpacingForCount(item.bottomPadding),
                                    R.dimen.sushi_spacing_extra,
                                    R.dimen.sushi_spacing_extra
                                )
                            )
                        )
                    }
                }
                // A white spacer closes the cancellation block whether or not any detail rows were
                // added.
                adapter.addItem(
                    SpaceVM.Companion.ItemData(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        R.color.color_white
                    )
                )
            }

            is BookingDetails2 -> {
                // Counter for alternating row backgrounds across categories, starting at zero.
                var i = 0
                for (category in obj.categories ?: emptyList()) {
                    // Missing title, subtitle or quantity become empty strings, so every category
                    // still produces a row of three texts.
                    var title: String = category.title?.text ?: ""
                    var subtitle: String = category.subtitle?.text ?: ""
                    // Quantity is numeric data shown through toString; for example 2 becomes "2"
                    // and null becomes "".
                    var quantity: String = category.quantity?.toString() ?: ""
                    // Even positions get grey 100 and odd ones white: the first, third and fifth
                    // categories are grey and the second and fourth are white. This is a resolved
                    // color value, unlike the color resource ids passed to SpaceVM items.
                    val bgColor =
                        if (i % 2 == 0)
                            ResourceUtils.getColor(R.color.sushi_grey_100)
                        else
                            ResourceUtils.getColor(R.color.color_white)
                    i++
                    adapter.addItem(
                        InfinityTitleSubTitleVM.Companion.ItemData(
                            ZTextData.create(
                                24,
                                TextData(title, ColorData("black", "700"))
                            ),
                            ZTextData.create(
                                12,
                                TextData(subtitle, ColorData("grey", "700"))
                            ),
                            ZTextData.create(
                                24,
                                TextData(quantity, ColorData("grey", "700"))
                            ),
                            bgColor
                        )
                    )
                }
            }

            is GoldSection -> {
                // Gold purchase row followed by a full-width separator.
                adapter.addItem(InfinityGoldPurchaseVM.Companion.ItemData(obj))
                adapter.addItem(separatorItemData)
            }

            is PaymentDetails -> {
                // Payment footer row: it uses the fixed reply icon in black and carries the
                // section data so the footer renderer can pass it on through
                // liveDataViewInteraction.
                adapter.addItem(
                    InfinityFooterVM.Companion.ItemData(
                        obj.title?.text ?: "",
                        InfinityFooterVM.paymentLabel,
                        obj.iconURL ?: "",
                        data.data,
                        layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        ),
                        icon = ResourceUtils.getString(R.string.icon_font_reply_fill),
                        color = ResourceUtils.getColor(R.color.sushi_black)
                    )
                )
            }

            is CancellationDetails -> {
                // Cancellation footer row: it has the same layout and icon as the payment row and
                // differs only in its label and data.
                adapter.addItem(
                    InfinityFooterVM.Companion.ItemData(
                        obj.title?.text ?: "",
                        InfinityFooterVM.cancelLabel,
                        obj.iconURL ?: "",
                        data.data,
                        layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        ),
                        icon = ResourceUtils.getString(R.string.icon_font_reply_fill),
                        color = ResourceUtils.getColor(R.color.sushi_black)
                    )
                )
            }

            is ActionItemDetails -> {
                // Action footer row: unlike the payment and cancellation rows, the icon glyph and
                // its color come from the server data, resolved through the application context.
                adapter.addItem(
                    InfinityFooterVM.Companion.ItemData(
                        obj.title?.text ?: "",
                        InfinityFooterVM.chatLabel,
                        obj.iconURL ?: "",
                        data.data,
                        layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        ),
                        icon = obj.icon?.code,
                        color = ZomatoApp.getInstance().applicationContext.getColorFromData(obj.icon?.color)
                    )
                )
            }

            is MultiLineSection -> {
                // A white top spacer separates the multi-line block from the preceding rows.
                adapter.addItem(
                    SpaceVM.Companion.ItemData(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                        R.color.color_white
                    )
                )
                // Each line's bottom padding is mini when the server sends 8 and base for any
                // other value or null; for example lines with 8, 4 and null give mini, base and
                // base. Every line shares the section background, which falls back to yellow 100
                // when bgColor is null.
                for (item in obj.multiLineList ?: emptyList()) {
                    adapter.addItem(
                        InfinityTextVM.Companion.ItemData(
                            ZTextData.create(
                                34,
                                item.label
                            ),
                            LayoutConfigData(
                                R.dimen.sushi_spacing_pico,
                                if (item.bottomPadding == 8) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_base,
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_extra
                            ),
                            obj.bgColor
                                ?: ColorData("yellow", "100")
                        )
                    )
                }

                // A small white spacer and then a full-width separator close the multi-line block.
                adapter.addItem(
                    SpaceVM.Companion.ItemData(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                        R.color.color_white
                    )
                )
                adapter.addItem(separatorItemData)
            }

            is StateSection -> {
                // A single state line with extra padding on all sides, colored by the server's
                // stateColor.
                adapter.addItem(
                    InfinityTextVM.Companion.ItemData(
                        ZTextData.create(
                            34,
                            obj.stateText
                        ),
                        LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        ),
                        obj.stateColor,
                        17
                    )
                )
            }
        }
    }

    /**
     * These renderers draw the items that addSection and populateConfirmation add, so an item type
     * added there needs a matching renderer in this list. Renderers built with
     * liveDataViewInteraction report row taps into it.
     */
    private fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return mutableListOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>(
            DummyRenderer(),
            SeparatorRenderer2(),
            SpaceRenderer(),
            TitleSubTitleRenderer(),
            TextRenderer(liveDataViewInteraction),
            InfinityFooterViewRenderer(liveDataViewInteraction),
            InfinityQRViewRenderer(),
            GoldPurchaseRenderer(liveDataViewInteraction),
            RatingRenderer(liveDataViewInteraction),
            RestaurantContactViewRenderer(liveDataViewInteraction),
            KeyValueRenderer()
        )
    }

    companion object {
        /**
         * Gives the ViewModel its interaction LiveData and repository, which the default factory
         * cannot supply.
         */
        class ViewModelFactory(
            private val liveDataViewInteraction: MutableLiveData<InteractionModel>,
            private val repo: InfinityConfirmationRepository
        ) : ViewModelProvider.NewInstanceFactory() {

            /**
             * modelClass is not checked; this always builds an InfinityConfirmationViewModel and
             * casts it to T, so the factory must only be used to request this class.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return InfinityConfirmationViewModel(liveDataViewInteraction, repo) as T
            }
        }
    }
}
