/*
 * Builds a new TvShowDetailTabFragment for each title and gives it the matching entry of
 * listOfTabData and the shared listener. The number of titles sets the page count, and a title
 * with no data entry gets an empty tab.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.zomato.library.mediakit.behaviour.NestedScrollPagerAdapter
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class TvShowDetailPagerAdapter(
    private val titles: List<String>,
    private val listOfTabData: List<List<UniversalRvData>>,
    private val listener: TvShowDetailTabFragment.Listener? = null,
    fragmentManager: FragmentManager
) : NestedScrollPagerAdapter(fragmentManager) {
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(pos: Int): Fragment {
        return TvShowDetailTabFragment().apply {
            items = listOfTabData.getOrNull(pos) ?: listOf()
            listener = this@TvShowDetailPagerAdapter.listener
        }
    }
    override fun getCount(): Int = titles.size
    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all pages from
     * the current data.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
    /**
     * Nothing is saved or restored here, so pages come only from the data passed to the
     * constructor.
     */
    override fun saveState(): Parcelable? = null
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
}
