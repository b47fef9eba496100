/*
 * Shows tag chips in a flow layout, each backed by a ReviewTagItemData stored as the view's tag,
 * and reports chip clicks through tagListener. updateTags compares the current children with a new
 * list, shrinking and removing stale chips and inflating, styling and growing in chips for new
 * tags. Views that are mid-removal are tracked in removingViews, so a later update neither counts
 * them nor removes them again.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.FlowLayout

class ClickableTagsLayout : FlowLayout {
    var tagListener: TagClickListener? = null
    /**
     * Chips whose shrink animation has started but not ended; they stay children until
     * onAnimationEnd removes them.
     */
    private val removingViews = HashSet<View>()

    interface TagClickListener {
        fun onTagClick(tag: ReviewTagItemData)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    // Removes views whose tag is no longer in the list and adds views for the remaining new tags
    fun updateTags(tags: ArrayList<ReviewTagItemData>) {
        val newTags = ArrayList<ReviewTagItemData>(tags)
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            // Chips already shrinking are skipped, so they neither match a new tag nor get a
            // second removal animation.
            if (removingViews.contains(view)) continue
            val childTag = view.tag

            if (!newTags.contains(childTag)) {
                removeTagView(view, true)
            } else {
                // Removing each matched tag from the copy leaves only tags that have no chip, so a
                // tag listed twice with one existing chip gets one new chip; contains and remove
                // compare by equals.
                newTags.remove(childTag)
            }
        }
        addTags(newTags)
    }

    private fun init() {
    }

    fun removeTagView(view: View, anim: Boolean) {
        if (anim) {
            removingViews.add(view)
            view
                    .animate()
                    .setDuration(80)
                    .scaleXBy(-0.5f)
                    .scaleYBy(-0.5f)
                    .setListener(object: Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        // The view is dropped from the set before removal so the set holds no
                        // detached views.
                        override fun onAnimationEnd(animation: Animator?) {
                            removingViews.remove(view)
                            removeView(view)
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
        } else {
            removeView(view)
        }
    }

    fun addTagView(view: View, anim: Boolean) {
        addView(view)
        if (anim) {
            // Starting half a unit smaller, for example going from 1.0 down to 0.5, lets the 200
            // ms animation grow it back by 0.5 to its prior scale.
            view.scaleX -= 0.5f
            view.scaleY -= 0.5f
            view.animate()
                    .setDuration(200)
                    .scaleXBy(0.5f)
                    .scaleYBy(0.5f)
        }
    }

    private fun addTags(tags: ArrayList<ReviewTagItemData>?) {
        if (tags == null) return
        for (tag in tags) {
            createTagView(tag)
        }
    }

    private fun createTagView(tag: ReviewTagItemData) {
        // Inflated without attaching because addTagView adds it after styling.
        val view = LayoutInflater.from(context).inflate(R.layout.clickable_review_tag, this, false)
        ViewUtils.setViewBackground(view,
            ViewUtils.createRoundedStrokeDrawable(
                ResourceUtils.getColor(R.color.color_white),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                ResourceUtils.getColor(R.color.sushi_grey_300),
                ResourceUtils.getDimension(R.dimen.half_dp).toInt()
            )
        )

        val textView = view.findViewById<ZTextView>(R.id.text)
        textView.text = tag.text
        view.tag = tag

        view.setOnClickListener {
            tagListener?.onTagClick(tag)
        }

        addTagView(view, true)
    }
}
