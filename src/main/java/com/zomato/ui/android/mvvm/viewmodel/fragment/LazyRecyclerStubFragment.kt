/*
 * Fixes the lazily inflated layout to recycler_view_fragment and, once that layout is inflated,
 * hands the view model to its binding as the RecyclerViewCallbacks.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.os.Bundle
import android.view.View
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.RecyclerViewFragmentBinding
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel

abstract class LazyRecyclerStubFragment<ADAPTER_TYPE : ItemAdapter<RvItem>, V : RecyclerViewOverlayViewModel<ADAPTER_TYPE>> : LazyViewModelStubFragment<V>() {

    private var recyclerBinding: RecyclerViewFragmentBinding? = null


    final override fun getLayoutResId(): Int {
        return R.layout.recycler_view_fragment
    }

    final override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // Must run first, because the parent creates the view model here and the binding needs it
        // below.
        super.onFragmentViewReady(view,savedInstanceState)
        // Runs from the stub's inflate listener, so the stub's binding exists here.
        recyclerBinding = getBinding()
        recyclerBinding?.setViewModel(getViewModel() as RecyclerViewCallbacks?)
    }

}
