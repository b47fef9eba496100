/*
 * Draws a row of dot indicators for a ViewPager, one dot per page, with the current page's dot
 * coloured and scaled up. setupWithViewPager reads the page count once and rebuilds the dots
 * through setPageCount. It then registers a listener whose onPageSelected moves the highlight
 * through setSelectedIndex. The dots list and selectedIndex must stay in step with the child
 * views, so setPageCount clears both together. Size, spacing and colour come from styled
 * attributes, falling back to 10 px and a red colour resource.
 */
package com.library.zomato.ordering.login;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayoutCompat {
    /**
     * Milliseconds for each dot's scale animation.
     */
    private final int animationDuration = 300;
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * Pixel defaults, used when the attribute is absent from the XML.
     */
    private int itemSize = 10;
    private int delimiterSize = 10;
    private int pageCount;
    private int selectedIndex;
    private GradientDrawable dotDrawable;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ViewPagerIndicator, 0, 0);

        int itemColor;
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            itemSize = typedArray.getDimensionPixelSize(R.styleable.ViewPagerIndicator_itemSize, itemSize);
            delimiterSize = typedArray.getDimensionPixelSize(R.styleable.ViewPagerIndicator_delimiterSize, delimiterSize);
            itemColor = typedArray.getColor(R.styleable.ViewPagerIndicator_itemColor, ResourceUtils.getColor(R.color.color_red));
        } finally {
            typedArray.recycle();
        }

        // Sample dots for the layout editor preview
        if (isInEditMode()) addDots();

        // Created after the preview dots, so those keep the grey circle; only setSelectedIndex
        // applies this coloured oval.
        dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(itemColor);
    }

    /**
     * Builds five fixed preview dots and enlarges the second to imitate a selected page; with
     * itemSize 10, its 10 px sides become 16 px (the int is truncated).
     */
    private void addDots() {
        for (int i = 0; i < 5; i++) {
            FrameLayout parent = createDotContainer(i);
            addView(parent);

            if (i == 1) {
                View child = parent.getChildAt(0);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                layoutParams.height *= 1.6f;
                layoutParams.width *= 1.6f;
                child.setLayoutParams(layoutParams);
            }
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Requires the adapter to be set already; the count is read once, so later adapter changes
        // do not rebuild the dots.
        setPageCount(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void setSelectedIndex(int selectedIndex) {
        // Out-of-range indexes are ignored, e.g. index 3 with 3 pages; with 0 pages every index
        // returns here, so the empty dots list is never read.
        if (selectedIndex < 0 || selectedIndex > pageCount - 1) return;

        // Shrinks the previously selected dot first; on the first call both indexes are 0, so the
        // same dot ends enlarged and coloured.
        ImageView dot = dots.get(this.selectedIndex);
        dot.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(animationDuration)
                .start();
        dot.setImageResource(R.drawable.grey_circle);

        dot = dots.get(selectedIndex);
        dot.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(animationDuration)
                .start();
        dot.setImageDrawable(dotDrawable);
        this.selectedIndex = selectedIndex;
    }

    private void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // Resets the selection before rebuilding, so the old index is never looked up in the new
        // list.
        selectedIndex = 0;

        removeAllViews();
        dots.clear();

        for (int i = 0; i < pageCount; i++) {
            addView(createDotContainer(i));
        }

        setSelectedIndex(selectedIndex);
    }

    private FrameLayout createDotContainer(int index) {
        FrameLayout parent = new FrameLayout(getContext());
        ImageView dot = createDot();
        parent.addView(dot);
        dots.add(dot);

        // The container is 1.6 times the dot (10 px gives 16 px), leaving room for the 1.2
        // scale-up without clipping.
        LayoutParams params = new LayoutParams((int) (itemSize * 1.6f), (int) (itemSize * 1.6f));
        // The left margin goes only on dots after the first, so spacing falls between dots and not
        // before the row.
        if (index > 0) {
            params.setMargins(delimiterSize, 0, 0, 0);
        }

        parent.setLayoutParams(params);
        return parent;
    }

    private ImageView createDot() {
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize, itemSize);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.grey_circle);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Updates the highlight on page selection, then forwards each event to pageChangeListener when
     * it is non-null.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            setSelectedIndex(position);
            if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
