/*
 * Bottom sheet dialog base that, on API levels above M, replaces its window background with two
 * layers: a transparent drawable and a rectangle in the window's own navigation bar colour. The
 * rectangle is pushed down by the full display height, so only the part of the window below the
 * display height is painted.
 */
package com.zomato.ui.android.baseClasses

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class StatusBarBottomSheetDialog(context:Context):BottomSheetDialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            applyDialogWindowStyle(this)
        }
    }

    private fun applyDialogWindowStyle(dialog: Dialog) {
        dialog.window?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val emptyDrawable = GradientDrawable()
            val bgShape = GradientDrawable()
            bgShape.shape = GradientDrawable.RECTANGLE
            // Unlike the fragment version, the colour comes from this dialog's own window rather
            // than the host activity.
            val nbColor = dialog.window?.navigationBarColor ?: Color.WHITE
            bgShape.setColor(nbColor)
            val result = LayerDrawable(arrayOf<Drawable>(emptyDrawable, bgShape))
            // For example, with a 2000px display and a 2200px window, only the bottom 200px show
            // the colour.
            result.setLayerInsetTop(1, displayMetrics.heightPixels)
            it.setBackgroundDrawable(result)
        }
    }
}
