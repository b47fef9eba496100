/*
 * Attaches a press animation only to views whose callback has a click action. applyStateAnimator
 * inflates the given state list animator, scale_animator by default, when getClickAction returns
 * non-null, and otherwise sets it to null. That way a reused view without an action loses an
 * animator set earlier, and a null view is ignored.
 */
package com.zomato.ui.lib.utils

import android.animation.AnimatorInflater
import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetCallback

object StateAnimatorHelper {

    fun applyStateAnimator(
        view: View?,
        stateAnimatorResID: Int = R.animator.scale_animator,
        snippetCallback: SnippetCallback?
    ) {
        view?.let {
            if (snippetCallback != null && snippetCallback.getClickAction() != null) {
                it.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    it.context,
                    stateAnimatorResID
                )
            } else {
                it.stateListAnimator = null
            }
        }
    }
}
