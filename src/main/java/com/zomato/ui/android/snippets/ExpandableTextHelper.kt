/*
 * Shortens a TextView's text to a character limit and adds a join string and a colored, clickable
 * tail. By default, tapping the tail puts the full text back. The three setTruncated entry points
 * all end in setTruncatedTextColored, and each one above it fills in one more default: first the
 * "..." join string, then a color from the resources. A separate touch listener dims the TextView
 * while it is pressed and turns the release into a click.
 */
package com.zomato.ui.android.snippets

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.R
/**
 * Helper class used for expandable texts.
 */
class ExpandableTextHelper {

    companion object {

        /**
         * Replaces any touch listener already on the view. The new listener consumes every event,
         * so normal click handling only happens through its performClick on ACTION_UP.
         */
        fun applyPressFeedback(textView: TextView) {
            textView.setOnTouchListener(PressAlphaTouchListener(textView))
        }

        fun setTruncatedText(textView: TextView, text: CharSequence, clickableText: String, maxChars: Int, tailTextClickListener: View.OnClickListener){
            setTruncatedTextWithJoin(textView, text, clickableText, maxChars, "...", tailTextClickListener)
        }

        fun setTruncatedTextWithJoin(textView: TextView, text: CharSequence, clickableText: CharSequence, maxChars: Int, joinWith: String, tailTextClickListener: View.OnClickListener){
            setTruncatedTextColored(textView, text, clickableText, maxChars, joinWith, tailTextClickListener, ContextCompat.getColor(textView.context, R.color.sushi_red_500))
        }

        /**
         * If text is empty, this returns without touching the view, so the old text stays.
         * Truncation happens only when clickableText is non-empty and text is longer than
         * maxChars. For example, maxChars 5 with "Hello world" gives "Hello..." before the tail
         * styling is applied. maxChars must not be negative, because subSequence would throw.
         */
        fun setTruncatedTextColored(textView: TextView, text: CharSequence, clickableText: CharSequence, maxChars: Int, joinWith: String?, tailTextClickListener: View.OnClickListener?, color: Int) {
            if (TextUtils.isEmpty(text)) {
                return
            }

            if (!TextUtils.isEmpty(clickableText) && text.length > maxChars) {
                val joinWithText = joinWith ?: "..."
                // Clickable spans only get taps when the TextView uses a link movement method.
                textView.movementMethod = LinkMovementMethod.getInstance()
                // With no listener, the tap replaces the whole text with the untruncated text,
                // which also removes the clickable tail.
                val clickListener  = tailTextClickListener?.passThroughListener() ?: ShowFullTextOnClick(textView, text)
                val clickableSpan = TextSpanUtils.makeClickableSpan(color, clickListener)

                val truncatedText = TextUtils.concat(text.subSequence(0, maxChars), joinWithText)
                textView.text = TextSpanUtils.applyStylesToSuffix(truncatedText, clickableText, null, clickableSpan)
            } else {
                textView.text = text
            }
        }

        /**
         * Returns the receiver unchanged, so a caller's listener is used as it is.
         */
        private fun View.OnClickListener.passThroughListener(): View.OnClickListener {
            return this
        }

        private class ShowFullTextOnClick(val textView: TextView, val text: CharSequence) : View.OnClickListener {
            override fun onClick(v: View?) {
                textView.text = text
            }
        }
    }

    /**
     * Alpha goes to 0.65 on down and move, and back to 1.0 on up and cancel. Returning true
     * consumes every event, even when v is null.
     */
    private class PressAlphaTouchListener(val textView: TextView) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if(v != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> textView.alpha = 0.65f
                    MotionEvent.ACTION_UP -> {
                        textView.alpha = 1.0f
                        v.performClick()
                    }
                    MotionEvent.ACTION_CANCEL -> textView.alpha = 1.0f
                    MotionEvent.ACTION_MOVE -> textView.alpha = 0.65f
                }
            }
            return true
        }
    }
}
