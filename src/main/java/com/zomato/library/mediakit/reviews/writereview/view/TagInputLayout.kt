/*
 * An inline tag editor: a FlowLayout of removable tag chips followed by a single-line text field,
 * all inflated once when any constructor runs. Typed text passes through TagTextWatcher, which
 * strips characters ReviewActions.isSafeChar rejects and lets TagInputListener veto the text.
 * Done, backspace on an empty field, focus gain, clicks and chip close taps are all reported to
 * that listener rather than handled here. setTags compares the chips against a new list, shrinking
 * away stale chips and appending new ones. The pendingFocus flag links a backspace on an empty
 * field to the next animated chip removal, after which the layout clicks itself to focus the field
 * again.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.FlowLayout
import com.zomato.ui.lib.molecules.ZTextInputField

class TagInputLayout : FrameLayout {

    private var textWatcher: TagTextWatcher? = null
    /**
     * The setter also updates the watcher, because the watcher is built in initViews while this
     * property is still null, so a listener set later would otherwise never see text changes.
     */
    var inputListener: TagInputListener? = null
        set(value) {
            field = value
            textWatcher?.setListener(value)
        }
    private lateinit var flowLayout: FlowLayout
    /**
     * Set by a backspace on an empty field; only the end of an animated removeTag reads and clears
     * it, so a removal without animation leaves it set.
     */
    private var pendingFocus = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Inflates with attachToRoot false and then calls addView itself, so the inflated root becomes
     * this layout's only direct child.
     */
    private fun initViews() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.tags_input_layout, this, false)
        flowLayout = view.findViewById(R.id.flowLayout)
        addView(view)

        // The field's background, padding and single-line mode are stripped so the text sits level
        // with the chips in the flow.
        val editText = (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText
        editText.background = null
        editText.isSingleLine = true
        editText.setPadding(0, 0, 0, 0)
        editText.gravity = Gravity.CENTER_VERTICAL
        (findViewById<View>(R.id.textEntryField) as ZTextInputField).gravity =
            Gravity.CENTER_VERTICAL
        val layoutParams = editText.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = Gravity.CENTER_VERTICAL
        }

        // Keyboard events handling
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returns true for every editor action, so all of them are consumed, but only Done reaches
        // the listener.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                inputListener?.onDoneAction()
            }
            true
        }
        textWatcher = TagTextWatcher(editText, inputListener)
        editText.addTextChangedListener(textWatcher)
        // Only the key-up of delete on an empty field is consumed and reported; any other key
        // returns false, so normal deletion inside non-empty text still happens.
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_UP
                && editText.text?.isEmpty() == true
            ) {
                pendingFocus = true
                inputListener?.onBackspaceOnEmpty()
                return@setOnKeyListener true
            }
            false
        }
        // Only focus gain is reported; losing focus sends nothing.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) inputListener?.onInputFocused()
        }
        // A tap anywhere on the layout focuses the field and shows the keyboard; removeTag also
        // triggers this path through performClick.
        setOnClickListener {
            setFocus(true)
            inputListener?.onInputFocused()
        }
    }

    /**
     * All checks run in onTextChanged; the setText calls they make start a new onTextChanged pass
     * with the replaced text.
     */
    class TagTextWatcher(private val editText: EditText, private var listener: TagInputListener?) :
        TextWatcher {

        fun setListener(listener: TagInputListener?) {
            this.listener = listener
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            validateInput(charSequence)
        }

        override fun afterTextChanged(editable: Editable?) {
        }

        /**
         * First, non-empty text that is blank or has any rejected character is replaced by only
         * its accepted characters: if 'c' were rejected, "abc" would become "ab". Otherwise the
         * full text goes to shouldAcceptTag, and a rejection drops the last character, so a
         * rejected "pizz" becomes "piz". The cursor goes to the end after either change.
         */
        private fun validateInput(text: CharSequence?) {
            if (text == null) {
                return
            }
            // If the text contains characters that are not allowed, filter them out
            if (text.isNotEmpty() && !isValidText(text)) {
                editText?.setText(filterText(text))
                moveCursorToEnd(editText)
                return
            }

            // If the listener rejects the text, drop the last character
            if (text != null && listener != null && !listener!!.shouldAcceptTag(text.toString())) {
                editText?.setText(text.subSequence(0, text.length - 1).toString())
                moveCursorToEnd(editText)
            }
            editText?.requestLayout()
            return
        }

        private fun filterText(text: CharSequence): String {
            val valid = StringBuilder("")
            val length = text.length
            for (i in 0 until length) {
                val c = text[i]
                if (ReviewActions.isSafeChar(c)) {
                    valid.append(c)
                }
            }
            return valid.toString()
        }

        /**
         * For non-empty text the cursor goes after the last character, "abc" giving position 3;
         * for empty text it goes to 0.
         */
        private fun moveCursorToEnd(text: EditText?) {
            if (text != null) {
                val textString = text.text
                val selectionLen = if (textString.isEmpty()) 1 else 0
                editText?.setSelection(if (selectionLen == 0) textString.length else 0)
            }
        }

        /**
         * Whitespace-only text counts as invalid, so a non-empty blank entry is sent to
         * filterText.
         */
        private fun isValidText(text: CharSequence): Boolean {
            if (TextUtils.isEmpty(text.trim())) {
                return false
            }
            val length = text.length
            for (i in 0 until length) {
                val c = text[i]
                if (!ReviewActions.isSafeChar(c)) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Replaces every existing filter on the field with one length cap.
     */
    fun setMaxTagLength(length: Int) {
        (findViewById<View>(R.id.textEntryField) as ZTextInputField)
            .editText.filters =
            arrayOf(InputFilter.LengthFilter(length))
    }

    /**
     * Each chip's tag holds its ReviewTagItemData, and matching uses that type's equals. Chips not
     * in the new list shrink away; matched ones are taken out of the copy, so only new items get
     * chips. Example: chips A and B with tags [B, C] remove A, keep B and append C. A duplicate in
     * the list gets one extra chip, since remove takes out one occurrence. With one child or none,
     * no chips are checked and every item is added.
     */
    fun setTags(tags: java.util.ArrayList<ReviewTagItemData>) {
        // Copied so removals during matching leave the caller's list untouched.
        val newTagsListCopy = ArrayList(tags)
        if (flowLayout.childCount > 1) {
            for (i in flowLayout.childCount - 1 downTo 0) {
                val child = flowLayout.getChildAt(i)
                val tag = child.tag
                if (child !is ZTextInputField) {
                    if (!newTagsListCopy.contains(tag)) {
                        removeTag(child, true)
                    } else {
                        newTagsListCopy.remove(tag)
                    }
                }
            }
        }
        addTags(newTagsListCopy)
    }

    /**
     * Animated removal shrinks the view by 0.5 on each axis over 80 ms and detaches it only when
     * the animation ends, so it stays a child of the flow until then.
     */
    fun removeTag(view: View, animate: Boolean) {
        if (animate) {
            view.animate()
                .setDuration(80)
                .scaleXBy(-0.5f)
                .scaleYBy(-0.5f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        flowLayout.removeView(view)
                        if (pendingFocus) {
                            pendingFocus = false
                            // Posting the click lets the removal finish first; the click then runs
                            // setFocus(true) and onInputFocused through the layout's click
                            // listener.
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    performClick()
                                }
                            }, 0)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
        } else {
            flowLayout.removeView(view)
        }
    }

    /**
     * The chip starts 0.5 smaller and grows back over 200 ms, so a chip at scale 1.0 goes 0.5 to
     * 1.0.
     */
    fun addTagView(view: View, index: Int, animate: Boolean) {
        flowLayout.addView(view, index)
        if (animate) {
            view.scaleX = view.scaleX - 0.5f
            view.scaleY = view.scaleY - 0.5f
            view.animate().setDuration(200).scaleXBy(0.5f).scaleYBy(0.5f)
        }
    }

    fun setFocus(focus: Boolean) {
        // An unfocus request clears focus from the field, and a focus request requests it, before
        // showing or hiding the keyboard.
        if (!focus) (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText.clearFocus()
        else (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText.requestFocus()
        // The keyboard is shown or hidden 100 ms later on this thread's looper, using the focus
        // value captured at call time.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (focus) KeyboardPadder.showKeyboard((findViewById<View>(R.id.textEntryField) as ZTextInputField).editText) else KeyboardPadder.hideKeyboardFromView(
                    context,
                    (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText
                )
            }
        }, 100)
    }

    /**
     * A null list adds nothing; items are added in list order, and since each goes before the
     * current last child their order is kept.
     */
    private fun addTags(allTags: java.util.ArrayList<out ReviewTagItemData>?) {
        if (allTags == null) {
            return
        }
        for (tagData in allTags) {
            addTag(tagData)
        }
    }

    /**
     * The close icon only tells the listener which item was tapped; nothing is removed here, so
     * the chip stays until setTags or removeTag drops it.
     */
    private fun addTag(tagData: ReviewTagItemData) {
        val tagView = LayoutInflater.from(
            context
        )
            .inflate(R.layout.selected_review_tag, this, false)
        ViewUtils.setViewBackground(
            tagView,
            ViewUtils.createRoundedDrawable(
                ResourceUtils.getColor(R.color.sushi_color_light_red),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
            )
        )
        val textView = tagView.findViewById<ZTextView>(R.id.text)
        textView.text = tagData.text
        // Stored on the view so setTags can match existing chips against new data.
        tagView.tag = tagData
        tagView.isClickable = true
        tagView.findViewById<ZIconFontTextView>(R.id.closeIcon)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    inputListener?.onTagRemoveRequested(tagData)
                }
            })
        // Inserted before the current last child of the flow.
        addTagView(tagView, flowLayout.childCount - 1, true)
    }

    fun setHint(hint: String?) {
        (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText.hint = hint
        (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText.requestLayout()
    }

    /**
     * shouldAcceptTag is asked on each text change that passes character filtering, with the
     * field's full text.
     */
    interface TagInputListener {
        fun onInputFocused()
        fun onTagRemoveRequested(tag: ReviewTagItemData)
        fun shouldAcceptTag(text: String): Boolean
        fun onDoneAction()
        fun onBackspaceOnEmpty()
    }

    /**
     * Replacing the text runs the watcher too, so the new text is filtered and checked like typed
     * input.
     */
    fun setText(text: String) {
        (findViewById<View>(R.id.textEntryField) as ZTextInputField).editText.setText(text)
    }
}
