/*
 * Holds one comment row's display and edit state for data binding, and can be serialized. Only
 * descriptionLineSpacing and isEditing notify bindings when they are set.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import android.view.View
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.zomato.ui.android.BR
import com.zomato.ui.android.R
import java.io.Serializable

class CommentListItemData : BaseObservable(), Serializable {

    var imageUrl: String? = null

    var titleText: CharSequence? = null

    var descriptionText: CharSequence? = null

    var descriptionLineSpacing = 0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.descriptionLineSpacing)
        }

    var isEnabled = true

    /**
     * Each change raises both the editing and editMode binding properties, so views bound to
     * either one update together.
     */
    var isEditing = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.editing)
            notifyPropertyChanged(BR.editMode)
        }

    var editorActionListener: TextView.OnEditorActionListener? = null

    var onFocusChangeListener: View.OnFocusChangeListener? = null

    var timeText: String? = null

    val editTextStyle = R.style.BodySubtextText
}
