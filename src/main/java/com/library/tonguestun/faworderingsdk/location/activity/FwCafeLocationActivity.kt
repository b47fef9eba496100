/*
 * Builds a location header snippet at the top of a cafe screen and keeps it in step with the
 * current cafe address. After creation, the activity asks subclasses for a host FrameLayout. It
 * fills a LocationSnippet with a title from the cached location config, icon fonts, colours and
 * click handlers, then adds it to that layout. Address changes flow from AddressProvider.addresses
 * through SnippetDataMapper into SnippetDataObserver, which shows or hides the action buttons and
 * the header image. Location taps reach onLocationClicked and action taps reach onActionClick,
 * both open hooks for subclasses.
 */
package com.library.tonguestun.faworderingsdk.location.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.arch.core.util.Function
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.location.CafeLocationSnippetHelper
import com.library.tonguestun.faworderingsdk.location.LocationManager2
import com.library.tonguestun.faworderingsdk.location.LocationObserver
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.location.models.CafeAddresses
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.android.snippets.LocationSnippetData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData

abstract class FwCafeLocationActivity : ZToolBarActivityWithAeroBar(), LocationObserver {

    private var snippet: LocationSnippet? = null

    /**
     * onPostCreate runs after onCreate has finished, so a layout the subclass set up there is
     * already in place when showFinish is asked for the host.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        addLocationSnippet(this)
    }

    private fun addLocationSnippet(context: Context) {
        // A null host layout means no snippet is built, nothing is observed and no helper is
        // registered.
        val layout = showFinish() ?: return
        snippet = LocationSnippet(context)
        // initialize is called on the shared instance before the cached config is read for the
        // title below.
        val config = LocationManager2.getInstance()
        config.initialize()
        val snippet = snippet ?: return
        // The title joins address1 and address2 with a comma; if the cached config or either part
        // is null, the string template inserts the text "null" in its place, giving for example
        // "null, null".
        snippet.setTitle("${LocationManager2.getCachedConfig()?.address1?.text}, ${LocationManager2.getCachedConfig()?.address2?.text}")

        // The observer is bound to this activity's lifecycle, so it only receives updates while
        // the activity is active. Each update can replace the actions set on the lines below.
        getSnippetData()?.observe(this as LifecycleOwner, SnippetDataObserver(snippet, layout, this, context))

        // Static bookmark and second actions are used only when there is no snippet LiveData;
        // otherwise SnippetDataObserver decides their visibility.
        if (getSnippetData() == null) {
            getBookmarkIconFont()?.let {
                snippet.setFirstActionVisibility(true)
                snippet.setFirstActionText(it)
            }

            // getSecondActionText returns a non-null String, so this block always runs.
            getSecondActionText().let {
                snippet.setSecondActionVisibility(true)
                snippet.setSecondActionText(it)
            }


            getFirstActionClickListener()?.let { snippet.setFirstActionClickListener(it) }
            getSecondActionClickListener()?.let { snippet.setSecondActionClickListener(it) }
        }

        getLocationIconFont()?.let {
            snippet.setLeftActionVisibility(true)
            snippet.setLeftActionText(it)
        }
        // The left action handler calls onLocationClicked and always returns true to report the
        // click as handled.
        snippet.setLeftActionClickListener(getLeftActionHandler())
        snippet.setLocationClickListener(LocationClickListener(layout, this@FwCafeLocationActivity, context))

        snippet.setHeaderVisibility(true)
        snippet.setHeaderImage("http://p.imgci.com/db/PICTURES/CMS/128400/128483.1.jpg")
        // Colours are applied only when a subclass overrides these getters; a null result leaves
        // the snippet's own colours.
        getLeftActionColor()?.let { snippet.setLeftActionColor(it) }
        getBackgroundColor()?.let { snippet.setBackGroundColor(it) }

        layout.addView(snippet)

        // The helper is tied to the activity lifecycle and registered only after the snippet is
        // attached to the layout.
        CafeLocationSnippetHelper(this as LifecycleOwner).registerLocation(snippet)

    }

    /**
     * Unregisters this activity as a LocationObserver from the shared LocationManager2 instance
     * before the base class tears down.
     */
    override fun onDestroy() {
        LocationManager2.getInstance().removeObserver(this)
        super.onDestroy()
    }

