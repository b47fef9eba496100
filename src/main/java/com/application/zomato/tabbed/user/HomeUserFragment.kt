/*
 * Hosts the user's profile screen as a child ProfileFragment inside a tab, and shows a blurred
 * background with a login button on top when no one is logged in. onAttach takes the drawer and
 * theme callbacks from the host activity. onFragmentViewReady stores the binding and adds the
 * profile child. onStubInflated then either hides the overlay or shows the login prompt. Status
 * bar requests from child components reach this fragment through provide() and are passed up to
 * the parent only while the tab is visible.
 */
package com.application.zomato.tabbed.user

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.databinding.LoginBackgroundBaseBinding
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.tabbed.FragmentRemover
import com.application.zomato.tabbed.PageTypeListener
import com.application.zomato.tabbed.bottomnavigationbar.ThemeAware
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarConfigurable
import com.zomato.ui.android.baseClasses.TabFragment
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zimageloader.ZImageLoader

class HomeUserFragment :
    TabFragment(),
    Observer<Any?>,
    UserTabCallbacks,
    ComponentProvider {
    /**
     * Set by addProfileFragment; setUserVisibleHint forwards visibility to it, and does nothing
     * while it is still null.
     */
    private var profileFragment: ProfileFragment? = null
    private var bottomNavListener: ThemeAware? = null
    private var drawerListener: DrawerFragment.DrawerHost? = null
    /**
     * Cast from the base class binding in onFragmentViewReady; every use goes through safe calls,
     * so the view changes are skipped while it is null.
     */
    private var binding: LoginBackgroundBaseBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.home_user_fragment
    }

    /**
     * The cast is unchecked: null passes through as null, but a non-Int value would throw
     * ClassCastException.
     */
    override fun onChanged(o: Any?) {
        onTabIndexChanged(o as Int?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves the listener null instead of throwing when the host activity does not
        // implement the interface.
        bottomNavListener = context as? ThemeAware
        drawerListener = context as? DrawerFragment.DrawerHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZLogger.logLocation()
    }

    override fun onFragmentViewReady(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = getBinding() as LoginBackgroundBaseBinding?
        addProfileFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Child fragments are removed together with the view, and the loop logs the class name of
        // any fragment the manager still reports afterwards.
        FragmentRemover.removeAllFragments(childFragmentManager)
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            ZLogger.log(fragment.javaClass.simpleName)
        }
    }

    override fun onStubInflated() {
        super.onStubInflated()
        // When logged out, the parent PageTypeListener is also told that the profile page is
        // selected; the call is skipped if no parent provides one.
        if (AppHelper.isLoggedIn()) {
            hideProfileBackground()
        } else {
            showLoginPrompt()
            findParentProvider(PageTypeListener::class.java)?.onPageTypeSelected(
                PageTypeEnum.PAGE_PROFILE,
            )
        }
    }

    // Exposes this fragment itself and its status bar callback to child components
    override fun <T : Any?> provide(clazz: Class<T>): T? {
        // The fragment itself is checked first, so any type it already implements (for example
        // UserTabCallbacks or ComponentProvider) returns this fragment rather than
        // statusBarCallback.
        if (clazz.isAssignableFrom(this.javaClass)) {
            return clazz.cast(this)
        }
        return when {
            clazz.isAssignableFrom(StatusBarConfigurable::class.java) -> {
                clazz.cast(statusBarCallback)
            }
            else -> {
                null
            }
        }
    }

    // Forwards status bar changes to the parent only while this tab is visible
    private val statusBarCallback: StatusBarConfigurable = object : StatusBarConfigurable {
        override fun setStatusBarConfig(statusBarConfig: StatusBarConfig) {
            // While the tab is hidden, requests are dropped rather than stored; notifyTabVisible
            // sets this tab's own config once it is shown.
            if (userVisibleHint) {
                findParentProvider(
                    StatusBarConfigurable::class.java,
                )?.setStatusBarConfig(statusBarConfig)
            }
        }
    }

    override fun isTabBackPressHandled(): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        profileFragment?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Sends a dark, transparent status bar config to the parent provider when the tab becomes
     * visible, and returns early if there is no such parent.
     */
    override fun notifyTabVisible() {
        (
            findParentProvider(
                StatusBarConfigurable::class.java,
            )
                ?: return
        ).setStatusBarConfig(
            StatusBarConfig(
                true,
                StatusBarConfig.StatusBarColorType.DARK,
                ResourceUtils.getColor2(R.color.color_transparent),
            ),
        )
    }

    private fun hideProfileBackground() {
        binding?.blurOverlay?.visibility = View.GONE
        // Clearing the bitmap also releases the blurred image that showLoginPrompt may have
        // loaded.
        binding?.blurImageView?.setImageBitmap(null)
    }

    /**
     * The blurred image loads asynchronously at full screen size. The login button is wired with a
     * debounced listener (1000), so repeated taps inside that window start only one
     * ZomatoActivity.
     */
    private fun showLoginPrompt() {
        binding?.blurOverlay?.visibility = View.VISIBLE
        ZImageLoader.load(
            context,
            R.drawable.profile_blurred,
            ViewUtils.getScreenWidth(),
            ViewUtils.getScreenHeight(),
            object : ZImageLoader.LoadingListener {
                override fun onLoadingComplete(
                    view: View?,
                    loadedImage: Bitmap?,
                ) {
                    // A null bitmap is ignored, and a failed load leaves the image view as it was.
                    if (loadedImage != null) {
                        binding?.blurImageView?.setImageBitmap(loadedImage)
                    }
                }

                override fun onLoadingFailed(view: View?) {
                }

                override fun onLoadingStarted(view: View?) {
                }
            },
        )
        binding?.loginButton?.setOnClickListener(
            object : DebouncedClickListener(1000) {
                override fun onDebouncedClick(view: View?) {
                    startActivity(
                        ZomatoActivity.createIntent(
                            context,
                            "HomeUserFragmentLoginButton",
                        ),
                    )
                }
            },
        )
    }

    private fun addProfileFragment() {
        // After the fragment is recreated, the child manager may already hold a ProfileFragment
        // under the tag, so that one is reused; otherwise a new one gets the tracking data from
        // arguments. replace keeps exactly one child in fragment_container.
        var fragmentById = childFragmentManager.findFragmentByTag("ProfileFragment") as? ProfileFragment
        if (fragmentById == null) {
            fragmentById =
                ProfileFragment.create(
                    trackingData = arguments?.getParcelable<PageTrigger>("TRACKING_DATA_BUNDLE_KEY"),
                )
        }
        profileFragment = fragmentById
        if (profileFragment != null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, profileFragment!!, "ProfileFragment")
                .commit()
        }
    }

    private fun openDrawer() {
        // Does nothing when the host activity is not a DrawerHost; updatePaymentMethod reaches the
        // drawer only through this call.
        drawerListener?.onDrawerReset()
    }

    override fun updatePaymentMethod() {
        openDrawer()
    }

    /**
     * The tab answers with fixed values: red chat is opened, swiping is disabled and back presses
     * are not consumed.
     */
    override fun openRedChat(): Boolean {
        return true
    }

    override fun onTabReselected() {
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    fun onTabIndexChanged(event: Int?) {}

    interface HomeUserListener

    companion object {
        /**
         * Arguments are only set when starterData is non-null, and addProfileFragment reads the
         * same key. Without starter data, ProfileFragment.create therefore gets null tracking
         * data.
         */
        fun newInstance(starterData: PageTrigger?): HomeUserFragment {
            val fragment = HomeUserFragment()
            if (starterData != null) {
                val bundle = Bundle()
                bundle.putParcelable("TRACKING_DATA_BUNDLE_KEY", starterData)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
