// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_food_at_work_content.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_food_at_work_content

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R

/**
 * Throws IllegalStateException when read while the fragment has no view.
 */
val Fragment.faw_content_frame_layout: FrameLayout
    get() = requireView().findViewById(R.id.faw_content_frame_layout)
