// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_image_text_snippet_type_35.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_image_text_snippet_type_35.view

import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView

/**
 * Throws if read on a view whose subtree lacks this id; nothing is cached.
 */
val View.image: ZRoundedImageView
    get() = findViewById(R.id.image)

val View.bannerTitle: ZTextView
    get() = findViewById(R.id.bannerTitle)
