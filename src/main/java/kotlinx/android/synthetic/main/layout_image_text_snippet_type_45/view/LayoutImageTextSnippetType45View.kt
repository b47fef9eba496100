// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_image_text_snippet_type_45.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_image_text_snippet_type_45.view

import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView

/**
 * Non-null types: each read searches the receiver's subtree again and throws when the id is
 * absent.
 */
val View.title: ZTextView
    get() = findViewById(R.id.title)

val View.subtitle1: ZTextView
    get() = findViewById(R.id.subtitle1)

val View.subtitle2: ZTextView
    get() = findViewById(R.id.subtitle2)

val View.right_icon: ZIconFontTextView
    get() = findViewById(R.id.right_icon)
