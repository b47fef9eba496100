// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_image_text_snippet_type_14.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_image_text_snippet_type_14

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.lib.R

/**
 * Non-null: throws when the receiver's subtree has no view with this id.
 */
val View.root_container: ViewGroup
    get() = findViewById(R.id.root_container)

val View.rating_tag: View
    get() = findViewById(R.id.rating_tag)
