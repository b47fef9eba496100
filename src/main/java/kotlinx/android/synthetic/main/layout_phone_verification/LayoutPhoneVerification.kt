// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_phone_verification.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_phone_verification

import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.application.zomato.R

/**
 * Throws when the fragment has no view; read the checked state only while it exists.
 */
val Fragment.terms_checkbox: CheckBox
    get() = requireView().findViewById(R.id.terms_checkbox)
