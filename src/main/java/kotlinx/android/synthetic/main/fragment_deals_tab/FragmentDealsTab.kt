// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_deals_tab.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_deals_tab

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.emptyStates.NoContentView

/**
 * Read only while the fragment has its view; outside that window requireView throws rather than
 * returning null.
 */
val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)

val Fragment.noContentView: NoContentView
    get() = requireView().findViewById(R.id.noContentView)
