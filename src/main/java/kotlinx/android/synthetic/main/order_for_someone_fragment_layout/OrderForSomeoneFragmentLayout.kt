// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/order_for_someone_fragment_layout.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.order_for_someone_fragment_layout

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.shimmer.ShimmerView
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView

val Fragment.recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.recycler_view)

val Fragment.button_textview: ZTextView
    get() = requireView().findViewById(R.id.button_textview)

val Fragment.buttonContainer: FrameLayout
    get() = requireView().findViewById(R.id.buttonContainer)

/**
 * The nullable ones read null when the fragment has no view, while the non-null ones throw in that
 * case, so only the former suit callbacks that may outlive the view.
 */
val Fragment.toolbar_arrow_back: ZIconFontTextView?
    get() = view?.findViewById(R.id.toolbar_arrow_back)

val Fragment.toolbar_title: ZTextView
    get() = requireView().findViewById(R.id.toolbar_title)

val Fragment.shimmerView: ShimmerView?
    get() = view?.findViewById(R.id.shimmerView)

/**
 * Null-check before showing or hiding the overlay.
 */
val Fragment.parent_overlay: NitroOverlay<NitroOverlayData>?
    get() = view?.findViewById(R.id.parent_overlay)
