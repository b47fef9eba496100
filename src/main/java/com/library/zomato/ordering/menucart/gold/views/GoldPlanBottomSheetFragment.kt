/*
 * Shows a full-screen bottom sheet dialog with a title, subtitle, optional action button and an
 * image or looping animation, above a plan page fragment that OrderSDK builds. Its setup travels
 * as a serializable InitModel in the arguments bundle. onSaveInstanceState copies those arguments
 * into the saved state, so onViewCreated can read the same model after recreation; with no model
 * it dismisses at once. After that, onActivityCreated expands the sheet to screen height. A plan
 * result goes to the hosting context when it is a GoldPlanResultListener, and the sheet closes
 * after any result, value or button tap.
 */
package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.gold.GoldDismissListener
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.ComponentLocator
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setTextOrHide
import java.io.Serializable

class GoldPlanBottomSheetFragment :
    BaseBottomSheetProviderFragment(),
    GoldPlanResultListener,
    GoldDismissListener,
    ComponentLocator,
    ComponentProvider {

    companion object Factory {

        /**
         * Stores the model under the "initmodel" key that readInitModel reads back; being
         * Serializable lets it be copied into saved state later.
         */
        fun newInstance(initModel: InitModel): GoldPlanBottomSheetFragment {
            return GoldPlanBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("initmodel", initModel)
                }
            }
        }
    }

    private var rootView: View? = null
    private var imageContainer: ViewGroup? = null
    private var image: ZRoundedImageView? = null
    private var animationView: ZLottieAnimationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with an AppTheme wrapper, so views in the layout resolve theme
        // attributes from AppTheme rather than from the transparent dialog style set in onCreate.
        rootView = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
            .inflate(R.layout.bottomsheet_gold_plan_fragment, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the model comes from savedInstanceState, which holds the copy of the
        // arguments made in onSaveInstanceState; a missing model closes the sheet.
        val isRecreating = savedInstanceState != null
        val initModel = readInitModel(if (isRecreating) savedInstanceState else arguments)
        if (initModel != null) {
            bindContent(initModel)
            addPlanFragment(initModel)
        } else {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Full screen height serves both as peek height and as the root height, so the sheet opens
        // fully expanded and covers the screen.
        val screenHeight = ViewUtils.getScreenHeight()
        setupBottomSheet(rootView, screenHeight)
        ViewUtils.setViewHeight(rootView, screenHeight)
    }

    private fun bindContent(initModel: InitModel) {
        val data = initModel.data
        rootView?.findViewById<ZTextView?>(R.id.title).setTextOrHide(
            GoldDialogHelper.replaceAmountPlaceholder(data.title, initModel.replaceWith.orEmpty())
        )
        rootView?.findViewById<ZTextView?>(R.id.subtitle).setTextOrHide(data.subtitle)
        // A tap dispatches the click action through an ActionDispatcher found via provide, which
        // resolves it from a parent, then dismisses even when no action is set; the button is
        // hidden when its text is null or blank.
        rootView?.findViewById<ZLinkButton?>(R.id.action_button)?.let { button ->
            button.setOnClickListener {
                data.button?.clickAction?.let { clickAction ->
                    provide(ActionDispatcher::class.java)?.handleAction(clickAction)
                }
                dismiss()
            }
            button.setLinkText(data.button?.text.orEmpty())
            button.visibility = if (data.button?.text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // Tapping the content area outside the plan page closes the sheet.
        rootView?.findViewById<View?>(R.id.content)?.setOnClickListener {
            dismiss()
        }
        bindImage(data.image)
    }

    private fun addPlanFragment(initModel: InitModel) {
        // A plan page fragment restored by the child fragment manager is kept as it is.
        if (childFragmentManager.findFragmentByTag("plan_page") != null) {
            return
        }
        // The "plan_page" tag given here is what the check above finds after recreation; if
        // OrderSDK returns null, the container stays empty.
        val fragment = OrderSDK.getInstance().getFragment(
            initModel.data.getParams(),
            initModel.resultRequired
        )
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment,
                    "plan_page"
                )
                .commit()
        }
    }

    /**
     * An animation URL wins over a static image: ImageData carrying both shows only the looping
     * animation, and with neither the whole container is hidden.
     */
    private fun bindImage(data: ImageData?) {
        imageContainer = view?.findViewById(R.id.image_container)
        image = imageContainer?.findViewById(R.id.image)
        animationView = imageContainer?.findViewById(R.id.animation_view)

        val animationUrl = data?.animationData?.url
        if (!animationUrl.isNullOrEmpty()) {
            animationView?.setAnimationFromUrl(animationUrl.orEmpty())
            animationView?.repeatCount = LottieDrawable.INFINITE
            image?.visibility = View.GONE
            animationView?.visibility = View.VISIBLE
            imageContainer?.visibility = View.VISIBLE
            animationView?.playAnimation()
        } else if (!data?.url.isNullOrEmpty()) {
            image.loadImage(data)
            image?.visibility = View.VISIBLE
            animationView?.visibility = View.GONE
            imageContainer?.visibility = View.VISIBLE
        } else {
            imageContainer?.visibility = View.GONE
        }
    }

    private fun readInitModel(args: Bundle?): InitModel? {
        // The safe cast yields null both for a missing key and for a value of another type.
        return args?.getSerializable("initmodel") as? InitModel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies every argument, including "initmodel", into the saved bundle that onViewCreated
        // reads on recreation.
        outState.putAll(arguments)
    }

    override fun onDismiss() {
    }

    /**
     * The source reported to the host is the one stored in the InitModel, not the incoming
     * parameter; the sheet is dismissed whether or not the host listens.
     */
    override fun onPlanResult(source: Int, result: GoldPlanResult) {
        val initModel = readInitModel(arguments)
        if (initModel != null) {
            (context as? GoldPlanResultListener)?.onPlanResult(initModel.source, result)
        }
        dismiss()
    }

    /**
     * Any value closes the sheet.
     */
    override fun onValue(s: String) {
        dismiss()
    }

    /**
     * Returns this fragment when the requested class is ComponentLocator or one of its supertypes;
     * every other class is looked up through findParentProvider.
     */
    override fun <T> provide(clazz: Class<T>): T? {
        return if (clazz.isAssignableFrom(ComponentLocator::class.java)) {
            this as? T
        } else {
            findParentProvider(clazz)
        }
    }

    private fun setupBottomSheet(view: View?, peekHeight: Int) {
        if (view == null) {
            return
        }

        // The behavior belongs to the root view's parent, the dialog's sheet container;
        // BottomSheetBehavior.from throws if that view carries no BottomSheetBehavior.
        val sheetBehavior = BottomSheetBehavior.from(view.parent as View)
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior?.peekHeight = peekHeight
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * data supplies the texts, image and plan fragment params; resultRequired is passed to
     * OrderSDK.getFragment; source is echoed in onPlanResult; replaceWith fills the title's amount
     * placeholder, with null treated as an empty string.
     */
    class InitModel(
        val data: GoldPlanPageData,
        val resultRequired: Boolean,
        val source: Int,
        val replaceWith: String?
    ) : Serializable
}
