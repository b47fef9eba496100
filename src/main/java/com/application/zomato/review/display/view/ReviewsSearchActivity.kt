/*
 * Hosts ReviewSearchFragment for choosing review tags and hands the chosen tags back to the
 * caller. launch starts it for result with request code 2334, passing res_id and the current tags
 * as extras, which become the fragment's arguments. Overriding finish puts the fragment's current
 * selection into the result on every exit path that calls finish.
 */
package com.application.zomato.review.display.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.FragmentUtils

class ReviewsSearchActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_reviews)
        showFinish()
        setupFragment()
    }

    private fun showFinish() {
        setToolbarTitleWithIndent(ResourceUtils.getString(R.string.Reviews), true, 1)
        val supportActionBar = supportActionBar
        val toolBar = supportActionBar?.customView as ZToolBar
        toolBar.setToolBarType(ZToolBar.ZToolbarType.SINGLE_TITLE_ICON_ACTION)
    }

    private fun setupFragment() {
        // A fragment restored under this tag is reused; otherwise a new one is created from the
        // intent extras.
        FragmentUtils.addFragment(
            supportFragmentManager.findFragmentByTag("ReviewSearchFragment") as? ReviewSearchFragment
                ?: ReviewSearchFragment.newInstance(intent.extras),
            R.id.fragment_container,
            supportFragmentManager,
            "ReviewSearchFragment"
        )
    }

    override fun finish() {
        (supportFragmentManager.findFragmentByTag("ReviewSearchFragment") as? ReviewSearchFragment)?.let { fragment ->
            val intent = Intent()
            // This runs after any result the fragment's onCleared already set, so the returned
            // tags are always the selection at finish time.
            intent.putExtra("key_selected_tags", fragment.selectedTags)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    companion object {
        fun launch(activity: Activity, resId: Int, tags: ArrayList<SearchableTag>?) {
            val intent = Intent(activity, ReviewsSearchActivity::class.java)
            intent.putExtra("res_id", resId)
            intent.putExtra("key_selected_tags", tags)
            // 2334 must match the check in ReviewDisplayActivity.onActivityResult, or the returned
            // tags are ignored.
            activity.startActivityForResult(intent, 2334)
        }

    }
}
