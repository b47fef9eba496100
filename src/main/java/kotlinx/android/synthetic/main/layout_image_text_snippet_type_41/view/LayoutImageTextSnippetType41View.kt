// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_image_text_snippet_type_41.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_image_text_snippet_type_41.view

import android.view.View
import android.widget.ImageView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView

/**
 * An ImageView here but a ZRoundedImageView in the type 8 layout; the import decides which type a
 * caller sees.
 */
val View.imageContainer: ImageView
    get() = findViewById(R.id.imageContainer)

val View.image: ZRoundedImageView
    get() = findViewById(R.id.image)

val View.title: ZTextView
    get() = findViewById(R.id.title)

val View.subtitleTextView: ZTextView
    get() = findViewById(R.id.subtitleTextView)

val View.dummyTitle: ZTextView
    get() = findViewById(R.id.dummyTitle)

val View.dummySubtitleTextView: ZTextView
    get() = findViewById(R.id.dummySubtitleTextView)
