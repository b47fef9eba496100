// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/crystal_v4_map_item.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.crystal_v4_map_item.view

import android.view.View
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView

val View.reset_button: ZIconFontTextView
    get() = findViewById(R.id.reset_button)

/**
 * Unlike reset_button, this reads null when no view with the id is found, instead of throwing.
 */
val View.directions_button: ZButton?
    get() = findViewById(R.id.directions_button)
