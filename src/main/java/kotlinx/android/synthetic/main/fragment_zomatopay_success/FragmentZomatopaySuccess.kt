// Stands in for the properties that the retired kotlin-android-extensions plugin generated for
// layout/fragment_zomatopay_success.xml: each looks its view up by the id of the same name.
package kotlinx.android.synthetic.main.fragment_zomatopay_success

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/**
 * Other packages declare an rv too; which one a call resolves to depends on the import.
 */
val Fragment.rv: RecyclerView
    get() = requireView().findViewById(R.id.rv)
