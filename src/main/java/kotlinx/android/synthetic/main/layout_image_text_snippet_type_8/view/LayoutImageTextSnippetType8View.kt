// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_image_text_snippet_type_8.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_image_text_snippet_type_8.view

import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView

/**
 * Typed ZRoundedImageView, unlike the ImageView of the same name for the type 41 layout.
 */
val View.imageContainer: ZRoundedImageView
    get() = findViewById(R.id.imageContainer)

val View.titleTextView: ZTextView
    get() = findViewById(R.id.titleTextView)

val View.subtitleTextView: ZTextView
    get() = findViewById(R.id.subtitleTextView)

val View.optionalTextView: ZTextView
    get() = findViewById(R.id.optionalTextView)

/**
 * Plain View, so cast before calling subclass methods; a missing id throws on read.
 */
val View.tag_layout: View
    get() = findViewById(R.id.tag_layout)

val View.image_tag_text: ZTextView
    get() = findViewById(R.id.image_tag_text)

val View.ratingTag: ZTag
    get() = findViewById(R.id.ratingTag)
