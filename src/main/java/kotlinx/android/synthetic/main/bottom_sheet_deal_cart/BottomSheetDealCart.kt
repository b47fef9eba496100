// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/bottom_sheet_deal_cart.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.bottom_sheet_deal_cart

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.NewCartButton
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView

/**
 * Each getter in this file calls requireView(), which throws IllegalStateException before the
 * fragment has its view or after the view is destroyed. Each read runs findViewById again, so keep
 * the result in a local when reading it more than once.
 */
val Fragment.rv: RecyclerView
    get() = requireView().findViewById(R.id.rv)

val Fragment.view_cart_shadow: View
    get() = requireView().findViewById(R.id.view_cart_shadow)

/**
 * Declared non-null. If the inflated layout lacks this id, the null fails with a
 * NullPointerException where the property is read.
 */
val Fragment.cartButton: NewCartButton
    get() = requireView().findViewById(R.id.cartButton)

val Fragment.pg_failure: View
    get() = requireView().findViewById(R.id.pg_failure)

val Fragment.tv_fail_title: ZTextView
    get() = requireView().findViewById(R.id.tv_fail_title)

val Fragment.tv_fail_subtitle: ZTextView
    get() = requireView().findViewById(R.id.tv_fail_subtitle)

val Fragment.btn_retry: ZButton
    get() = requireView().findViewById(R.id.btn_retry)

val Fragment.btn_change: ZButton
    get() = requireView().findViewById(R.id.btn_change)

/**
 * The type argument is erased at runtime. The lookup only checks that the view is a NitroOverlay,
 * not what data it holds.
 */
val Fragment.overlay: NitroOverlay<NitroOverlayData>
    get() = requireView().findViewById(R.id.overlay)