    /**
     * Subclasses supply the FrameLayout that hosts the snippet; returning null skips the whole
     * snippet setup.
     */
    abstract fun showFinish(): FrameLayout?

    open fun getLeftActionColor(): Int? = null

    open fun getBackgroundColor(): Int? = null

    open fun getFirstActionClickListener(): View.OnClickListener? = null

    open fun getSecondActionClickListener(): View.OnClickListener? = null

    private fun getLocationIconFont(): String? {
        return ResourceUtils.getString(R.string.icon_font_location_fill)
    }

    private fun getLeftActionHandler(): () -> Boolean {
        return {
            onLocationClicked()
            true
        }
    }

    private fun getBookmarkIconFont(): String? {
        return ResourceUtils.getString(R.string.icon_font_bookmark_fill)
    }

    private fun getSecondActionText(): String {
        return ResourceUtils.getString(R.string.icon_font_location_fill)
    }

    /**
     * Each call wraps AddressProvider.addresses in a new mapped LiveData that passes every value
     * through SnippetDataMapper.
     */
    private fun getSnippetData(): LiveData<LocationSnippetData?>? {
        return Transformations.map(AddressProvider.addresses, FwCafeLocationActivity.SnippetDataMapper)
    }

    /**
     * A non-null CafeAddresses always maps to the same fixed snippet data with an icon and a
     * header image, whatever the address holds; a null CafeAddresses maps to null.
     */
    object SnippetDataMapper : Function<CafeAddresses?, LocationSnippetData?> {
        override fun apply(addresses: CafeAddresses?): LocationSnippetData? {
            return buildSnippetData(addresses)
        }

        fun buildSnippetData(addresses: CafeAddresses?): LocationSnippetData? {
            addresses?.let {
                return LocationSnippetData(IconData("e92b"), null,
                        ImageData(url = "http://p.imgci.com/db/PICTURES/CMS/128400/128483.1.jpg"))
            }

            return null
        }
    }


    /**
     * Applies each mapped value to the snippet; a null value leaves the snippet exactly as it was.
     */
    class SnippetDataObserver(private val snippet: LocationSnippet,
                              private val layout: FrameLayout,
                              private val activity: FwCafeLocationActivity,
                              private val context: Context) : Observer<LocationSnippetData?> {
        override fun onChanged(t: LocationSnippetData?) {
            updateSnippet(t)
        }

        fun updateSnippet(data: LocationSnippetData?) {
            data?.let {
                // Each part is hidden when it or its click action is missing.
                data.firstActionIconFont?.run {
                    snippet.setFirstActionVisibility(true)
                    snippet.setFirstActionIconData(this)
                    // Inside this run block, this is the icon's ActionItemData, so the listener
                    // hands that action to onActionClick.
                    clickAction?.run {
                        snippet.setFirstActionClickListener(View.OnClickListener()
                        {
                            activity.onActionClick(this)
                        })
                    }
                } ?: snippet.setFirstActionVisibility(false)


                data.secondActionIconFont?.run {
                    snippet.setSecondActionVisibility(true)
                    snippet.setSecondActionIconData(this)
                    clickAction?.run {
                        snippet.setSecondActionClickListener(View.OnClickListener()
                        {
                            activity.onActionClick(this)
                        })
                    }
                } ?: snippet.setSecondActionVisibility(false)

                // The header shows the image url; a tap handler is attached only when the image
                // carries its own clickAction.
                data.image?.run {
                    snippet.setHeaderVisibility(true)
                    snippet.setHeaderImage(url)
                    clickAction?.let { action ->
                        snippet.setHeaderClickListener {
                            activity.onActionClick(action)
                        }
                    }
                } ?: snippet.setHeaderVisibility(false)
            }
        }
    }

    /**
     * The default implementation does nothing and returns null; subclasses override it to handle
     * action taps coming from the snippet.
     */
    open fun onActionClick(clickAction: ActionItemData): Unit? = null

    open fun onLocationClicked() {}

    class LocationClickListener(private val layout: FrameLayout,
                                private val activity: FwCafeLocationActivity,
                                private val context: Context) : DebouncedClickListener() {

        /**
         * Each debounced tap on the location text is forwarded to the activity's onLocationClicked
         * hook.
         */
        override fun onDebouncedClick(v: View?) {
            activity.onLocationClicked()
        }
    }

}
