// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_crystal_snippet_type_1.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_crystal_snippet_type_1

import android.view.View
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView

/**
 * findViewById also matches the view it is called on, so root may be the receiver itself when it
 * carries this id.
 */
val View.root: View
    get() = findViewById(R.id.root)

/**
 * Non-null types: reading any of these on a view without the id throws.
 */
val View.image: ZRoundedImageView
    get() = findViewById(R.id.image)

val View.title: ZTextView
    get() = findViewById(R.id.title)

val View.subtitle1: ZTextView
    get() = findViewById(R.id.subtitle1)

val View.subtitle1_tag: ZTag
    get() = findViewById(R.id.subtitle1_tag)

val View.subtitle2: ZTextView
    get() = findViewById(R.id.subtitle2)

val View.bottom_button: ZButton
    get() = findViewById(R.id.bottom_button)

val View.right_button: ZButton
    get() = findViewById(R.id.right_button)
