/*
 * Hosts a WebViewFragment inside one of two toolbar layouts chosen from intent extras. onCreate
 * reads the extras, then sets up either the opaque ZToolBar or the transparent custom header, then
 * adds the fragment only on a fresh start. In transparent mode the header views are bound and
 * zeroed, and headerHeight is derived from dimensions. The fragment then reports scroll offsets
 * through ActivityCallback, and updateToolbarForScroll fades the header in over the first half of
 * headerHeight. In opaque mode the header views are never bound and scroll reports are ignored.
 */
package com.library.zomato.ordering.webview

import com.library.zomato.ordering.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.ViewUtils

/**
 * Open, so subclasses can override header size, fragment loading and the fade; it receives scroll
 * and finish calls from the fragment.
 */
open class WebViewActivity: ZToolBarActivity(), WebViewFragment.ActivityCallback {

    /**
     * These header views are assigned only by bindViews in transparent mode, so they stay null
     * with an opaque toolbar; every use of them is null-safe.
     */
    private var backIcon: IconFont? = null

    private var heading: TextView? = null

    private var actionBarBackground: View? = null

    private var dummyToolbar: View? = null

    private var gradientStatusBar: View? = null

    /**
     * Scroll distance in pixels over which the header fades. setupActionBar sets it to the header
     * height minus the action bar height; it is 0 until then.
     */
    private var headerHeight = 0

    /**
     * Stays false unless readIntentExtras finds extras; with extras but no opaque_toolbar key it
     * becomes true.
     */
    private var opaqueToolbar = false

    private var title: String? = null

    open fun setHeaderHeight(headerHeight: Int) {
        this.headerHeight = headerHeight
    }

    open fun getHeaderHeight(): Int {
        return headerHeight
    }

    open fun setOpaqueToolbar(opaqueToolbar: Boolean) {
        this.opaqueToolbar = opaqueToolbar
    }

    open fun isOpaqueToolbar(): Boolean {
        return opaqueToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.zomato_webview_observable_toolbar_activity)

        // Must run before setupToolbarMode, which reads the opaque flag and the title taken from
        // the extras.
        readIntentExtras()

        // This picks the toolbar layout; an intent without extras keeps
        // opaqueToolbar false and so takes the transparent branch.
        setupToolbarMode()

