/*
 * Base bottom sheet fragment that looks up components through its parent chain and lets subclasses
 * implementing BackPressListener take over the dialog's back press. On API levels above M, it
 * paints the window background below the display height in the activity's navigation bar colour.
 * It also caches view lookups by id until the view is destroyed. provide forwards to
 * findParentProvider, which asks the parent fragment, or otherwise the host context, when that
 * object is a ComponentProvider.
 */
package com.zomato.ui.android.baseClasses

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.HashMap

abstract class BaseBottomSheetProviderFragment : BottomSheetDialogFragment(), ComponentProvider {

    /**
     * Created lazily on the first getCachedView call and keyed by view id; onDestroyView clears it
     * so views from an old hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun <T> provide(clazz: Class<T>): T? = findParentProvider(clazz)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no activity when the dialog is created.
        val context = activity!!
        val dialog = object : BottomSheetDialog(context, theme) {
            override fun onBackPressed() {
                // A subclass implementing BackPressListener replaces the default back handling
                // entirely, because super.onBackPressed is then never called.
                if (this@BaseBottomSheetProviderFragment is BackPressListener)
                    (this@BaseBottomSheetProviderFragment as BackPressListener).onBackPressedByUser()
                else
                    super.onBackPressed()
            }

        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            applyDialogWindowStyle(dialog)
        }
        return dialog
    }

    private fun applyDialogWindowStyle(dialog: Dialog) {
        dialog.window?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Has no colour set, so it draws nothing and the top layer stays transparent.
            val emptyDrawable = GradientDrawable()
            val bgShape = GradientDrawable()
            bgShape.shape = GradientDrawable.RECTANGLE
            val nbColor = activity?.window?.navigationBarColor ?: Color.WHITE
            bgShape.setColor(nbColor)
            val result = LayerDrawable(arrayOf<Drawable>(emptyDrawable, bgShape))
            // Moves the coloured layer down by the display height, so it shows only where the
            // window extends past that height: with a 2000px display and a 2200px window, only the
            // bottom 200px are coloured.
            result.setLayerInsetTop(1, displayMetrics.heightPixels)
            it.setBackgroundDrawable(result)
        }
    }

    /**
     * The parent fragment wins over the context; if the chosen object is not a ComponentProvider,
     * this returns null without trying the other.
     */
    protected fun <T> findParentProvider(clazz: Class<T>) =
        ((parentFragment ?: context) as? ComponentProvider)
            ?.provide(clazz)

    open fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        // A null stored after an earlier failed lookup counts as a miss, so the view is looked up
        // again.
        if (view == null) {
            // Returns null without caching when the fragment has no view yet or no longer has one.
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
