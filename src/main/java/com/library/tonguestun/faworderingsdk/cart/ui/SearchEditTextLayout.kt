/*
 * A search bar view that switches between a collapsed state and an open search state, with an
 * optional close button and an optional filter button. The mode property drives all of it. Setting
 * mode runs a slide-and-bounds transition, then either focuses the field and toggles the keyboard,
 * or hides the keyboard and clears the text. A tap on the dummy view opens the bar and a tap on
 * close collapses it, but each first asks the attached Interaction through canSelect or canClose.
 * Assigning an Interaction also pushes its callback and hint into the field.
 */
package com.library.tonguestun.faworderingsdk.cart.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.transition.ChangeBounds
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.GravityCompat

import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.buttons.FilterButton
import com.zomato.ui.android.callbacks.SearchEditTextCallback
import com.zomato.ui.android.nitro.editText.SearchEditText
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

/**
 * A bar with searchEdittext and a filter button
 *
 * @param context context
 * @param attrs set of attributes
 * @param defStyleAttr default style attributes
 * @param defStyleReference default style reference
 */
class SearchEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleReference: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built once in init and reused by every mode change. Its members run together: a slide toward
     * the end edge for the current layout direction, plus a bounds change.
     */
    private val transitions: TransitionSet
    /**
     * Read from the close_enabled attribute, which defaults to true. When it is false,
     * setCloseButtonVisibility returns at once, so the close view keeps whatever visibility the
     * inflated layout gave it.
     */
    private val closeEnabled: Boolean

    /**
     * Implementation of [SearchEditTextLayout.Interaction]
     */
    var interaction: Interaction? = null
        set(value) {
            // Each assignment re-pushes the callback and hint into the field. Assigning null
            // passes a null callback and a null hint.
            field = value
            findViewById<SearchEditText>(R.id.et_search).also {
                it.callback = value?.getCallback()
                it.setHint(value?.getHint())
            }
        }

    /**
     * Determine if Edittext is open
     */
    var mode: Mode = Mode.UNSELECTED
        set(value) {
            // Assigning the current value returns early, so no transition runs and the keyboard is
            // not toggled again. For example, setEditTextSelected(true) while already SELECTED
            // does nothing.
            if (value == field) return
            field = value
            // This must run before the visibility changes below, so the transition records the
            // start state and then animates to the end state.
            TransitionManager.beginDelayedTransition(this, transitions)
            findViewById<SearchEditText>(R.id.et_search).run {
                // Any mode change hides the loader, whichever way it goes.
                setLoaderVisible(false)
                when (value) {
                    Mode.SELECTED -> {
                        requestEditFocus()
                        // This toggles the keyboard rather than forcing it open. The as? cast
                        // passes null when the view's context is not an Activity.
                        KeyboardPadder.toggleKeyboard(this@SearchEditTextLayout.context as? Activity)
                        setCloseButtonVisibility(View.VISIBLE)
                        // Hiding the dummy view removes the tap target that opens the bar. The
                        // UNSELECTED branch brings it back.
                        this@SearchEditTextLayout.findViewById<View>(R.id.dummy_view).visibility = View.GONE
                        // Moves the cursor to the end of any text already there. For example, with
                        // "pizza" set through setETSearchText, the cursor goes to index 5.
                        if (text.isNotBlank()) setSelection(text.length)
                    }
                    Mode.UNSELECTED -> {
                        KeyboardPadder.hideKeyboard(this@SearchEditTextLayout.context as? Activity)
                        // Collapsing clears the text, so reopening starts empty unless
                        // setETSearchText is called in between.
                        clearText()
                        clearEditFocus()
                        setCloseButtonVisibility(View.GONE)
                        this@SearchEditTextLayout.findViewById<View>(R.id.dummy_view).visibility = View.VISIBLE
                    }
                }
            }
        }

    init {
        transitions = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            // The Slide is added only on Lollipop and later. Gravity.END is resolved to an
            // absolute side using the layout direction, so in right-to-left layouts the slide goes
            // toward the left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) addTransition(Slide(GravityCompat.getAbsoluteGravity(Gravity.END, resources.configuration.layoutDirection)))
            addTransition(ChangeBounds())
        }

        // Both flags default to true when the attribute is absent. The typed array is recycled
        // once it has been read.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SearchEditTextLayout)
        val filterEnabled = styledAttributes.getBoolean(R.styleable.SearchEditTextLayout_filter_enabled, true)
        closeEnabled = styledAttributes.getBoolean(R.styleable.SearchEditTextLayout_close_enabled, true)
        styledAttributes.recycle()

        // The layout is attached to this view. Every findViewById call, in init and in the
        // setters, depends on this inflation having happened.
        LayoutInflater.from(context).inflate(R.layout.layout_search_edit_text, this, true)

        /**
         * Handle close click to collapse
         */
        findViewById<NitroTextView>(R.id.close).setOnClickListener {
            // With no interaction set, close always collapses. Otherwise canClose must return
            // true, and its default is true.
            if (interaction == null || interaction?.canClose() == true) {
                mode = Mode.UNSELECTED
            }
        }

        /**
         * Handle open click to expand
         */
        findViewById<View>(R.id.dummy_view).setOnClickListener {
            // Opening is ignored when the bar is already SELECTED, or when the interaction's
            // canSelect returns false.
            if (mode != Mode.SELECTED && (interaction == null || interaction?.canSelect() == true)) {
                mode = Mode.SELECTED
            }
        }

        findViewById<FilterButton>(R.id.filter).run {
            // Filter clicks are dropped while no interaction is set.
            setOnClickListener { interaction?.onFilterClick() }
            visibility = if (filterEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Function to set the mode selected:true or un-selected:false
     */
    fun setEditTextSelected(selected: Boolean) {
        mode = if (selected) {
            Mode.SELECTED
        } else {
            Mode.UNSELECTED
        }
    }

    /**
     * Any later mode change resets the loader to hidden.
     */
    fun setLoaderVisible(loaderVisible: Boolean) {
        findViewById<SearchEditText>(R.id.et_search).setLoaderVisible(loaderVisible)
    }

    fun setImeOptions(imeOptions: Int) {
        findViewById<SearchEditText>(R.id.et_search).setImeOptions(imeOptions)
    }

    fun setETSearchText(text: String) {
        findViewById<SearchEditText>(R.id.et_search).setText(text)
    }

    private fun setCloseButtonVisibility(visibility: Int) {
        if (!closeEnabled) return
        findViewById<NitroTextView>(R.id.close).visibility = visibility
    }

    /**
     * Determine if current filters applied or not
     */
    fun setFilterApplied(applied: Boolean) {
        findViewById<FilterButton>(R.id.filter).setFilterApplied(applied)
    }

    /**
     * An enum with possible modes the view can be in
     */
    enum class Mode { SELECTED, UNSELECTED }

    /**
     * Interaction for filter icon clicked
     */
    interface Interaction {

        /**
         * Method invoked when filter icon is clicked
         */
        fun onFilterClick()

        /**
         * Can search close
         */
        fun canClose(): Boolean = true

        /**
         * can search initiate
         */
        fun canSelect(): Boolean = true

        //returns the callback for the search field
        fun getCallback(): SearchEditTextCallback?

        //returns the hint for the search bar
        fun getHint(): String

    }

}
