/*
 * Shows a customization screen for one menu item: a billboard header with image, price, calories,
 * tags, nutrients and description, a restaurant card, a list of customization groups, and an add
 * button. onCreate resolves the page data and the host-provided repository and coroutine scope,
 * then builds a NextPageViewModel; if data or scope is missing it closes the activity instead.
 * onFragmentViewReady wires the views and then subscribes to the view model's LiveData. From then
 * on the renderers' listeners push choices into the view model, which publishes list items, button
 * state and text, progress and error state back to the views. Collapsing the app bar drives the
 * overlay alpha, the toolbar icon tint and the status bar style.
 */
package com.library.zomato.ordering.healthy.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.deeplink.DeeplinkRegistry
import com.library.zomato.ordering.healthy.HealthyMealCustomizationActivity
import com.library.zomato.ordering.healthy.viewmodels.NextPageViewModel
import com.library.zomato.ordering.healthy.catalogue.CustomizationRepository
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.data.NutrientsData
import com.library.zomato.ordering.healthy.data.ResCardData
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.renderers.ChooseManyCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseOneCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.FooterRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationSectionRenderer
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem
import android.animation.ArgbEvaluator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.buttonSet.ItemCheckListener
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup
import com.zomato.ui.android.emptyStates.NoContentView
import com.zomato.ui.android.progressView.ZProgressView
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.zimageloader.ZImageLoader

import kotlinx.coroutines.CoroutineScope

import java.io.Serializable

/**
 * The lateinit view and adapter fields are assigned in onFragmentViewReady. The view model is
 * nullable, so every call through it quietly does nothing when onCreate could not build one.
 */
class HealthyMealCustomizationFragment : LocationFragment() {
    /**
     * The host activity implements this to close the screen. The fragment reaches it by a soft
     * cast, so in an activity without it the back icon and a successful add do nothing.
     */
    interface ActivityCallback {
        fun showFinish()
    }

    companion object Factory {
        /**
         * Uses the given bundle as the arguments unchanged; a null bundle leaves the arguments
         * null, so onCreate finds neither item id nor intent data.
         */
        fun create(bundle: Bundle?): HealthyMealCustomizationFragment {
            return HealthyMealCustomizationFragment().apply {
                this.arguments = bundle
            }
        }

        /**
         * Writes into the caller's bundle when one is given and creates a new one only for null. A
         * null categoryId is stored as null and read back as null in onCreate.
         */
        fun createForItem(bundle: Bundle?, itemId: String, categoryId: String?): HealthyMealCustomizationFragment {
            val bundle = bundle ?: Bundle()
            bundle.apply {
                putString("EXTRA_ITEM_ID", itemId)
                putString("EXTRA_CATEGORY_ID", categoryId)
            }
            return create(bundle)
        }
    }

    private lateinit var zToolbar: ZToolBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var addButton: ZButton
    private lateinit var adapter: UniversalAdapter
    /**
     * Stays null when the repository is missing even though page data came from the arguments, so
     * the screen can render with no view model behind it.
     */
    private var viewModel: NextPageViewModel? = null
    /**
     * Lets showBillBoard run its setup once; later calls return early unless reload is true.
     */
    private var billBoardShown: Boolean = false

    /**
     * Interpolates the toolbar icon tint from fromColor (white, app bar expanded) to toColor
     * (black, collapsed).
     */
    private val rgbEvaluator: ArgbEvaluator by lazy {
        ArgbEvaluator()
    }

    private val fromColor: Int by lazy {
        ResourceUtils.getColor(R.color.sushi_white)
    }

    private val toColor: Int by lazy {
        ResourceUtils.getColor(R.color.sushi_black)
    }

    /**
     * Listener for choose-one groups: selecting a choice adds its item to the view model and
     * deselecting removes it.
     */
    private val buttonSetListener: ItemCheckListener<CustomizationItem> = object : ItemCheckListener<CustomizationItem> {
        override fun onItemDeselected(baseModel: CustomizationItem) {
            viewModel?.onRemoveItem(baseModel.item)
        }

        override fun onItemSelected(baseModel: CustomizationItem) {
            viewModel?.onAddItem(baseModel.item)
        }
    }

