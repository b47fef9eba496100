/*
 * Hosts the comments screen behind an empty toolbar. On first creation only, it adds a
 * CommentsFragment built from the CommentsStarter in its intent. After recreation,
 * savedInstanceState is non-null and the fragment manager restores the existing fragment instead
 * of adding a second one.
 */
package com.application.zomato.user.feed.comments.ui

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.user.feed.comments.CommentsStarter
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class CommentsActivity : ZToolBarActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_comments)
        setEmptyToolbar()

        savedInstanceState ?: run{
            // The cast is non-null, so a missing extra or one of the wrong type throws here.
            val starter = intent.getSerializableExtra("extra_starter") as CommentsStarter

            val fragment = CommentsFragment.newInstance(starter)

            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }

}
