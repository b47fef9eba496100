// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/layout_ticket_fragment.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.layout_ticket_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.atom.ZTicketBackground

/**
 * All four throw when the fragment has no view; overlay shares its name with the deal cart
 * sheet's, so the import picks the package.
 */
val Fragment.rv_ticket: RecyclerView
    get() = requireView().findViewById(R.id.rv_ticket)

val Fragment.ticket_background: ZTicketBackground
    get() = requireView().findViewById(R.id.ticket_background)

val Fragment.footer_layout: View
    get() = requireView().findViewById(R.id.footer_layout)

val Fragment.overlay: NitroOverlay<NitroOverlayData>
    get() = requireView().findViewById(R.id.overlay)
