// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_image_text_snippet_type_17.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_image_text_snippet_type_17.view

import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView

/**
 * All non-null: each read searches the receiver's subtree and throws when the id is missing from
 * it.
 */
val View.image: ZRoundedImageView
    get() = findViewById(R.id.image)

val View.title: ZTextView
    get() = findViewById(R.id.title)

val View.subtitle1: ZTextView
    get() = findViewById(R.id.subtitle1)

val View.subtitle2: ZTextView
    get() = findViewById(R.id.subtitle2)

val View.subtitle3: ZTextView
    get() = findViewById(R.id.subtitle3)

/**
 * Typed only as View, so cast before using any subclass method.
 */
val View.image_tag: View
    get() = findViewById(R.id.image_tag)

val View.image_tag_text: ZTextView
    get() = findViewById(R.id.image_tag_text)

val View.rightImage: ZRoundedImageView
    get() = findViewById(R.id.rightImage)
