// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/capsule_layout.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.capsule_layout.view

import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.ZTextInputField

/**
 * Searches only this view and its descendants, so call it on the inflated capsule root or an
 * ancestor of it.
 */
val View.inputField: ZTextInputField
    get() = findViewById(R.id.inputField)

val View.symbolLeft: ZTextView
    get() = findViewById(R.id.symbolLeft)

val View.symbolRight: ZTextView
    get() = findViewById(R.id.symbolRight)
