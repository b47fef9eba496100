// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_crystal_snippet_type_4.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_crystal_snippet_type_4.view

import android.view.View
import com.library.zomato.ordering.R
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.lib.atom.ZIconFontTextView

val View.icon: ZIconFontTextView
    get() = findViewById(R.id.icon)

/**
 * Typed ZLinkButton here, while the post-order layout's button is a nullable ZButton on an
 * Activity.
 */
val View.button: ZLinkButton
    get() = findViewById(R.id.button)
