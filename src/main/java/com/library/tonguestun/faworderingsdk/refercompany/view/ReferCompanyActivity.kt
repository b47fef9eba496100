/*
 * Hosts the refer-a-company flow in one container and hands the shared repository's lifetime to
 * ReferCompanyRepositoryHolder. It adds the intro fragment under a fixed tag, and back presses are
 * routed to that fragment by the same tag. Fragments call back through ColorListener to tint the
 * status bar and through ActionCallback to end the flow.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyRepositoryHolder
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.BackPressParent
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ReferCompanyActivity  : ZToolBarActivity(), ColorListener, ActionCallback, BackPressParent {
    /**
     * Built on first access and reading sourceName at that moment, so it sees the extra only if
     * onCreate has already run.
     */
    private val referCompanyFormFragment: ReferCompanyIntroFragment by lazy {
        ReferCompanyIntroFragment.factory.newInstance(sourceName)
    }
    private var sourceName: String? = null

    override fun getBackPressParent(): BackPressAware? {
        // Back presses go to the intro fragment attached in showIntroFragment.
        return supportFragmentManager.findFragmentByTag("ReferCompanyIntroFragment") as? BackPressAware
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        // Read before showIntroFragment so that the new fragment receives the source.
        sourceName = intent.extras?.getString("fw_source")
        // After recreation the FragmentManager restores the tagged fragment itself, so adding it
        // again would stack a duplicate.
        if(savedInstanceState == null) {
            showIntroFragment()
        }
    }

    private fun showIntroFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.root, ReferCompanyIntroFragment.factory.newInstance(sourceName), "ReferCompanyIntroFragment")
            .commit()
    }



    override fun setToolbarColor(color: Int) {
        applyStatusBarColor(color)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean { // Close keyboard if clicked outside
        // Runs on every touch while any view holds focus, and the event is still passed on
        // afterwards.
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun applyStatusBarColor(color: Int) {
        // These flags let content draw behind the status bar, which then shows the given color.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    fun showFinish(): ReferCompanyIntroFragment {
      return referCompanyFormFragment
    }

    override fun onAction() {
        // The repository is cleared here before finishing, and onDestroy clears it again.
        ReferCompanyRepositoryHolder.clearRepository()
        finish()
    }



    override fun onDestroy() {
        super.onDestroy()
        ReferCompanyRepositoryHolder.clearRepository()
    }
}
