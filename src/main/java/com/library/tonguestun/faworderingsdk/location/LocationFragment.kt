/*
 * Base tab fragment for location screens, plus an observer that pushes LocationSnippetData into a
 * LocationSnippet view. On each data change the observer shows or hides the two action icons and
 * the header image. Any click on them is routed back to the fragment's handleAction, which
 * subclasses override.
 */
package com.library.tonguestun.faworderingsdk.location

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.android.baseClasses.TabFragment
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.android.snippets.LocationSnippetData
import com.zomato.ui.lib.data.action.ActionItemData

abstract class LocationFragment : TabFragment() {

    // Does nothing by default; subclasses handle snippet click actions
    open fun handleAction(clickAction: ActionItemData): Unit? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the view and the fragment whose handleAction receives the click actions. A null update
     * leaves the snippet exactly as it was.
     */
    class SnippetObserver<T>(private val locationSnippet: LocationSnippet, private val fragment: LocationFragment) : Observer<LocationSnippetData> {
        override fun onChanged(t: LocationSnippetData?) {
            bindSnippet(t)
        }

        private fun bindSnippet(snippetData: LocationSnippetData?) {
            snippetData?.let {
                // An icon stays shown only when it is present and carries a click action. If
                // clickAction is null, visibility is first set true and then turned off again.
                snippetData.firstActionIconFont?.let {
                    locationSnippet.setFirstActionVisibility(true)
                    locationSnippet.setFirstActionIconData(it)

                    it.clickAction?.let { clickAction ->
                        locationSnippet.setFirstActionClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                fragment.handleAction(clickAction)
                            }
                        })
                    } ?: run {
                        locationSnippet.setFirstActionVisibility(false)
                    }
                } ?: run {
                    locationSnippet.setFirstActionVisibility(false)
                }

                snippetData.secondActionIconFont?.let {
                    locationSnippet.setSecondActionVisibility(true)
                    locationSnippet.setSecondActionIconData(it)

                    it.clickAction?.let { clickAction ->
                        locationSnippet.setSecondActionClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                fragment.handleAction(clickAction)
                            }
                        })
                    } ?: run {
                        locationSnippet.setSecondActionVisibility(false)
                    }
                } ?: run {
                    locationSnippet.setSecondActionVisibility(false)
                }

                // The header works differently from the icons. An image without a click action
                // stays visible with its URL set and no listener attached here, while a missing
                // image hides the header.
                snippetData.image?.let {
                    locationSnippet.setHeaderVisibility(true)
                    locationSnippet.setHeaderImage(it.url)

                    it.clickAction?.let { clickAction ->
                        locationSnippet.setHeaderClickListener {
                            fragment.handleAction(clickAction)
                        }
                        // This returns from bindSnippet itself, not just from the lambda. It is
                        // the last step, so nothing after it is skipped.
                        return
                    }
                } ?: run {
                    locationSnippet.setHeaderVisibility(false)
                }
            }
        }
    }
}
