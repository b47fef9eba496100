/*
 * Routes menu and cart navigation requests to screens hosted by a single FragmentActivity.
 * Depending on the request, it shows dialog fragments and bottom sheets through that activity's
 * support fragment manager, adds or removes a customization fragment in a container view, or
 * starts activities with intents built from the incoming Bundle. The activity is held only weakly,
 * from attach until closeScreen. Each navigation method does its work through withActivity or
 * getActivity, so a call made before attach, after closeScreen, or after the activity has been
 * collected does nothing, and newMenuBottomSheet returns null in those cases. Many methods read
 * fixed Bundle keys, so callers must supply the keys each method reads.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.data.InstructionBottomSheetType
import com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.healthy.view.HealthyMealCustomizationFragment
import com.library.zomato.ordering.hygiene.model.InitModel
import com.library.zomato.ordering.hygiene.view.HygieneFragment
import com.library.zomato.ordering.instructions.view.GenericInstructionsBottomSheet
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.viewmodels.MenuBottomSheetData
import com.library.zomato.ordering.menucart.views.BoxMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.newpromos.PromoActivity
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.restaurant.coreFeatures.CoreFeaturesFragment
import com.library.zomato.ordering.restaurant.hyperpure.HyperPureFragment
import com.library.zomato.ordering.tamperproof.TamperProofFragment
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.reviews.display.view.ReviewsParentFragment
import com.zomato.library.payments.linkpaytm.LinkWalletActivity
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Holds no screen state of its own apart from the activity reference, so one instance can be
 * re-attached to a new activity after a configuration change.
 */
class MenuFragmentNavigator : MenuCartNavigator {

    /**
     * Weak so the navigator never keeps a finished activity alive; null until attach is first
     * called.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * Only drops the reference and does not finish the activity; every later navigation call is a
     * no-op until attach is called again.
     */
    override fun closeScreen() {
        activityRef?.clear()
        activityRef = null
    }

