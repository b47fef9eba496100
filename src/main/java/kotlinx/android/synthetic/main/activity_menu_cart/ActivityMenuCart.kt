// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/activity_menu_cart.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.activity_menu_cart

import android.app.Activity
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.library.zomato.ordering.R

/**
 * Non-null type, so reading it before setContentView, or in a layout without this id, throws.
 */
val Activity.root: CoordinatorLayout
    get() = findViewById(R.id.root)

val Activity.menu_container: FrameLayout
    get() = findViewById(R.id.menu_container)
