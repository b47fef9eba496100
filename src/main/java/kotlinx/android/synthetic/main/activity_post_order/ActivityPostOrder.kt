// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/activity_post_order.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.activity_post_order

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData

/**
 * Nullable types: each reads null before setContentView or when the layout has no such id, so
 * callers must null-check.
 */
val Activity.postOrderRV: RecyclerView?
    get() = findViewById(R.id.postOrderRV)

val Activity.overlayView: NitroOverlay<NitroOverlayData>?
    get() = findViewById(R.id.overlayView)

val Activity.button: ZButton?
    get() = findViewById(R.id.button)