        loadInitialFragment(savedInstanceState)
    }

    private fun setupToolbarMode() {
        val toolbar = findViewById<ZToolBar>(R.id.z_toolbar)
        // Opaque mode hides the custom header layout and never binds its views.
        if (isOpaqueToolbar()) {
            toolbar.setTitleString(title)
            toolbar.setOnLeftIconClickListener { onBackPressed() }
            ZToolBarActivity.applyDefaultColors(toolbar)
            toolbar.visibility = View.VISIBLE
            val setToolbar = findViewById<LinearLayout>(R.id.toolbar_layout)
            setToolbar.visibility = View.GONE
        } else {
            // Transparent mode lets content draw under a transparent status bar. bindViews must
            // run before setupActionBar, which sets alpha and heights on the bound views.
            ViewUtils.setFullScreenLayout(window)
            ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
            toolbar.visibility = View.GONE
            val setToolbar = findViewById<LinearLayout>(R.id.toolbar_layout)
            setToolbar.visibility = View.VISIBLE
            bindViews()
            setupActionBar()
        }
    }

    private fun bindViews() {
        dummyToolbar = findViewById(R.id.view_toolbar_dummy)
        gradientStatusBar = findViewById(R.id.view_toolbar_gradient_status_bar)
        heading = findViewById(R.id.toolbar_heading)
        actionBarBackground = findViewById(R.id.actionbar_background)
        backIcon = findViewById(R.id.back_icon)
        backIcon?.setOnClickListener {
                onBackPressed()
            }
    }

    /**
     * Adds the fragment only on a fresh start, because after recreation the fragment manager
     * restores the existing fragment and adding again would stack a second one. A missing url
     * extra loads an empty string.
     */
    open fun loadInitialFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null && intent != null) {
            val intent = intent
            val extras = intent.extras
            if (extras != null) {
                WebViewFragment.newInstance(
                    extras.getString("url", "")
                ).let {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, it)
                        .commit()
                }
            }
        }
    }

    /**
     * Absent keys fall back to an opaque toolbar and an empty title; an intent with no extras
     * leaves both fields untouched.
     */
    open fun readIntentExtras() {
        val intent = this.intent
        if (intent != null) {
            var extras = intent.extras
            if (extras != null) {
                setOpaqueToolbar(extras.getBoolean("opaque_toolbar", true))
                title = extras.getString("title", "")
            }
        }
    }

    /**
     * Only the vertical offset drives the fade; dx is ignored, and opaque mode ignores scrolls
     * entirely.
     */
    override fun onHeaderScroll(dx: Int, dy: Int) {
        if (!isOpaqueToolbar()) {
            updateToolbarForScroll(dy)
        }
    }

    /**
     * Lets the fragment close the activity.
     */
    override fun showFinish() {
        finish()
    }

    companion object {

        // Title defaults to none and the toolbar to opaque.
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            url: String,
            title: String? = null,
            opaqueToolbar: Boolean = true
        ): Intent {
            // These keys are the ones readIntentExtras and loadInitialFragment read back.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("opaque_toolbar", opaqueToolbar)
            return intent
        }

    }

    /**
     * Makes the custom Toolbar the support action bar with every display option off and derives
     * headerHeight. It starts the heading and background fully transparent and sizes the dummy and
     * gradient views to the status bar height. For example, a 300 px header and a 56 px action bar
     * give headerHeight 244. A NoClassDefFoundError is logged and skips the remaining steps.
     */
    private fun setupActionBar() {
        try {

            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false)
                // This call has its own catch, so a failure here is logged and the rest of the
                // setup still runs.
                try {
                    actionBar.setHomeButtonEnabled(false)
                } catch (t: Throwable) {
                    ZCrashLogger.logException(t)
                }
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.setDisplayUseLogoEnabled(false)
                val layoutHeight =
                    resources.getDimensionPixelOffset(R.dimen.actionbar_primary_height)

                setHeaderHeight(getHeaderHeightPixels() - layoutHeight)
                ViewUtils.setStatusBarColorRes(
                    this,
                    R.color.color_transparent
                )

                val statusBarHeight = ViewUtils.getStatusBarHeight(this)

                if (heading != null) heading?.alpha = 0F
                if (actionBarBackground != null) actionBarBackground?.alpha = 0F
                if (dummyToolbar != null) {
                    var lp = dummyToolbar?.layoutParams
                    if (lp != null) lp.height = statusBarHeight
                }
                if (gradientStatusBar != null) {
                    var gradientLayoutParams = gradientStatusBar?.layoutParams
                    if (gradientLayoutParams != null) gradientLayoutParams.height = statusBarHeight
                }
                backIcon?.setShadowOnIconfont(true)
            }
        } catch (t: java.lang.NoClassDefFoundError) {
            ZCrashLogger.logException(t)
        }

    }

    /**
     * Open, so subclasses can supply a different header height; setupActionBar subtracts the
     * action bar height from it.
     */
    open fun getHeaderHeightPixels(): Int {
        return resources.getDimensionPixelOffset(R.dimen.restaurant_header_height)
    }

    /**
     * Heading, background and dummy toolbar take the given alpha while the gradient takes its
     * complement, so one fades in as the other fades out. For example, alpha 0.25 leaves the
     * gradient at 0.75.
     */
    open fun updateHeaderAlpha(alpha: Float) {
        if (actionBarBackground != null) {
            actionBarBackground?.alpha = alpha
        }
        if (heading != null) {
            heading?.alpha = alpha
        }
        dummyToolbar?.alpha = alpha
        gradientStatusBar?.alpha = 1.0f - alpha
    }

    /**
     * Within headerHeight the alpha is scrollY divided by half of headerHeight (integer-halved),
     * capped at 1. For example, headerHeight 400 gives 0.5 at scrollY 100 and reaches 1 at 200.
     * Past headerHeight the header is fully opaque.
     */
    open fun updateToolbarForScroll(scrollY: Int) {
        var alpha: Float
        if (scrollY <= getHeaderHeight()) {
            ViewUtils.enableSystemBarBackgrounds(this)
            alpha = scrollY.toFloat() / (getHeaderHeight() / 2)
            // The back icon shadow is on while the header is translucent and off once it is
            // opaque; the getter checks avoid resetting an unchanged state.
            if (alpha >= 1f) {
                if (backIcon?.getShadowOnIconFont() == true) {
                    backIcon?.setShadowOnIconfont(false)
                }
                alpha = 1f
            } else {
                if (backIcon?.getShadowOnIconFont() != true) {
                    backIcon?.setShadowOnIconfont(true)
                }
            }

            updateHeaderAlpha(alpha)
        } else {
            updateHeaderAlpha(1f)
        }
    }

}
