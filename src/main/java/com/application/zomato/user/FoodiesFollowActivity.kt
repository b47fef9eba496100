/*
 * Shows a follow list in a UserFollowFragment under a toolbar whose title comes from an integer
 * list type in the intent extras. createIntent and createIntentFromStarter write type, uid,
 * city_id, post_id and the review flag under the keys that FollowListPresenter reads. onCreate
 * passes the whole extras bundle to the fragment, and an intent without extras closes the activity
 * at once.
 */
package com.application.zomato.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FoodiesFollowActivity : ZToolBarActivity() {
    /**
     * All three callbacks do nothing, so follower, find-foodies and add actions raised by the
     * fragment have no effect here.
     */
    internal class NoOpFollowListener : UserFollowFragment.FollowActionListener {
        override fun onFollowerClicked(id: Int) {
            // no op
        }

        override fun onFindFoodiesClicked() {
            // no op
        }

        override fun onAddFollowerClicked() {
            // no op
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foodies_follow)
        val extras = intent.extras
        if (extras != null) {
            // A missing type defaults to 4, the foodies-to-follow list.
            val type = extras.getInt("type", 4)
            val titleText = getTitleForType(type)
            // Icon 0 is passed, and the navigation click closes the activity.
            setToolbarWithIcon(
                findViewById<Toolbar>(R.id.toolbar),
                titleText,
                0,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish()
                    }
                },
            )
            // After recreation the existing fragment is reused by tag; replace keeps a single
            // fragment in the container.
            var fragment =
                supportFragmentManager.findFragmentByTag(
                    UserFollowFragment.TAG,
                ) as? UserFollowFragment
            if (fragment == null) {
                fragment = UserFollowFragment.newInstance(extras, NoOpFollowListener())
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment, UserFollowFragment.TAG)
                .commit()
        } else {
            finish()
        }
    }

    /**
     * Mirrors the defaults of createIntent but has no review flag; createIntentFromStarter always
     * passes false for it.
     */
    class FollowListParams @JvmOverloads constructor(
        val type: Int = 4,
        val uid: Int? = -1,
        val postId: String? = null,
        val cityId: String? = null,
    )

    companion object {
        /**
         * Types 1 to 5 each have a title; any other value falls back to the type 4 title, so 9
         * gives foodies_to_follow.
         */
        fun getTitleForType(type: Int): String {
            return when (type) {
                1 -> ResourceUtils.getString(R.string.followers)
                2 -> ResourceUtils.getString(R.string.follower_reviews)
                3 -> ResourceUtils.getString(R.string.mutual_followers)
                4 -> ResourceUtils.getString(R.string.foodies_to_follow)
                5 -> ResourceUtils.getString(R.string.likes_text)
                else -> ResourceUtils.getString(R.string.foodies_to_follow)
            }
        }

        @JvmStatic
        fun createIntentFromStarter(
            activity: Activity,
            starter: FollowListParams,
        ): Intent {
            return createIntent(
                activity,
                starter.type,
                starter.uid,
                starter.postId,
                starter.cityId,
                false,
            )
        }

        @JvmStatic
        fun createIntent(
            activity: Activity,
            type: Int = 4,
            uid: Int? = -1,
            postId: String? = null,
            cityId: String? = null,
            isReviewPost: Boolean = false,
        ): Intent {
            val intent =
                Intent(
                    activity,
                    FoodiesFollowActivity::class.java,
                )
            intent.putExtra("type", type)
            intent.putExtra("uid", uid)
            intent.putExtra("city_id", cityId)
            intent.putExtra("post_id", postId)
            intent.putExtra("is_review_post_key", isReviewPost)
            return intent
        }
    }
}
