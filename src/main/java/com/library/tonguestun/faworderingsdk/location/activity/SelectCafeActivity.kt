/*
 * Hosts the city selection fragment used to pick a cafe, optionally greeting the user first.
 * Launcher.start builds the intent with a company name, a welcome message and a boolean extra that
 * is passed to FWSelectCityFragment.createInstance. On first creation only, the activity shows a
 * showcase dialog when both texts are non-empty. It then places the lazily created fragment in the
 * root container; on recreation the fragment manager restores it instead. LocationRepositoryHolder
 * is cleared when the activity is destroyed.
 */
package com.library.tonguestun.faworderingsdk.location.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.location.selectcity.FWSelectCityFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.dialogs.ShowcaseData
import com.zomato.ui.android.dialogs.ShowcaseDialog

class SelectCafeActivity : ZToolBarActivity() {

    /**
     * The fragment is created on first access, so there is one instance per activity. The flag
     * defaults to false when the extra is missing.
     */
    private val selectCityFragment: FWSelectCityFragment by lazy {
        intent.run {
            FWSelectCityFragment.createInstance(getBooleanExtra("SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY", false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setEmptyToolbar()
        // A non-null savedInstanceState means the activity is being recreated; skipping here
        // avoids showing the dialog twice and replacing the restored fragment.
        savedInstanceState ?: fetchIntentExtras()
    }

    private fun fetchIntentExtras() {
        val companyName = intent.getStringExtra("COMPANY_NAME_BUNDLE_KEY")
        val welcomeMessage = intent.getStringExtra("WELCOME_MESSAGE_BUNDLE_KEY")
        // TextUtils.isEmpty treats null as empty. A launch with only a company name therefore
        // shows no dialog but still shows the city list.
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(welcomeMessage)) {
            showWelcomeDialog(companyName, welcomeMessage)
        }
        showSelectCityFragment()
    }

    private fun showWelcomeDialog(companyName: String?, welcomeMessage: String?) {
        val showcaseData = ShowcaseData()
        showcaseData.setTitle(companyName)
        showcaseData.setMessage(welcomeMessage)
        showcaseData.setActionText(ResourceUtils.getString(R.string.select_cafe))
        showcaseData.setTextColor(ResourceUtils.getColor(R.color.color_green))
        // The dialog is nullable, so show is called only when one was returned.
        val welcomeDialog = com.zomato.ui.android.dialogs.ShowcaseDialog.show(this,
                ResourceUtils.getDrawable(R.drawable.welcome_showcase), showcaseData)
        welcomeDialog?.show()
    }

    private fun showSelectCityFragment() {
        // replace removes any fragment already in R.id.root, and the tag lets the fragment be
        // looked up later.
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, showFinish(), "FWSelectCityFragment")
                .commit()
    }

    override fun onDestroy() {
        LocationRepositoryHolder.clear()
        super.onDestroy()
    }

    private fun showFinish() = selectCityFragment

    companion object Launcher {
        fun start(activity: Activity?, restaurantName: String?, welcomeMessage: String?) {
            activity?.let {
                val intent = Intent(it, SelectCafeActivity::class.java)
                intent.putExtra("COMPANY_NAME_BUNDLE_KEY", restaurantName)
                intent.putExtra("WELCOME_MESSAGE_BUNDLE_KEY", welcomeMessage)
                // Launches through Launcher always set the flag to true, unlike the false default
                // read in the lazy fragment.
                intent.putExtra("SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY", true)
                it.startActivity(intent)
            }
        }
    }


}
