package payments.zomato.ui.android.utils.binding;

import androidx.viewpager.widget.ViewPager;

/**
 * Binding adapter for a pager's current page.
 */
public class ViewPagerBindingAdapter {

    /**
     * Moves the pager to the page; the move is animated only when smoothScroll is set.
     */
    public static void setCurrentItem(ViewPager viewPager, int page, boolean smoothScroll) {
        // The pager clamps page to its adapter's range and ignores the move when it has no pages.
        viewPager.setCurrentItem(page, smoothScroll);
    }
}
