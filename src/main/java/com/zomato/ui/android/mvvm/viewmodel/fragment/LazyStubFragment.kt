/*
 * Defers inflating a fragment's real layout until the fragment is visible to the user.
 * onCreateView returns a wrapper holding a ViewStub set to getLayoutResId; the stub inflates in
 * onViewCreated or on a later visible hint, then calls onFragmentViewReady and onStubInflated.
 * Once the stub is inflated, each visible hint replays onStubInflated, after any pending
 * onInvalidate. Visibility hints also expand or collapse a parent provider's aerobar, and a stub
 * hash code is carried in the arguments or the saved state.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.aerobar.AerobarStateListener
import com.zomato.ui.android.aerobar.AerobarVisibilityProvider
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.binding.LazyViewStubBinding

abstract class LazyStubFragment : BaseFragment() {

    private var stubHashCode: Long = 0
    /**
     * Fills the given bundle, or a new one when it is null, so the hash reaches onCreate through
     * the arguments; a given bundle is changed in place.
     */
    fun withStubHashCode(bundle: Bundle?, hashCode: Long): Bundle {
        var finalBundle = bundle
        if (null == finalBundle) {
            finalBundle = Bundle()
        }
        finalBundle.putLong("STUB_HASH_CODE_KEY", hashCode)
        return finalBundle
    }

    fun getStubHashCode(): Long {
        return stubHashCode
    }

    fun setStubHashCode(stubHashCode: Long) {
        this.stubHashCode = stubHashCode
        ZLogger.log("Setting stubHashCode for $stubHashCode ${this.javaClass.simpleName}")
    }

    //<editor-fold desc="Data Binding">
    private var binding: ViewStubProxy? = null
    //</editor-fold>

    private var invalidateRequired: Boolean = false

    abstract fun getLayoutResId(): Int

    abstract fun onFragmentViewReady(view: View, savedInstanceState: Bundle?)

    open fun onStubInflated() {}

    open fun onInvalidate() {}

    /**
     * Takes effect on the next visible hint after inflation, which calls onInvalidate once and
     * clears the flag.
     */
    fun markInvalidateRequired(): Unit {
        invalidateRequired = true
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putLong("STUB_HASH_CODE_KEY", stubHashCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take precedence over the saved state
        val finalBundle: Bundle? = if (null == arguments) {
            savedInstanceState
        } else {
            arguments
        }
        setStubHashCode(finalBundle?.getLong("STUB_HASH_CODE_KEY", 0) ?: 0)
    }

    /**
     * Used for both the wrapper layout and the stub's own inflater, so a subclass's wrapping
     * applies to the real layout too.
     */
    open protected fun wrapInflater(inflater: LayoutInflater) = inflater


    private fun isBindingInflated(): Boolean {
        return binding != null && binding!!.isInflated
    }


    final override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        ZLogger.log(this.javaClass.simpleName)
        val binding = LazyViewStubBinding.inflate(wrapInflater(inflater))
        this.binding = binding.viewStub
        this.binding?.viewStub?.setLayoutInflater(wrapInflater(inflater))
        this.binding?.viewStub?.setLayoutResource(getLayoutResId())
        // savedInstanceState is the one captured by this onCreateView call; onFragmentViewReady
        // runs before onStubInflated.
        this.binding?.setOnInflateListener(ViewStub.OnInflateListener { viewStub, view ->
            onFragmentViewReady(view, savedInstanceState)
            ZLogger.log(this.javaClass.simpleName)
            onStubInflated()
        })
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ZLogger.log(this.javaClass.simpleName)
        inflateStubIfVisible()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ZLogger.log("${this.javaClass.simpleName}isVisibleToUser $isVisibleToUser")
        // A hint can arrive before onCreateView; then binding is null, nothing inflates, and
        // onViewCreated does it later.
        if (isVisibleToUser) {
            if (isBindingInflated()) {
                checkIfInvalidateRequired()
                onStubInflated()
            } else {
                inflateStubIfVisible()
            }
        }

        // Runs on every hint, visible or not. Here the aerobar is expanded only when the provider
        // reports exactly false; a null value does nothing.
        if (requiresVisibleState()) {
            val aebobarVisibilityListener = findParentProvider(AerobarVisibilityProvider::class.java)
            val visibility = aebobarVisibilityListener?.visibilityState?.value
            if (visibility == false) {
                val aerobarStateChangeListener = findParentProvider(AerobarStateListener::class.java)
                aerobarStateChangeListener?.onExpanded()
            }

        } else {
            val aebobarVisibilityListener = findParentProvider(AerobarVisibilityProvider::class.java)
            // Null counts as hidden, so the aerobar is collapsed only on a true value.
            val visibility = aebobarVisibilityListener?.visibilityState?.value ?: false
            if (visibility) {
                val aerobarStateChangeListener = findParentProvider(AerobarStateListener::class.java)
                aerobarStateChangeListener?.onCollapsed()
            }
        }
    }

    private fun checkIfInvalidateRequired() {
        ZLogger.log("${this.javaClass.simpleName}checkIfInvalidateRequired $invalidateRequired")
        if (invalidateRequired) {
            invalidateRequired = false
            onInvalidate()
        }
    }


    private fun inflateStubIfVisible() {
        // Guards against a second inflate, since a ViewStub can inflate only once.
        if (!isBindingInflated() && userVisibleHint) {
            ZLogger.log(this.javaClass.simpleName)
            binding?.viewStub?.inflate()
        }
    }

    /**
     * Null until the stub has inflated.
     */
    protected fun <T : ViewDataBinding> getBinding() = binding?.binding as? T



    protected open fun requiresVisibleState(): Boolean = true
}
