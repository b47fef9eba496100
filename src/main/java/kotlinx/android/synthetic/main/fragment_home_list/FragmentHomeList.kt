// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_home_list.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_home_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.zomato.ordering.R
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.video.toro.widget.Container

// As the plugin's did, null before the fragment has its view (Class.cast keeps the type a platform one).
val Fragment.homeRecyclerView
    get() = Container::class.java.cast(view?.findViewById<View>(R.id.homeRecyclerView))

/**
 * Unlike homeRecyclerView above, this and the two below throw when the fragment has no view
 * instead of reading null.
 */
val Fragment.stickyRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.stickyRecyclerView)

val Fragment.stickyHeaderContainer: StickyHeadContainer
    get() = requireView().findViewById(R.id.stickyHeaderContainer)

/**
 * Searched again on every read; keep it in a local when setting several properties.
 */
val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh_layout)
