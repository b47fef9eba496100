/*
 * Shows the benefits list and carries out the view model's one-shot actions. On view creation it
 * binds the view model to the layout, attaches the adapter, registers observers on the view
 * lifecycle, and then asks for items. List updates go to the adapter. Promo code, deep link and
 * page events become, in turn, a clipboard copy with a toast, a router call, or a call to the SDK
 * communicator.
 */
package com.library.tonguestun.faworderingsdk.zbenefits

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.aerobar.ToastHelper
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.databinding.BenefitsFragmentBinding
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.zbenefits.repository.BenefitsService
import com.library.tonguestun.faworderingsdk.zbenefits.repository.BenefitsRepositoryImpl as ZBenefitsApiImpl
import com.library.tonguestun.faworderingsdk.zbenefits.rv.BenefitsAdapter
import com.library.tonguestun.faworderingsdk.zbenefits.rv.ButtonPaddingDecoration
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.zdatakit.accessibility.LoginHelper

class ZomatoBenefitsFragment: BaseFragment() {

    private var binding: BenefitsFragmentBinding? = null
    /**
     * Built once per fragment instance from the stored user id and a network-backed API, so it
     * does not outlive the fragment.
     */
    private val viewModel: ZBenefitsViewModel = BenefitsViewModel(
        BenefitsRepositoryImpl(
            PreferencesUserStorage().userId,
            ZBenefitsApiImpl(
                RetrofitClient.Companion.createService(
                    BenefitsService::class.java
                )
            )
        )
    )
    private var adapter: BenefitsAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = BenefitsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
        observeData()
        // Runs after the observers are registered, so results and events from the first load reach
        // them.
        viewModel.loadItems()
    }

    private fun setupBinding() {
        // Lets layout bindings observe LiveData only while the view exists.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setViewModel(viewModel)

        // The view model becomes the adapter's action listener only if it implements that
        // interface; otherwise the adapter gets null.
        adapter = BenefitsAdapter(viewModel as? BenefitsAdapter.BenefitsActionListener)
        binding?.recyclerView?.setAdapter(adapter)
        binding?.recyclerView?.addItemDecoration(ButtonPaddingDecoration())
    }

    private fun observeData() {
        // A null list is skipped, which leaves the current rows in place.
        viewModel.getItems().observe(
            viewLifecycleOwner
        ) { items -> if (items != null) adapter?.replaceItems2(items) }
        viewModel.getCopyPromoCodeEvent().observe(viewLifecycleOwner) { promoCode: String? ->
            copyPromoCode(
                promoCode
            )
        }
        viewModel.getDeepLinkEvent().observe(
            viewLifecycleOwner
        ) { deepLink: String? ->
            openDeepLink(
                deepLink
            )
        }
        viewModel.getOpenPageEvent().observe(viewLifecycleOwner) { page: String? ->
            openPage(
                page
            )
        }
    }

    /**
     * The code is copied even when it is empty, but the toast appears only for a non-empty code.
     * Nothing happens once the fragment is detached.
     */
    private fun copyPromoCode(promoCode: String?) {
        val activity = activity
        activity?.let{
            LoginHelper.copyToClipboard(
                it,
                promoCode,
                ""
            )

            //show AeroBar if promo code is not empty
            if (!TextUtils.isEmpty(promoCode)) {
                val promoCodeMessage = ResourceUtils.getString(
                    R.string.zbenefit_promo_code_text, promoCode
                )
                ToastHelper.showToast(it, promoCodeMessage, true)
            }
        }
    }

    /**
     * Null or empty links are ignored.
     */
    private fun openDeepLink(deepLink: String?) {
        if (!TextUtils.isEmpty(deepLink)) {
            val activity = activity
            DeepLinkRouter2.openDeepLink(activity, deepLink!!)
        }
    }

    /**
     * Needs an attached activity and a non-empty page; pages go to the SDK communicator instead of
     * DeepLinkRouter2.
     */
    private fun openPage(page: String?) {
        val activity = activity
        if (activity != null && !TextUtils.isEmpty(page)) {
            FoodAtWorkSDK.communicator.openDeepLink(activity, page!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
