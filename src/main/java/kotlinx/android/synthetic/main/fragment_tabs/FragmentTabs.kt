// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_tabs.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_tabs

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout

val Fragment.app_bar_layout: AppBarLayout
    get() = requireView().findViewById(R.id.app_bar_layout)

/**
 * Built on view?, so it reads null rather than throwing once the view is gone.
 */
val Fragment.view_pager: ViewPager?
    get() = view?.findViewById(R.id.view_pager)
