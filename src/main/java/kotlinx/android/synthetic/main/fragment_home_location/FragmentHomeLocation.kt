// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_home_location.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_home_location

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.application.zomato.R

/**
 * Each throws when read without a fragment view; touch them from onViewCreated on, not from
 * onCreate.
 */
val Fragment.use_location_button: Button
    get() = requireView().findViewById(R.id.use_location_button)

val Fragment.select_manually: View
    get() = requireView().findViewById(R.id.select_manually)

val Fragment.progress: ProgressBar
    get() = requireView().findViewById(R.id.progress)
