package com.library.zomato.ordering.searchv14

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Loader shown over the search map while results load (SearchMapFragment shows it in
 * MapState.LOADING): an indeterminate spinner in the middle.
 */
class MapLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The spinner keeps its own size and stays centred whatever size the loader is given.
        addView(
            ProgressBar(context).apply { isIndeterminate = true },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }
}
