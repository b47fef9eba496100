package com.zomato.ui.android.mvvm.viewmodel.recyclerview

/**
 * Provides the information about the view or view holder in a scroll list. Right now only gives the top of the view.
 */
interface ViewDataProvider
{
    // Top edge of the view, compared against StickyContainerInfoProvider.containerTop.
    val viewTop: Int
}