    /**
     * Must run before any navigation call; calling it again replaces the previous activity.
     */
    fun attach(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Runs the block only while the activity is still reachable; otherwise the request is skipped
     * silently and the caller gets no signal.
     */
    private fun withActivity(block: (FragmentActivity) -> Unit) {
        getActivity()?.let(block)
    }

    private fun getActivity(): FragmentActivity? {
        return activityRef?.get()
    }

    override fun launchActivityWithExtras(bundle: Bundle?) {
        withActivity { activity -> OrderUtils.startOrderSdk(activity, bundle) }
    }

    /**
     * Shows MenuSearchFragment as a dialog under the tag "MenuSearchFragment". Unlike
     * showHealthyMealCustomization, it does not look up an existing instance first.
     */
    override fun refreshView() {
        withActivity { activity ->
            (MenuSearchFragment.create()).show(activity.supportFragmentManager, "MenuSearchFragment")
        }
    }

    override fun startLocationSearch(config: LocationSearchActivityStarterConfig?, requestCode: Int) {
        // A null config starts nothing; otherwise the request code is passed through unchanged to
        // LocationKit.
        withActivity { activity ->
            config?.let { LocationKit.instance.startForResult(activity, it, requestCode) }
        }
    }

    override fun showMenuCustomization(itemId: String) {
        withActivity { activity ->
            MenuCustomizationFragment.newInstance(itemId).show(activity.supportFragmentManager, "menu_customisation_fragment")
        }
    }

    override fun showEDV(itemId: String) {
        withActivity { activity ->
            EDVFragment.createWithItemId(itemId).show(activity.supportFragmentManager, "EDVFragment")
        }
    }

    override fun showBoxDetails(itemId: String, details: BoxDetails?) {
        withActivity { activity ->
            val fragment = BoxMenuCustomizationFragment.newInstance(itemId, details)
            fragment.show(activity.supportFragmentManager, "BoxMenuCustomizationFragment")
        }
    }

    override fun showHealthyMealCustomization(itemId: String, categoryId: String?) {
        withActivity { activity ->
            val fragmentManager = activity.supportFragmentManager
            // Guard against duplicates: if a HealthyMealCustomizationFragment is already
            // registered under the tag, for example after a quick second tap, the method returns
            // without adding another copy.
            val healthyMealCustomizationFragment = fragmentManager.findFragmentByTag("HealthyMealCustomizationFragment")
            if (healthyMealCustomizationFragment is HealthyMealCustomizationFragment) {
                return@withActivity
            }
            val bundle = Bundle()
            // A fresh empty Bundle is handed to createForItem together with the item id and the
            // optional category id.
            val fragment = HealthyMealCustomizationFragment.createForItem(bundle, itemId, categoryId)
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom_fade_in, R.anim.slide_out_bottom_fade_out)
            // The fragment is added to R.id.fragment_container under the same tag that the
            // lookup above and isVisible search for, so changing the tag breaks both the duplicate
            // check and the removal.
            fragmentTransaction.add(R.id.fragment_container, fragment, "HealthyMealCustomizationFragment")
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost that the change may be lost if the activity is later restored
            // from that saved state.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    // Dismisses the healthy meal customization screen if it is showing
    override fun isVisible(): Boolean {
        // Set to true only when a fragment was found and its removal was queued, so false means
        // nothing was dismissed, including when no activity is attached.
        var dismissed = false
        withActivity { activity ->
            val healthyMealFragment = activity.supportFragmentManager.findFragmentByTag("HealthyMealCustomizationFragment")
            // isAdded skips a fragment that the manager still knows by tag but that is not
            // currently added.
            if (healthyMealFragment != null && healthyMealFragment.isAdded) {
                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                // The same animation pair as in the add, so the slide-out exit animation plays on
                // removal.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom_fade_in, R.anim.slide_out_bottom_fade_out)
                fragmentTransaction.remove(healthyMealFragment)
                fragmentTransaction.commitAllowingStateLoss()
                dismissed = true
            }
        }
        return dismissed
    }

    override fun showChangeCustomization(itemId: String, actionType: Int) {
        withActivity { activity ->
            ChangeCustomizationFragment.FACTORY.newInstance(itemId, actionType).show(activity.supportFragmentManager, "ChangeCustomizationFragment")
        }
    }

    /**
     * Builds or reuses a fragment but never shows it. An existing fragment registered under tag is
     * returned whatever its class, so reuse only works if the caller shows the returned fragment
     * under that same tag. Types not listed in the when, and a missing activity, both yield null.
     */
    override fun newMenuBottomSheet(menuBottomSheetData: MenuBottomSheetData, compact: RestaurantCompact?, tag: String): Fragment? {
        var fragment: Fragment? = null
        val bottomSheetType = menuBottomSheetData.bottomSheetType
        val initModel = menuBottomSheetData.initModel
        getActivity()?.let {fragmentActivity->
            fragmentActivity.supportFragmentManager?.let {supportFragmentManager->
                when (bottomSheetType) {
                    BottomSheetType.HYGIENE_RATING -> {
                        val fragmentViewModel = supportFragmentManager.findFragmentByTag(tag)
                        // Example: a second call with the same tag while the first HygieneFragment
                        // is still in the manager returns that instance, and initModel is ignored.
                        fragment = fragmentViewModel ?: HygieneFragment.newInstance(initModel)
                    }
                    BottomSheetType.TRANSPARENCY -> {
                        val fragmentViewModel = supportFragmentManager.findFragmentByTag(tag)
                        fragment = fragmentViewModel
                            ?: CoreFeaturesFragment.newInstance(2)
                    }
                    BottomSheetType.HYPERPURE -> {
                        val fragmentViewModel = supportFragmentManager.findFragmentByTag(tag)
                        fragment = fragmentViewModel
                            ?: HyperPureFragment.newInstance(HyperPureFragment.InitModel(initModel.resId))
                    }
                    BottomSheetType.PACKAGING_QUALITY -> {
                        val fragmentViewModel = supportFragmentManager.findFragmentByTag(tag)
                        fragment = fragmentViewModel
                            ?: TamperProofFragment.newInstance(0)
                    }
                    BottomSheetType.REVIEWS -> {
                        val fragmentViewModel = supportFragmentManager.findFragmentByTag(tag)
                        // A null compact passes null to ReviewsParentFragment.newInstance.
                        fragment = fragmentViewModel ?: ReviewsParentFragment.newInstance(
                            compact?.let { rc -> RestaurantCompact(rc) })
                    }
                    else -> {
                    }
                }
            }
        }

        return fragment
    }

    /**
     * Opens an ACTION_VIEW intent for the Uri stored under "uri". A null bundle starts nothing,
     * and a bundle without that key produces an intent with no data Uri.
     */
    override fun openOrderTracking(bundle: Bundle?) {
        withActivity { activity ->
            bundle?.let { it ->
                val parcelable = it.getParcelable<Uri>("uri")
                val intent = Intent(Intent.ACTION_VIEW, parcelable)
                activity.startActivity(intent)
            }
        }
    }

    override fun openCheckout(bundle: Bundle?) {
        withActivity { activity ->
            bundle?.let {
                // Reads title, editTextHint, editTextSubtitle and specialInstructions from the
                // bundle, plus maxTextLength, which becomes -1 when absent; a null bundle shows
                // nothing.
                val specialInstructionsBottomSheet =
                    SpecialInstructionsBottomSheet.newInstance(
                        it.getString("title"), it.getString("editTextHint"),
                        it.getString("editTextSubtitle"), it.getString("specialInstructions"),
                        it.getInt("maxTextLength", -1)
                    )

                activity.supportFragmentManager?.let {
                    specialInstructionsBottomSheet.show(it, "special_instruction_fragment")
                }
            }
        }
    }

    override fun openCheckoutForResult(bundle: Bundle?, requestCode: Int) {
        withActivity { activity ->

            val intent = Intent(activity, OrderForSomeOneActivity::class.java)
            // Writes the request code into the caller's own Bundle under "requestcode" before the
            // extras are copied, so the caller sees that key afterwards. A null bundle still
            // starts OrderForSomeOneActivity, just without extras.
            bundle?.putInt("requestcode", requestCode)
            bundle?.let {
                intent.putExtras(it)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun openLogin(bundle: Bundle?) {
        withActivity { activity ->
            val intent = Intent(activity, PromoActivity::class.java)
            // If the key is absent or holds another type, the safe cast yields null and
            // PromoActivity is still started with request code 103 but without any promo extras.
            val model = bundle?.get("PROMO_INIT_MODEL_INTENT_KEY") as? PromoActivityIntentModel
            model?.let {
                intent.putExtra("PROMO_INIT_PAYMENT_ID", it.paymentId)
                intent.putExtra("PROMO_INIT_PAYMENT_MODE", it.paymentMode)
                intent.putExtra("PROMO_INIT_POSTBACK_PARAMS", it.postbackParams)
                // The cast selects the Serializable overload of putExtra for the nullable resId.
                intent.putExtra("PROMO_INIT_RES_ID", it.resId as Serializable?)
                intent.putExtra("PROMO_PAYMENT_METHOD_TYPE", it.paymentMethodType)
            }
            activity.startActivityForResult(intent, 103)
        }
    }

    override fun openOrderHistory(bundle: Bundle) {
        withActivity { activity ->
            OrderSDK.getInstance().openWithBundle(activity, bundle)
        }
    }

    override fun openSearch(bundle: Bundle?) {
        withActivity { activity ->
            bundle?.let {
                // Missing keys fall back to defaults: title becomes empty through orEmpty,
                // isCashOrder becomes false and res_id becomes 0, following the Bundle getter
                // defaults.
                val initModel = GenericInstructionsBottomSheet.InitModel(
                    title = it.getString("title").orEmpty(),
                    bottomSheetType = InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET.value,
                    bottomText = TextData(it.getString("editTextSubtitle")),
                    isCashOrder = it.getBoolean("isCashOrder"),
                    source = it.getString("source"),
                    resId = it.getInt("res_id")
                )
                activity.supportFragmentManager.let {
                    // Uses the same tag as the sheet in openProfile, so a tag lookup cannot tell
                    // the delivery and cooking instruction sheets apart.
                    GenericInstructionsBottomSheet.newInstance(initModel).show(it, "instruction_bottom_sheet")
                }
            }
        }
    }

    override fun openProfile(bundle: Bundle?) {
        withActivity { activity ->
            bundle?.let {
                val maxTextLength = it.getInt("maxTextLength", -1)
                // -1 is the sentinel for no limit. For example, an absent key reads as -1 and
                // becomes null, while 150 stays 150.
                val characterLimit = if (maxTextLength == -1) null else maxTextLength
                val sheetData = InstructionsBottomSheet.InitModel(
                    title = it.getString("title").orEmpty(),
                    bottomSheetType = InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET.value,
                    bottomText = TextData(it.getString("editTextSubtitle")),
                    maxTextLengthOrderLevel = characterLimit
                )

                activity.supportFragmentManager.let {
                    InstructionsBottomSheet.newInstance(sheetData).show(it,
                        "instruction_bottom_sheet")
                }
            }
        }
    }

    override fun startActivityForResult(bundle: Bundle?, requestCode: Int) {
        withActivity { activity ->
            val intent = Intent(activity, LinkWalletActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            activity.startActivityForResult(intent, requestCode)

        }
    }

    override fun navigateForResult(bundle: Bundle?, requestCode: Int) {
        withActivity { activity ->
            val intent = Intent(activity, PersonalDetailsActivity::class.java)
             // Like openCheckoutForResult, this changes the caller's Bundle by adding
             // "requestcode" before it is copied into the intent.
             bundle?.putInt("requestcode", requestCode)
            bundle?.let { intent.putExtras(it) }
            activity.startActivityForResult(intent, requestCode)

        }
    }

    override fun openPhotos(position: Int, restaurant: Restaurant?) {
        withActivity { activity ->
            restaurant?.let {  res->
                val bundle = Bundle()
                bundle.putInt("res_id", res.id)
                bundle.putString("res_name", res.name)
                bundle.putString("res_locality_verbose", res.localityVerbose)
                bundle.putString("res_thumb_image", res.thumbimage)
                bundle.putInt("position", position)
                val intent = Intent(activity, PhotosActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }

    override fun showPromoDetails(promoModel: PromoDetailsFragment.InitModel) {
        withActivity { activity ->
            (PromoDetailsFragment.create(promoModel)).show(activity.supportFragmentManager, "PromoDetailsFragment")
        }
    }

    override fun performAfterLogin(userLoggedInAction: UserLoggedInAction?) {
        withActivity { activity ->
            OrderUtils.startLoginForAction(activity, userLoggedInAction)
        }
    }

    override fun playVideo(data: BaseVideoData, playbackInfo: PlaybackInfo, resId: Int?) {
        withActivity { activity->
            FullScreenVideoPlayer0Activity.
            launchFromContext(activity, data, playbackInfo, 3,
                resId ?: 0)
        }
    }

}
