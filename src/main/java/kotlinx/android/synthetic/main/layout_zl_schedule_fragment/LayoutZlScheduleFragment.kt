// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_zl_schedule_fragment.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_zl_schedule_fragment

import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.ui.android.video.toro.widget.Container

val Fragment.rv: Container
    get() = requireView().findViewById(R.id.rv)
