/*
 * Runs a dish-search customisation bottom sheet inside a container fragment and opens the menu
 * cart screen when cart data arrives. When the activity is created, the container builds a cart
 * view model from its arguments and starts observing its cart data. Only then does it show the
 * customisation sheet as a child, because the child gets the view model's repository through this
 * container's provide. When the sheet is dismissed it calls back, and the container dismisses
 * itself too.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.repo.CartRepositoryImpl
import com.library.zomato.ordering.menucart.repo.DishSearchMenuCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.viewmodels.DishSearchCartViewModel
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import java.io.Serializable

class CustomizationContainerFragment : BaseBottomSheetProviderFragment(),
    DishSearchMenuCustomizationFragment.DishSearchCustomisationListener {

    private var viewModel: DishSearchCartViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViewModel has to run first. Otherwise viewModel is still null, the observer is never
        // attached, and provide returns null to the child sheet.
        initViewModel()
        observeCartData()
        showCustomizationSheet()
    }

    private fun observeCartData() {
        viewModel?.dishSearchCartData?.observe(this, Observer { cartData ->
            (activity as FragmentActivity).let {
                // When getMenuCartBundle gives null, return@let leaves the lambda and no activity
                // is launched; every non-null emission launches the cart screen.
                MenuCartActivity.Launcher.startFromBundle(it, cartData.getMenuCartBundle(it) ?: return@let)
            }
        })
    }

    private fun initViewModel() {

        val itemId: String = arguments?.getString(ITEM_ID) ?: DEFAULT_ITEM_ID
        // The arguments must hold this key as a DishSearchCartDataModel, since this cast has no
        // fallback, unlike the item id above.
        val actionItemData = arguments?.getSerializable(ACTION_ITEM_DATA) as DishSearchCartDataModel

        // The cart is set up for delivery with the restaurant id from the action data, or 0 when
        // that id is null.
        val cartModel = MenuCartInitModel(
            actionItemData.resId ?: DEFAULT_RES_ID,
            OrderType.DELIVERY,
            false
        )

        val cartRepository: CartRepository2 = CartRepositoryImpl(cartModel)
        val repo = DishSearchMenuCartRepository(itemId, actionItemData, cartRepository)
        val factory = DishSearchCartViewModel.DishSearchCartViewModelFactory(repo)
        // The view model is scoped to this fragment, and the factory is used only when this owner
        // has no DishSearchCartViewModel yet.
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(DishSearchCartViewModel::class.java)
    }

    // Child fragments asking for the menu cart repository get the view model's repository
    override fun <T> provide(clazz: Class<T>): T? {
        // True when clazz is MenuCartRepository or one of its supertypes; asking for
        // MenuCartRepository returns viewModel.repository through an unchecked cast, or null if
        // viewModel is unset.
        return if (clazz.isAssignableFrom(MenuCartRepository::class.java))
            viewModel?.repository as T
        else
            super.provide(clazz)
    }

    /**
     * Called from the child sheet's onDismiss, so closing the sheet also closes this container.
     */
    override fun onDismissRequested() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val DEFAULT_ITEM_ID = ""
        private const val DEFAULT_RES_ID = 0
        private const val ACTION_ITEM_DATA = "action_item_data"
        private const val ITEM_ID = "item_id"

        /**
         * Stores the values that initViewModel later reads back under the same keys.
         */
        fun newInstance(
            itemId: String, actionItemData: Serializable
        ): CustomizationContainerFragment {
            val fragment = CustomizationContainerFragment()
            val bundle = Bundle()
            bundle.putString(ITEM_ID, itemId)
            bundle.putSerializable(ACTION_ITEM_DATA, actionItemData)
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun showCustomizationSheet() {
        // The sheet is shown on childFragmentManager, so its parentFragment is this container,
        // which its onDismiss casts to the listener.
        DishSearchMenuCustomizationFragment.newInstance("").apply {
            show(
                this@CustomizationContainerFragment.childFragmentManager,
                "DishSearchMenuCustomizationFragment"
            )
        }
    }
}
