// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_crystal_snippet_type_33.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_crystal_snippet_type_33.view

import android.view.View
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView

/**
 * Each read searches the receiver's subtree anew, and a missing id throws, since none of these
 * types is nullable.
 */
val View.image: ZRoundedImageView
    get() = findViewById(R.id.image)

val View.leftImage: ZRoundedImageView
    get() = findViewById(R.id.leftImage)

val View.title: ZTextView
    get() = findViewById(R.id.title)

val View.subtitle: ZTextView
    get() = findViewById(R.id.subtitle)

val View.subtitle2: ZTextView
    get() = findViewById(R.id.subtitle2)

val View.cancel: ZIconFontTextView
    get() = findViewById(R.id.cancel)
