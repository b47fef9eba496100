/*
 * Shows a horizontal divider row in a RecyclerView, with a height that follows a SectionDivider's
 * size. The companion create inflates the divider layout. bind then writes the matching enum's
 * size into the inner frame's layout height.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.bindView
import payments.zomato.paymentkit.R

class SectionDividerViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val divider: FrameLayout by bindView(view, R.id.divider)

    fun bind(sectionDivider: SectionDivider) {

        // Each branch sets the height on the existing params object in place rather than assigning
        // a new params object. A new enum constant would need a branch here for the when to stay
        // exhaustive.
        when (sectionDivider.size) {
            DividerSize.THIN -> divider.layoutParams.height = DividerSize.THIN.size
            DividerSize.REGULAR -> divider.layoutParams.height = DividerSize.REGULAR.size
            DividerSize.FAT -> divider.layoutParams.height = DividerSize.FAT.size
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            // Passing false lets the parent supply layout params while RecyclerView attaches the
            // view itself.
            val sectionDividerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payments_divider, parent, false)
            return SectionDividerViewHolder(sectionDividerView)
        }
    }
}
