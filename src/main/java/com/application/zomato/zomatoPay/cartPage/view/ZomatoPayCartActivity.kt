/*
 * Hosts ZomatoPayCartFragment in a single container and passes it the StarterData carried in the
 * intent's starter_data extra. createIntent packs the data; onCreate reads it back and then adds
 * the fragment under a fixed tag, either in a callback posted to the current Looper's handler or
 * immediately when the thread has no Looper. Back presses go to the fragment first; showFinish
 * reuses that path, while onCartCompleted finishes the activity outright.
 */
package com.application.zomato.zomatoPay.cartPage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

class ZomatoPayCartActivity : BaseAppCompactActivity(), ZomatoPayCartFragment.CartHostListener {
    companion object Launcher {
        fun createIntent(context: Context, starterData: ZomatoPayCartFragment.StarterData?): Intent =
            Intent(context, ZomatoPayCartActivity::class.java).apply {
                putExtra("starter_data", starterData)
            }
    }

    private var starterData: ZomatoPayCartFragment.StarterData? = null
    /**
     * Resolved on first use: reuses a fragment already registered under the tag, such as one
     * restored after recreation, otherwise builds one from starterData, which must already be read
     * by then or the fragment gets null.
     */
    private val fragment by lazy {
        supportFragmentManager.findFragmentByTag("ZomatoPayCartFragment") as? ZomatoPayCartFragment
            ?: ZomatoPayCartFragment.newInstance(starterData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        readStarterData()
        android.os.Looper.myLooper()?.let {
            HandlerFactory.createHandler(it).post { showFragment() }
        } ?: showFragment()
    }

    private fun readStarterData() {
        starterData = intent?.getSerializableExtra("starter_data") as?
            ZomatoPayCartFragment.StarterData
    }

    private fun showFragment() {
        addFragmentIfMissing()
    }

    private fun addFragmentIfMissing() {
        // Skipping the add when the tag already exists prevents a second copy from being stacked
        // after recreation.
        if (supportFragmentManager.findFragmentByTag("ZomatoPayCartFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_holder_container,
                    fragment,
                    "ZomatoPayCartFragment",
                )
                .commit()
        }
    }

    override fun onBackPressed() {
        if (fragment.handleBackPress()) return
        super.onBackPressed()
    }

    override fun showFinish() {
        onBackPressed()
    }

    override fun onCartCompleted() {
        if (!isFinishing) finish()
    }
}
