/*
 * Creates the view model only when the lazy stub inflates, passing no saved state, and forwards
 * start, stop and destroy to it; until then these calls do nothing.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.os.Bundle
import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

abstract class LazyViewModelStubFragment<T : BaseViewModel> : LazyStubFragment() {

    private var viewModel: T? = null

    protected fun getViewModel() = viewModel

    protected abstract fun createViewModel(savedState: BaseViewModel.SavedState?): T?

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        viewModel = createViewModel(null)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the fragment maps to the view model's onPause2.
        viewModel?.onPause2()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.onDestroy()
    }



}