    /**
     * Listener for choose-many groups: a check forwards the item to onClearItem and an uncheck to
     * onUpdateItem.
     */
    private val checkboxListener = object : ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem> {
        override fun onItemChecked(baseModel: CustomizationItem) {
            viewModel?.onClearItem(baseModel.item)
        }

        override fun onItemUnchecked(baseModel: CustomizationItem) {
            viewModel?.onUpdateItem(baseModel.item)
        }

        // Allows a check only when a view model exists and reports the group valid; a null view
        // model refuses every check.
        override fun canCheck(baseModel: CustomizationItem): Boolean {
            return viewModel?.isGroupValid(baseModel.group) == true
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.healthy_meal_customization_fragment
    }

    override fun getSearchSource(): LocationSearchSource {
        return LocationSearchSource.CONSUMER_SEARCH
    }

    /**
     * Page data is resolved in order: a NextPageDataHealthy serialized under "intent_data";
     * otherwise, from a CustomizationRepository, its nextPageData; otherwise, from any other
     * repository, the menu item found by a non-empty item id; otherwise null. A value under
     * "intent_data" of another type fails the soft cast and also falls through to the repository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val itemId = arguments?.getString("EXTRA_ITEM_ID")
        val categoryId = arguments?.getString("EXTRA_CATEGORY_ID")

        // The repository comes from the host context only when that context is a
        // ComponentProvider; otherwise it is null.
        val repository = (context as? ComponentProvider)?.provide(MenuCartRepository::class.java)
        val pageData = arguments?.getSerializable("intent_data")?.let {
            it as? NextPageDataHealthy
        } ?: kotlin.run {
            repository?.let {
                if(repository is CustomizationRepository) {
                    repository.nextPageData
                } else if (!itemId.isNullOrEmpty()) {
                    NextPageDataHealthy.createData(repository.findMenuItem(itemId!!, categoryId))
                } else {
                    null
                }
            }
        }

        // The host must also provide a CoroutineScope. Without it, or without page data, the
        // activity finishes and no view model is created.
        val responseCallback = (context as? ComponentProvider)?.provide(CoroutineScope::class.java)
        if (pageData == null || responseCallback == null) {
            activity?.finish()
        } else {
            // ViewModelProvider keeps one instance per fragment store, so the factory with these
            // arguments is used only when no instance exists yet, and a recreated fragment gets
            // the existing view model.
            viewModel = pageData.let { data ->
                repository?.let { repository ->
                    ViewModelProvider(this, NextPageViewModel.PageViewModelFactory(data, categoryId, responseCallback, repository)).get(NextPageViewModel::class.java)
                }
            }
        }
    }

    /**
     * setupSnippet must run first because it assigns recyclerView and addButton, which the later
     * steps use. observeViewModel runs last because its observers write into the adapter, the
     * button and the toolbar-tinted views.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)
        setupSnippet(view)
        setupRecyclerView()
        setupAppBar()
        setupToolbar()
        setupAddButton()
        observeViewModel()
    }

    /**
     * This screen has no location container.
     */
    override fun getLocationContainer(): FrameLayout? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Places a new ZToolBar inside the layout's Toolbar. Its background is transparent and its
     * icons are white so it sits over the billboard image. setupAppBar's listener later retints
     * the icons through zToolbar.
     */
    private fun setupToolbar(): ZToolBar {
        zToolbar = ZToolBar(context, ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION).also {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            toolbar?.addView(it)
            it.setLeftIconType(0)
            it.setOnLeftIconClickListener(View.OnClickListener {
                (activity as? ActivityCallback)?.showFinish()
            })
            it.setLeftIconVisible(true)

            //setting rounded ripple feedback color for tap on action items
            it.setCustomFeedbackForActions(com.zomato.ui.android.R.drawable.nitro_toolbar_feedback)
            it.setCustomToolbarColor(ResourceUtils.getColor(R.color.color_transparent))
            it.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))
        }
        return zToolbar
    }

    /**
     * The add button starts disabled and is enabled only by the view model's enabled LiveData.
     */
    private fun setupSnippet(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        addButton = view.findViewById(R.id.button)
        addButton.isEnabled = false
    }

    /**
     * Only the renderers are set up here; the rows arrive later through replaceItems in
     * observeViewModel.
     */
    private fun setupRecyclerView() {
        adapter = UniversalAdapter(createAdapterItems())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * A click closes the screen only when onAddClicked returns true. Any other result, including a
     * null view model, leaves the screen open.
     */
    private fun setupAddButton() {
        addButton.setOnClickListener {
            if (viewModel?.onAddClicked() == true){
                (activity as? ActivityCallback)?.showFinish()
            }
        }

        // When the view model emits next-page data, the restaurant menu is opened on top, and only
        // if the host is a HealthyMealCustomizationActivity. The menu cart model must be
        // Parcelable, because the hard cast throws otherwise.
        viewModel?.observeNextPage()?.observe(this,
                Observer<NextPageDataHealthy> { response ->
                    (activity as? HealthyMealCustomizationActivity)?.let { activity ->
                        val menuCartModel = response.getMenuCartModel()
                        val extras = Bundle().apply {
                            putParcelable("init_model", menuCartModel as Parcelable)
                            putBoolean("IS_BOTTOM_SHEET_MODE", true)
                        }

                        // The intent comes from the registered deeplink handler for the restaurant
                        // id. With no handler the intent is null, the query params bundle is never
                        // attached, and EXTRA_INTENT is stored as null.
                        val intentCallback = DeeplinkRegistry.handler
                        val intent = intentCallback?.buildIntent(activity, menuCartModel.resId)
                        val bundle = Bundle().apply {
                            // Query params that are not Serializable become null through the soft
                            // cast.
                            putSerializable("query_params_map", menuCartModel.queryParams as? Serializable)
                        }
                        intent?.putExtra("EXTRA_BUNDLE", bundle)
                        extras.putParcelable(Intent.EXTRA_INTENT, intent)
                        OrderSDK.openMenu(menuCartModel.resId, activity, extras, null, "")
                    }
                })
        // The empty or error state's refresh action asks the view model to reload.
        requireView().findViewById<NoContentView>(R.id.no_content_view).setOnRefreshListener(View.OnClickListener {
            viewModel?.onRetry()
        })
    }

    /**
     * Starts with a light status bar. The offset listener maps collapse to a ratio: verticalOffset
     * runs from 0 (expanded) to -totalScrollRange (collapsed). For example, with a range of 400
     * and an offset of -100 the ratio is 0.25, giving overlay alpha 0.25, icons a quarter of the
     * way from white to black, and a dark status bar. At -300 the ratio is 0.75 and the status bar
     * turns light.
     */
    private fun setupAppBar() {
        setStatusBar(CurrentStatusBar.LIGHT)
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appbarlayout: AppBarLayout, verticalOffset: Int) {
                val totalScrollRange = appbarlayout.totalScrollRange
                // A zero scroll range counts as fully collapsed (1f), which also avoids dividing
                // by zero.
                val offset = if (totalScrollRange == 0) 1f else Math.abs(verticalOffset.toFloat()) / totalScrollRange
                val billboardOverlayView = requireView().findViewById<View>(R.id.billboard_overlay_view)
                billboardOverlayView.alpha = offset
                // Icons are retinted only while bill_board_container is visible; otherwise they
                // keep their last color.
                if (isBillBoardShowing()) {
                    val argbEvaluator = rgbEvaluator.evaluate(offset, fromColor, toColor) as Int
                    setToolbarIconsColor(argbEvaluator)

                }
                setStatusBar(if (offset > 0.5f) CurrentStatusBar.LIGHT else CurrentStatusBar.DARK)
            }
        }
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBarLayout.addOnOffsetChangedListener(listener)
    }

    /**
     * Reads the visibility of bill_board_container itself, not of billBoardLayout, which
     * showBillBoard makes visible.
     */
    private fun isBillBoardShowing(): Boolean {
        val view: FrameLayout = requireView().findViewById<FrameLayout>(R.id.bill_board_container)
        return view.visibility == View.VISIBLE
    }

    private enum class CurrentStatusBar {
        LIGHT, DARK
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private fun setStatusBar(currentStatusBar: CurrentStatusBar) {
        val activity = activity
        if (activity != null) {
            if (currentStatusBar == CurrentStatusBar.LIGHT) {
                StatusBarHelper.setLightStatusBar(activity)
            } else {
                StatusBarHelper.clearLightStatusBar(activity)
            }
        }
    }

    private fun setToolbarIconsColor(color: Int) {
        zToolbar.setToolbarIconsColor(color)
    }

    /**
     * Each pageData emission binds the restaurant card and then registers another menuItemData
     * observer. That observer captures this pageData for pricing. Menu items without an image skip
     * all billboard, pricing, calorie, tag, nutrient, disclaimer and description binding.
     */
    private fun observeRestaurant() {
        viewModel?.pageData?.observe(this, Observer<NextPageDataHealthy> { pageData: NextPageDataHealthy ->
            bindRestaurantCardView(pageData.resCardData)
            viewModel?.menuItemData?.observe(this, Observer<ZMenuItem> { zMenuItem: ZMenuItem ->
                // only items with an image are shown on the billboard
                (if (zMenuItem.imageUrl.isNullOrEmpty()) {
                    null
                } else {
                    zMenuItem
                })?.let { minMenuItemForBillBoard: ZMenuItem ->
                    bindPricingView(pageData, minMenuItemForBillBoard)
                    showBillBoard(minMenuItemForBillBoard)
                    bindCalorieCardView(minMenuItemForBillBoard.nutrition?.calorie)
                    // Tags are rebuilt only when the item has a tag list; a null list leaves the
                    // earlier tags in place.
                    minMenuItemForBillBoard.tags?.let { tags ->
                        requireView().findViewById<FlexboxLayout>(R.id.tagLayout).let {
                            addTagViews(it, tags)
                        }
                    }
                    addNutrientViews(minMenuItemForBillBoard.nutrition?.nutrients)
                    bindDisclaimerView(minMenuItemForBillBoard.nutrition?.disclaimerText)
                    setDescription(minMenuItemForBillBoard.desc)

                }
            })
        })
    }

    /**
     * The flag is set before the null check, so a call with a null item still uses up the one-time
     * show. The image height is screen width divided by 1.5; for example, 1080 px gives 720 px.
     */
    private fun showBillBoard(item: ZMenuItem?, reload: Boolean = false) {
        if (billBoardShown && !reload) {
            return
        }
        billBoardShown = true

        item?.let {
            val height = (ViewUtils.getScreenWidth() / 1.5).toInt()
            // Starts a fade transition on the container so the visibility change below is
            // animated.
            TransitionManager.beginDelayedTransition(
                    requireView().findViewById<FrameLayout>(R.id.bill_board_container), Fade(Fade.IN))


            val billboard = requireView().findViewById<AppCompatImageView>(R.id.billboard_image)
            billboard.layoutParams.height = height
            val billBoardContainer = requireView().findViewById<ConstraintLayout>(R.id.billBoardLayout)
            billBoardContainer.visibility = View.VISIBLE

            ZImageLoader.load(billboard, null, it.imageUrl, 0, null, R.drawable.ic_bg, R.drawable.ic_bg)
            // the tag icon takes the left slot when a calorie card is present, else the right one
            val imageTagIcon: ZRoundedImageView
            val hideImageView: ZRoundedImageView
            // With calories present the calorie card occupies the right, so the tag icon goes
            // left; the unused slot is hidden.
            if (it.nutrition?.calorie != null) {
                imageTagIcon = requireView().findViewById(R.id.imageTagIconLeft)
                hideImageView = requireView().findViewById(R.id.imageTagIconRight)
            } else {
                imageTagIcon = requireView().findViewById(R.id.imageTagIconRight)
                hideImageView = requireView().findViewById(R.id.imageTagIconLeft)
            }
            hideImageView.visibility = View.GONE
            ZImageLoader.load(imageTagIcon, null, it.getItemTagImageUrl(), 0)


            // Text type 36 in the primary text color is used for the item name.
            val billBoardTitleData: ZTextData = ZTextData.create(
                    type = 36,
                    textData = TextData(it.name),
                    textColorAttr = android.R.attr.textColorPrimary)
            requireView().findViewById<ZTextView>(R.id.billBoardTitle).bindZTextData(billBoardTitleData)

            // Produces the tag only when its text is non-empty. A missing tag, text or empty text
            // falls to the run block, which hides the label.
            it.imageTag?.let { imageTag: TagData ->
                imageTag.tagText?.text?.let {
                    if(it.isNotEmpty()) {
                        imageTag
                    } else {
                        null
                    }
                }
            }?.let { textImageTagData: TagData ->
                requireView().findViewById<ZTextView>(R.id.image_tag_text)?.visibility = View.VISIBLE
                requireView().findViewById<ZTextView>(R.id.image_tag_text)?.text = textImageTagData.tagText?.text ?: ""
                // The tag color falls back to black when the tag's color data does not resolve.
                // The background is skipped when the fragment has no context.
                context?.let { context ->
                    val color =
                            context.getColorFromData(textImageTagData.tagColorData)
                                    ?: context.resources.getColor(R.color.sushi_black)
                    val cornerRadius = context.resources.getDimension(com.zomato.ui.lib.R.dimen.sushi_spacing_micro)
                    requireView().findViewById<ZTextView>(R.id.image_tag_text).setRoundedBackground(color, floatArrayOf(0f, 0f, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f), 0, 0)
                }
            }
                    ?: kotlin.run {
                        requireView().findViewById<ZTextView>(R.id.image_tag_text)?.visibility = View.GONE
                    }
        }
    }

    /**
     * With no card data the card is hidden and the plain separator is shown instead; with data it
     * is the reverse.
     */
    private fun bindRestaurantCardView(data: ResCardData?) {
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.restaurant_card)
        if (data == null) {
            linearLayout.visibility = View.GONE
            requireView().findViewById<NitroZSeparator>(R.id.separator).visibility = View.VISIBLE
            return
        }
        requireView().findViewById<NitroZSeparator>(R.id.separator).visibility = View.GONE
        linearLayout.visibility = View.VISIBLE
        val title = linearLayout.findViewById<ZTextView>(R.id.res_title)
        val imageView = linearLayout.findViewById<ZRoundedImageView>(R.id.image)
        val subtitle = linearLayout.findViewById<ZTextView>(R.id.res_subtitle)
        val rating = linearLayout.findViewById<ZTag?>(R.id.res_rating)
        // An image is loaded only when a URL exists; otherwise the view keeps whatever it showed
        // before.
        data.leftImage?.url?.let {
            ZImageLoader.load(imageView, null, it, 0, null, R.drawable.ic_bg, R.drawable.ic_bg)
        }

        title.text = data.title?.text
        subtitle.text = data.subtitle?.text

        // The rating tag is optional in the layout, so each use is null-guarded. It is shown only
        // when the data carries a rating.
        rating?.setTextFontWeight(600)
        if (data.rating != null) {
            rating?.visibility = View.VISIBLE
            rating?.setTagData(data.rating)
        } else {
            rating?.visibility = View.GONE
        }
    }

    /**
     * Hidden for empty text, yet the text is still assigned, so the view never keeps stale
     * content.
     */
    private fun setDescription(descriptionText:String){
        requireView().findViewById<ZTextView>(R.id.description).apply {
            visibility = if (TextUtils.isEmpty(descriptionText)) View.GONE else View.VISIBLE
        }
        requireView().findViewById<ZTextView>(R.id.description).apply {
            text = descriptionText
        }
    }


    /**
     * Currency comes from the page data and falls back to the item's own. Both derived texts use
     * the page-level discount percentage.
     */
    private fun bindPricingView(pageData: NextPageDataHealthy, item: ZMenuItem) {
        val currency: String = pageData.currency ?: item.currency
        val currencySuffixFlag: Boolean = pageData.isCurrencySuffix()
        val helper = MenuCartHelper2
        val discountedPrice: String? =
            helper.getDiscountedMinPriceText(item, currency, currencySuffixFlag, pageData.getSaltDiscountPercentage())
        val saving: String? =
            helper.getSavingsText(item, currency, currencySuffixFlag, pageData.getSaltDiscountPercentage())
        val minPriceText: String =
            helper.formatPrice(item.minPrice, currency, currencySuffixFlag)
        // The discounted price is written first and is overwritten with the plain minimum price
        // below when there is no saving text.
        requireView().findViewById<ZTextView>(R.id.subtitle).setText(discountedPrice)
        if (TextUtils.isEmpty(saving)) {
            requireView().findViewById<ZTextView>(R.id.subtitle2).visibility = View.GONE
            requireView().findViewById<ZTextView>(R.id.subtitle).text = minPriceText
        } else {
            requireView().findViewById<ZTextView>(R.id.subtitle2).visibility = View.VISIBLE
            // With a saving, subtitle2 shows the full minimum price struck through across its
            // whole length; for example, a 4-character price gets a span from 0 to 4.
            val spanString = SpannableString(minPriceText)
            spanString.setSpan(StrikethroughSpan(), 0, minPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<ZTextView>(R.id.subtitle2).text = spanString
        }
        // The item's own discount string takes precedence; otherwise the saving text is shown,
        // which may be empty or null.
        if (!TextUtils.isEmpty(item.discountString)) {
            requireView().findViewById<ZTextView>(R.id.subtitle3).text = item.discountString
        } else {
            requireView().findViewById<ZTextView>(R.id.subtitle3).text = saving
        }
    }

    /**
     * Does nothing when the view is gone. The data is passed even when null, and the card is
     * always set to the medium size.
     */
    private fun bindCalorieCardView(data: TextImageTagData?) {
        view?.let {
            val calorieInfoCardView =
                it.findViewById<CalorieInfoCardView>(R.id.calorie_info_card_layout)
            calorieInfoCardView?.setData(data)
            calorieInfoCardView?.setType(CalorieInfoCardView.Size.MEDIUM)
            calorieInfoCardView
        }
    }

    /**
     * Clears the container first, so a new emission replaces the tags instead of appending to
     * them.
     */
    private fun addTagViews(container: FlexboxLayout, tagList: List<TagData>) {
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (tag in tagList) {
            container.addView(ZImageTextSnippetType39.createTagView(tag, container, inflater))
        }
    }

    /**
     * Binds the disclaimer as type 12 text in grey 700 whenever the view exists, including when
     * data is null.
     */
    private fun bindDisclaimerView(data: TextData?) {
        val disclaimerTextView = requireView().findViewById<ZTextView>(R.id.disclaimerTextView)
        disclaimerTextView?.let{
            val disclaimerTextData: ZTextData = ZTextData.create(
                    type = 12,
                    textData = data,
                    colorResId = R.color.sushi_grey_700)
            it.bindZTextData(disclaimerTextData)
        }
    }

    /**
     * A null list hides the nutrient strip and returns. An empty list leaves it visible with the
     * old rows cleared and none added.
     */
    private fun addNutrientViews(list: List<NutrientsData>?) {
        val nutrientsData = list ?: return requireView().findViewById<HorizontalScrollView>(R.id.scrollview_nutrients_container).run {
            visibility = View.GONE
        }
            requireView().findViewById<HorizontalScrollView>(R.id.scrollview_nutrients_container).run {
                visibility = View.VISIBLE
            }

        // Widths depend on the strip's measured width, so the work waits for the next layout pass.
        // The listener unregisters itself first so it runs only once.
        requireView().findViewById<HorizontalScrollView>(R.id.scrollview_nutrients_container).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        requireView().findViewById<HorizontalScrollView>(R.id.scrollview_nutrients_container).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // four nutrients fit the visible width, separated by three 20dp gaps
                        val widthToBeApplied = ((requireView().findViewById<HorizontalScrollView>(R.id.scrollview_nutrients_container).width - ViewUtils.dpToPxSystem(20f) * 3) / 4).toInt()
                        // Old nutrients are cleared first, so a later menu item emission replaces
                        // them instead of appending to them.
                        requireView().findViewById<LinearLayout>(R.id.nutrients_container).removeAllViews()
                        nutrientsData.forEachIndexed { index, nutritionsData ->
                            val params = LinearLayout.LayoutParams(widthToBeApplied, LinearLayout.LayoutParams.WRAP_CONTENT)
                            // Only the last nutrient gets no end margin, so the gaps appear only
                            // between items.
                            if (index < nutrientsData.size - 1) {
                                params.marginEnd = ViewUtils.dpToPxSystem(20f).toInt()
                            }
                            val nutrientInfoView = NutrientInfoView(requireView().findViewById<HorizontalScrollView>(R.id.scrollview_nutrients_container).context).apply {
                                setData(nutritionsData)
                            }
                            val nutrientContainer = requireView().findViewById<LinearLayout>(R.id.nutrients_container)
                            nutrientContainer.addView(nutrientInfoView, params)
                        }
                    }
                })

    }

    /**
     * observeRestaurant is called first so its nested observer is in place before the list and
     * button observers.
     */
    private fun observeViewModel() {
        observeRestaurant()
        // Copies the emitted list into a new ArrayList before handing it to the adapter.
        viewModel?.items?.observe(this, Observer<List<UniversalRvData>> { adapterItems: List<UniversalRvData> ->
            adapter.replaceItems(ArrayList(adapterItems))
        })
        // The enabled LiveData must never emit null; the !! throws if it does.
        viewModel?.enabled?.observe(this, Observer<Boolean?> { isEnabled -> addButton.isEnabled = isEnabled!! })
        // observeHeaderText supplies the add button's label.
        viewModel?.observeHeaderText()?.observe(this, Observer<SpannableString?> { text -> addButton.setText(text) })
        // A null emission is treated as false: the empty-state view is hidden and its content
        // marked not visible.
        viewModel?.getVisibility()?.observe(this, Observer<Boolean?> { visible ->
            val visibility = if (visible == true) View.VISIBLE else View.GONE
            val noContentView = requireView().findViewById<NoContentView>(R.id.no_content_view)
            noContentView.visibility = visibility
            NoContentView.setContentVisible(requireView().findViewById(R.id.no_content_view), visible ?: false)
        })

        viewModel?.getUpdateProgressVisibility()?.observe(this, Observer<Boolean?> { showProgress ->
            val progressVisibility = if (showProgress == true) View.VISIBLE else View.GONE
            requireView().findViewById<ZProgressView>(R.id.progress_view).visibility = progressVisibility
        })
        // headerText is shown as the red error message (type 23); it is separate from the button
        // label set above.
        viewModel?.headerText?.observe(this, Observer<TextData?> { textData ->
            val zTextData = ZTextData.create(
                    type = 23,
                    textData = textData,
                    colorResId = R.color.sushi_red_500)
            requireView().findViewById<ZTextView>(R.id.error_msg).bindZTextData(zTextData)
        })
    }

    /**
     * Each renderer is cast to the common ViewRenderer2 type so that all five fit in one list for
     * UniversalAdapter. The two customisation renderers carry this fragment's listeners.
     */
    fun createAdapterItems() =  listOf(
            SeparatorRenderer2() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
            ChooseManyCustomisationRenderer(checkboxListener) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
            ChooseOneCustomisationRenderer(buttonSetListener) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
            MenuCustomisationSectionRenderer() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
            FooterRenderer() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>
    )
}
