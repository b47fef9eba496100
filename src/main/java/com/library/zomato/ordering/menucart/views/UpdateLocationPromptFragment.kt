/*
 * Shows a bottom sheet asking the user to set a precise location, built from a serializable
 * LocationPromptInitModel. newInstance puts the model in the arguments under "init_model";
 * onViewCreated reads it back from the arguments or from saved state, and onSaveInstanceState
 * writes it again under the same key. Binding fills the banner image and texts, can restack the
 * two buttons vertically, and sets button defaults. A button click logs analytics, then opens a
 * deeplink, runs the location settings action, or passes the click to the ActionListener, and
 * closes the sheet. Every dialog dismissal then calls fetchAddress, which reports the prompt type
 * and address id to the server.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationSettingsActionData
import com.library.zomato.ordering.order.address.v2.location.LocationApi
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.response.ApiStatus
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.permission.PermissionHelper
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable
import retrofit2.Call
import retrofit2.Response

class UpdateLocationPromptFragment : BaseBottomSheetProviderFragment() {

    /**
     * The listener is kept only in a field, not in the bundle, so a recreated fragment has none
     * until setActionListener is called again. It gets a click only when no non-blank deeplink
     * (and, for the primary button, no location settings action) handled it.
     */
    interface ActionListener {
        fun onPrimaryClick(data: ActionItemData?)
        fun onSecondaryClick(data: ActionItemData?)
    }

    /**
     * Serializable so it can travel in a Bundle. type goes to analytics and to the prompt API, and
     * buttonOrientation equal to "vertical" switches to the stacked button layout.
     */
    class LocationPromptInitModel(
        var image: ImageData?,
        var primaryButton: ButtonData?,
        var secondaryButton: ButtonData?,
        var title: ZTextData,
        var subtitle: ZTextData,
        var type: String,
        var buttonOrientation: String?,
    ) : Serializable

    companion object Factory {
        /**
         * The "init_model" key must match the key read in loadInitModel and written in
         * onSaveInstanceState.
         */
        fun newInstance(initModel: LocationPromptInitModel): UpdateLocationPromptFragment {
            val fragment = UpdateLocationPromptFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var initModel: LocationPromptInitModel? = null
    private var actionListener: ActionListener? = null

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Returns no view when the fragment has no activity. Otherwise the layout is inflated through
     * an AppTheme wrapper so its styles resolve against that theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        activity?.let {
            val contextThemeWrapper = ContextThemeWrapper(it, R.style.AppTheme)
            View.inflate(contextThemeWrapper, R.layout.layout_update_location_prompt, container)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation the model comes from the arguments; after recreation it comes from the
        // state saved by onSaveInstanceState.
        loadInitModel(if (savedInstanceState == null) arguments else savedInstanceState)
    }

    private fun loadInitModel(savedInsanceState: Bundle?) {
        // A missing or wrongly typed entry leads to dismiss(), yet binding still runs with a null
        // model: both buttons are hidden and analytics gets an empty type.
        initModel = (savedInsanceState?.getSerializable("init_model") as? LocationPromptInitModel).also {
            if (it == null) dismiss()
        }
        bindModel(initModel)
        OrderAnalytics.trackHomeSetPreciseLocationImpression(initModel?.type.orEmpty())
    }

    private fun bindModel(model: LocationPromptInitModel?) {
        ZImageLoader.load(requireView().findViewById<ZRoundedImageView>(R.id.bannerImage), null, model?.image?.url, 0, null, R.drawable.ic_bg, R.drawable.ic_bg)
        requireView().findViewById<ZTextView>(R.id.title)?.bindZTextData(model?.title)
        requireView().findViewById<ZTextView>(R.id.subtitle)?.bindZTextData(model?.subtitle)
        // applyButtonLayout reads the initModel field rather than the parameter; here both hold
        // the same model.
        applyButtonLayout()
        bindPrimaryButton(model)
        bindSecondaryButton(model)
    }

    private fun applyButtonLayout() {
        // Only the exact string "vertical" changes the layout; any other value, or null, keeps the
        // layout as inflated.
        if( initModel?.buttonOrientation == "vertical"){
            // clone copies the current constraints so that only the connections set below change;
            // applyTo writes them back to the layout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout))

            // The primary button is pinned to both parent edges with macro spacing, so it spans
            // the full width.
            constraintSet.connect(
                requireView().findViewById<ZButton>(R.id.primaryButton).id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            )
            constraintSet.connect(
                requireView().findViewById<ZButton>(R.id.primaryButton).id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            )

            // The secondary button goes under the primary button, with a nitro_vertical_padding_10
            // gap, and also spans the width.
            constraintSet.connect(
                requireView().findViewById<ZButton>(R.id.secondaryButton).id,
                ConstraintSet.TOP,
                requireView().findViewById<ZButton>(R.id.primaryButton).id,
                ConstraintSet.BOTTOM,
                ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_10)
            )

            constraintSet.connect(
                requireView().findViewById<ZButton>(R.id.secondaryButton).id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            )
            constraintSet.connect(
                requireView().findViewById<ZButton>(R.id.secondaryButton).id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            )


            constraintSet.applyTo(requireView().findViewById(R.id.constraint_layout))
        }
    }

    private fun bindSecondaryButton(model: LocationPromptInitModel?) {
        val secondaryButton = requireView().findViewById<ZButton>(R.id.secondaryButton)
        // Missing type and size default to "outline" and "large". These defaults are written into
        // the model's ButtonData, so they are saved with the model.
        model?.secondaryButton?.let {
            secondaryButton.visibility = View.VISIBLE
            if (it.type == null)
                it.type = "outline"
            if (it.size == null)
                it.size = "large"
            secondaryButton.bind(it)
        } ?: run {
            secondaryButton.visibility = View.GONE
        }
        // Analytics gets index 0 for this button. A non-blank deeplink is opened and the listener
        // is skipped; otherwise the listener gets the click action.
        secondaryButton?.setOnClickListener {
            this.context?.let { context ->
                OrderAnalytics.trackHomeSetPreciseLocationActionClicked(model?.type.orEmpty(), 0)
                val deeplinkActionData = model?.secondaryButton?.clickAction?.actionData as? DeeplinkActionData
                deeplinkActionData?.url?.takeIf { url -> url.isNotBlank() }?.also { uriString ->
                    LoginHelper.openDeeplink(context, uriString)
                    dismiss()
                    return@setOnClickListener
                }
                actionListener?.onSecondaryClick(model?.secondaryButton?.clickAction)
                dismiss()
            }
            // This runs after the let block too, so the sheet closes even when the fragment has no
            // context.
            dismiss()
        }
    }

    private fun bindPrimaryButton(model: LocationPromptInitModel?) {
        val primaryButton = requireView().findViewById<ZButton>(R.id.primaryButton)
        // Missing type and size default to "solid" and "large", written into the model as for the
        // secondary button.
        model?.primaryButton?.let {
            primaryButton.visibility = View.VISIBLE
            if (it.type == null)
                it.type = "solid"
            if (it.size == null)
                it.size = "large"
            primaryButton.bind(it)
        } ?: run {
            primaryButton.visibility = View.GONE
        }
        primaryButton?.setOnClickListener {
            this.context?.let { context ->
                OrderAnalytics.trackHomeSetPreciseLocationActionClicked(model?.type.orEmpty(), 1)
                var actionHandled = false
                val deeplinkActionData = model?.primaryButton?.clickAction?.actionData as? DeeplinkActionData
                val deeplink = deeplinkActionData?.url?.takeIf { url -> url.isNotBlank() }
                if (deeplink != null) {
                    LoginHelper.openDeeplink(context, deeplink)
                    actionHandled = true
                } else {
                    // With no deeplink, the provider maps the actionType to a class. Only
                    // LocationSettingsActionData is handled here: if location is enabled,
                    // LocationKit is started with the activity; otherwise location permission is
                    // requested. With no provider, another type or no activity (return@also),
                    // actionHandled stays false and the listener gets the click.
                    InitProviderHolder.provider?.also {
                        val type = model?.primaryButton?.clickAction?.actionType ?: ""
                        val clazz = it.resolveType(type)
                        if (clazz != null && clazz == LocationSettingsActionData::class.java) {
                            val ctx = activity ?: return@also
                            if (LocationKit.isLocationEnabled()) {
                                val locationKit = LocationKit.instance
                                locationKit.onActivityStarted(ctx)
                            } else {
                                PermissionHelper.requestLocationPermission(ctx)
                            }
                            actionHandled = true
                        }
                    }
                }
                // Only clicks not handled by a deeplink or the location settings action reach the listener
                if (!actionHandled) {
                    actionListener?.onPrimaryClick(model?.primaryButton?.clickAction)
                    dismiss()
                }
            }
            // As with the secondary button, the sheet is dismissed whether or not a context was
            // available.
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model is saved only when it is non-null, so a recreation after a missing model finds
        // nothing and dismisses again.
        initModel?.also {
            outState.putSerializable("init_model", it)
        }
    }

    // Sends the prompt type and the address id from the primary button's deeplink to the server
    fun fetchAddress() {
        val deeplinkActionData = initModel?.primaryButton?.clickAction?.actionData as? DeeplinkActionData
        val deeplink = deeplinkActionData?.url
        val addressType = initModel?.type
        // Nothing is sent without a non-blank type and deeplink. For a deeplink whose query holds
        // address_id=42, the id sent is "42".
        if (addressType.isNullOrBlank() || deeplink.isNullOrBlank()) {
            return
        }
        val addressId = Uri.parse(deeplink)?.getQueryParameter("address_id")

        // A deeplink with no address_id parameter, or an empty one, sends nothing.
        if (addressId.isNullOrBlank()) {
            return
        }
        // The !! depends on the non-blank check of addressType above, read from the same field.
        // The result is left to AddressFetchCallback.
        RetrofitServiceFactory.createService(LocationApi::class.java).promptAction(NetworkUtils.getVersionMap(), initModel?.type!!, addressId).enqueue(AddressFetchCallback())
    }

    /**
     * Both handlers are empty, so success and failure are ignored and the request is
     * fire-and-forget.
     */
    class AddressFetchCallback : ApiCallback<ApiStatus>() {
        override fun onFailureImpl(call: Call<ApiStatus>, t: Throwable) {
        }
        override fun onResponseImpl(call: Call<ApiStatus>, response: Response<ApiStatus>) {
        }
    }

    /**
     * Every dismissal of the dialog, whether from a button or otherwise, sends the address prompt
     * action through fetchAddress.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        fetchAddress()
    }


}
