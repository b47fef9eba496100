/*
 * Screen with a titled toolbar that hosts one CoverPhotoFragment in its container view, and start
 * launches it from any activity.
 */
package com.application.zomato.user.cover.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class CoverPhotoActivity: ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_toolbar_container)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setToolbarWithTitle(toolbar, "Cover photos", true, 0)

        val fragmentTag = CoverPhotoFragment.CoverPhotosFragmentTag
        // Reuses a fragment already registered under the tag, such as after recreation, instead of
        // building a second instance.
        var fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? CoverPhotoFragment
        if (fragment == null) {
            fragment = CoverPhotoFragment()
        }

        // replace clears whatever the container holds before adding, so only this fragment stays
        // there.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, fragmentTag)
            .commit()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CoverPhotoActivity::class.java))
        }
    }
}
