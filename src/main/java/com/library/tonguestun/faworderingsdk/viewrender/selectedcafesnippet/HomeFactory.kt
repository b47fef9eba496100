package com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet

/**
 * Home screen callbacks of the selected cafe snippet.
 */
class HomeFactory {
    /**
     * The tapped item may be null, so implementations must check it before use.
     */
    interface Listener {
        /** The selected cafe snippet was tapped; item is the tapped row's data. */
        fun onViewTap(item: Any?)
    }
}
