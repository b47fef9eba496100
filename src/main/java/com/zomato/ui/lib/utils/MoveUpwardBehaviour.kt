/*
 * A CoordinatorLayout behaviour that ties a child's vertical offset to any Snackbar layout in the
 * same coordinator. The coordinator calls onDependentViewChanged as the snackbar moves and
 * onDependentViewRemoved once it is gone, which animates the child back to 0.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Moves the child view up whenever a snackbar is shown
 */
class MoveUpwardBehaviour(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The child's offset is the snackbar's translation minus its height, capped at 0, so the
        // child only ever rises. For example, a 120px snackbar at translation 0 lifts the child
        // 120px, and at translation 120 the lift is 0.
        ViewCompat.setTranslationY(child, Math.min(0f, ViewCompat.getTranslationY(dependency) - dependency.height))
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        //reset child view
        ViewCompat.animate(child).translationY(0f).start()
    }
}
