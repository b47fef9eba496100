package com.zomato.ui.android.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * A tab strip that follows a view pager; a pager adapter that is a TabProvider titles the tabs.
 */
class NitroTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    companion object {
        @JvmStatic
        @BindingAdapter("viewPager")
        fun bindViewPager(tabLayout: NitroTabLayout, viewPager: ViewPager?) {
            // Runs first so that the tabs exist before their titles are set below.
            tabLayout.setupWithViewPager(viewPager)
            // A null pager, or an adapter that is not a TabProvider, keeps the titles
            // setupWithViewPager gave.
            val provider = viewPager?.adapter as? TabProvider ?: return
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.text = provider.getPagerTabItem(i)?.title
            }
        }
    }
}
