// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_food_intro.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_food_intro

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/**
 * Throws if the fragment has no view yet or the layout lacks this id.
 */
val Fragment.home_recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.home_recycler_view)
