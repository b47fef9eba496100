package com.zomato.ui.lib.molecules

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zomato.sushilib.atoms.views.CardView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.orEmpty

class VSearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CardView {

    /**
     * Receives the text change callbacks. Set it through [setOnTextChangeListener]; it is cleared
     * when the view is detached.
     */
    private var listener: TextChangeListener? = null
    private var loading = false
    private var hint: String? = null
    /**
     * Posts the delayed text dispatch. Only one dispatch is ever queued, because each change first
     * removes every pending callback and message here.
     */
    private val debounceHandler = Handler()
    // Limits how often the text before a deletion is captured
    private val typingHandler = Handler()
    private var debounceDelay = 300L
    private var lastText: String = ""

    private val textWatcher = SearchTextWatcher()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vsearch_bar, this, true)
        findViewById<EditText>(R.id.edittext).addTextChangedListener(textWatcher)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VSearchBar,
            defStyleAttr,
            defStyleRes
        )
        val hintText = typedArray.getString(R.styleable.VSearchBar_vsb_hint).orEmpty()
        typedArray.recycle()
        hint = hintText
        // The hint is read once from the vsb_hint attribute. A missing value becomes an empty
        // hint.
        findViewById<EditText>(R.id.edittext).hint = hint.orEmpty()

        setBackgroundColor(context.getColorFromAttr(android.R.attr.colorBackground))
        elevation = resources.getDimension(R.dimen.sushi_spacing_nano)
        cornerRadius = resources.getDimension(R.dimen.corner_radius_base)

        findViewById<View>(R.id.iconCross).setOnClickListener {
            // Stored before clearing because setText("") goes through the watcher and reports
            // lastText to onTextCleared.
            lastText = getText()
            setText("")
        }
    }

    /**
     * Dispatches a text change after the debounce delay.
     */
    private fun dispatchTextChange(text: String?) {
        // Fires on every change, before the debounce, so a listener can react to typing at once.
        listener?.onTextChangeStarted()
        // Drops any pending dispatch, so a listener sees only the last text typed within one delay
        // window.
        debounceHandler.removeCallbacksAndMessages(null)
        // Empty or null text skips the delay: onTextCleared fires at once, with the text saved
        // before the deletion or the clear click.
        if (!text.isNullOrEmpty()) {
            debounceHandler.postDelayed(
                DispatchTextRunnable(text, this),
                debounceDelay
            )
            updateClearIcon()
        } else {
            listener?.onTextCleared(lastText)
            updateClearIcon()
        }
    }

    fun setHint(hint: String) {
        this.hint = hint
        findViewById<EditText>(R.id.edittext).hint = this.hint.orEmpty()
    }

    fun setInputFieldText(text: CharSequence) {
        findViewById<EditText>(R.id.edittext).setText(text)
        // Puts the cursor after the last character; for "pizza" the selection goes to 5.
        findViewById<EditText>(R.id.edittext).setSelection(findViewById<EditText>(R.id.edittext).length())
    }

    fun setEditTextFocus(focus: Boolean) {
        if (focus) {
            findViewById<View>(R.id.edittext).requestFocus()
        } else {
            findViewById<View>(R.id.edittext).clearFocus()
        }
    }

    /**
     * Set text change listener. This listener calls are debounced, i.e. only triggered when user is idle
     * for some time. The delay can be removed with [disableDebounce].
     *
     * @param listener new text change listener to be set.
     */
    fun setOnTextChangeListener(listener: TextChangeListener) {
        this.listener = listener
    }

    /**
     * Sets this view as a disabled input field that only reacts to clicks.
     */
    fun setDisabledWithClickListener(clickListener: View.OnClickListener?) {
        with(findViewById<View>(R.id.edittext) as EditText) {
            inputType = InputType.TYPE_NULL
            isFocusable = false
            isCursorVisible = false
            // The EditText cannot take focus or input here, so it passes the click to the given
            // listener with itself as the view.
            setOnClickListener { clickListener?.onClick(this) }
        }
    }

    /**
     * Sets loading state of the SearchBar. The clear icon is hidden in loading state.
     *
     * @param loading `true` if input field is in loading state, `false` otherwise.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        findViewById<ProgressBar>(R.id.progress_bar).visibility = if (loading) VISIBLE else GONE
        updateClearIcon()
    }

    private fun updateClearIcon() {
        // The clear icon shows only when there is text and no load is in progress. Both setLoading
        // and each text change call this.
        findViewById<View>(R.id.iconCross).visibility = if (loading || TextUtils.isEmpty(getText())) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<EditText>(R.id.edittext).removeTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.edittext).addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a queued dispatch so no callback arrives after detach. The watcher is dropped
        // and added again on attach; the listener is dropped and must be set again after reattaching.
        debounceHandler.removeCallbacksAndMessages(null)
        findViewById<EditText>(R.id.edittext).removeTextChangedListener(textWatcher)
        listener = null
    }

    /**
     * Sets the debounce delay to zero; callbacks are still posted through the handler.
     */
    fun disableDebounce() {
        // The dispatch still goes through postDelayed, so it runs on a later pass of the main
        // loop, not inside setText.
        this.debounceDelay = 0
    }

    /**
     * Dispatches the current search text through the usual debounced path.
     */
    fun dispatchCurrentText() {
        dispatchTextChange(findViewById<EditText>(R.id.edittext).text.toString())
    }

    fun setImeOptions(imeOptions: Int) {
        findViewById<EditText>(R.id.edittext).imeOptions = imeOptions
    }

    fun getText(): String {
        return findViewById<EditText>(R.id.edittext).text?.toString().orEmpty()
    }

    fun setText(text: String) {
        findViewById<EditText>(R.id.edittext).setText(text)
    }

    fun setOnEditorActionListener(quickListener: TextView.OnEditorActionListener) {
        findViewById<EditText>(R.id.edittext).setOnEditorActionListener(quickListener)
    }

    fun setSelection(index: Int) {
        findViewById<EditText>(R.id.edittext).setSelection(index)
    }

    /**
     * Listens to text changes from VSearchBar.
     */
    interface TextChangeListener {
        /**
         * This callback is triggered after a grace period when user is idle and has typed in some
         * text.
         *
         * @param text search text.
         */
        fun onDebouncedTextChange(text: String)

        /**
         * This callback is triggered when user cancels the search, i.e. the search field is empty.
         *
         * @param text the text in the search field before it was cleared.
         */
        fun onTextCleared(text: String)

        /**
         * This callback is triggered in onTextChanged before any delay or debounce.
         */
        fun onTextChangeStarted()
    }

    /**
     * Reads bar.listener when it runs, not when it is posted. A listener cleared in between
     * receives nothing.
     */
    private class DispatchTextRunnable(private val text: String, private val bar: VSearchBar) : Runnable {
        override fun run() {
            bar.listener?.onDebouncedTextChange(text)
        }
    }

    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Remember the text before a deletion so it can be reported when the field is cleared
            if (after < count) {
                // At most one capture per debounceDelay window. A run of deletions keeps the text
                // from before the first one, so clearing a word key by key still reports the full
                // word.
                if (!typingHandler.hasMessages(0)) {
                    lastText = s?.toString() ?: ""
                    typingHandler.sendEmptyMessageDelayed(0, debounceDelay)
                }
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            dispatchTextChange(s?.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
