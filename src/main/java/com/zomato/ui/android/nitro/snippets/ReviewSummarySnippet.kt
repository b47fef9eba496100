/*
 * A LinearLayout that inflates a data-binding layout into itself and shows the SnippetViewModel it
 * is given. Both constructors inflate at once, so binding is set before setViewModel can run.
 * setViewModel hands the model to the binding and runs pending bindings immediately, so the views
 * reflect it without waiting for the next frame.
 */
package com.zomato.ui.android.nitro.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.Observable
import com.zomato.ui.android.binding.ReviewSummarySnippetBinding

class ReviewSummarySnippet : LinearLayout {

    lateinit var binding: ReviewSummarySnippetBinding

    interface SnippetViewModel : Observable {
        val color: Int
        val title: CharSequence
        val subtitle: CharSequence
        val elevation: Float
        /** Read by the layout; no rating (0) hides the rating view. */
        val rating: Float get() = 0f
        /**
         * Derived from rating: 4.2 gives VISIBLE, while 0 or any negative value gives GONE.
         */
        val ratingVisibility: Int get() = if (rating > 0f) android.view.View.VISIBLE else android.view.View.GONE
    }

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        inflateBinding()
    }

    fun inflateBinding() {
        // With attachToRoot true, the inflated views become children of this layout.
        binding = ReviewSummarySnippetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setViewModel(iViewModel: SnippetViewModel){
        if (binding == null) return
        binding.summary = iViewModel
        binding.executePendingBindings()
    }

    companion object
}
