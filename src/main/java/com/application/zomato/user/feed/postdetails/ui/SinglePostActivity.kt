/*
 * Hosts a single post and its comments. The launcher puts a SinglePostStarter into the intent
 * under PARCEL_STARTER. onCreate reads it back and passes it to a SinglePostFragment placed in the
 * container view.
 */
package com.application.zomato.user.feed.postdetails.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.user.feed.postdetails.SinglePostStarter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SinglePostActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments)
        setToolbarTitle(ResourceUtils.getString(R.string.post_comment_review))

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate on top of it.
        if (savedInstanceState == null) {
            // A missing or wrongly typed extra becomes null, and the fragment receives that null
            // as is.
            val starter = intent.getSerializableExtra(PARCEL_STARTER) as? SinglePostStarter
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SinglePostFragment.Factory.newInstance(starter))
                .commit()
        }
    }

    companion object Launcher {

        /**
         * Both start and callers that need the intent itself build it here, so the extra key stays
         * in one place.
         */
        fun createIntent(activity: Activity, starter: SinglePostStarter): Intent {
            val intent = Intent(activity, SinglePostActivity::class.java)
            intent.putExtra(PARCEL_STARTER, starter)
            return intent
        }

        fun start(activity: Activity, starter: SinglePostStarter) {
            activity.startActivity(createIntent(activity, starter))
        }
    }
}
