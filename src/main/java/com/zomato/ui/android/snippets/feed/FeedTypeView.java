/*
 * Compound view that inflates a data-bound badge for one FeedType and binds it to a single
 * FeedTypeViewModel. setData swaps the data on that view model and forces the binding to run at
 * once. The view model turns the FeedType's resource ids into a label, an icon-font glyph string
 * and a resolved color, with null or 0 when no type is set.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.FeedTypeBinding;

public class FeedTypeView extends LinearLayout {

    FeedTypeBinding binding;
    /**
     * Created once in initViews; setData reuses it rather than creating a new one.
     */
    FeedTypeViewModel viewModel;

    public FeedTypeView(Context context) {
        super(context);
        initViews(context);
    }

    public FeedTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        binding = FeedTypeBinding.inflate(LayoutInflater.from(context), this, true);
        setViewModel(new FeedTypeViewModel());
    }


    private void setViewModel(FeedTypeViewModel feedTypeViewModel) {
        this.viewModel = feedTypeViewModel;
        binding.setFeedTypeData(viewModel);
    }

    /**
     * The view model is assigned again so the binding re-reads it. executePendingBindings then
     * applies the change on this call rather than on the next frame, so views update before the
     * method returns.
     */
    public void setData(FeedTypeData data) {
        viewModel.setData(data);
        binding.setFeedTypeData(viewModel);
        binding.executePendingBindings();
    }

    public static class FeedTypeViewModel extends BaseObservable {

        FeedTypeData data;

        /**
         * Returns null both when no data is set and when the data has a null feedType.
         */
        public String getText() {
            if (data == null)
                return null;
            else if (data.feedType != null)
                return ResourceUtils.getString(data.feedType.textResource);
            return null;
        }

        public String getImageText() {
            if (data == null)
                return null;
            else if (data.feedType != null)
                return ResourceUtils.getString(data.feedType.imgTextId);
            return null;
        }

        /**
         * Resolves the color resource to a color int; 0 is returned when there is no type, which
         * is the fully transparent color.
         */
        public int getColor() {
            if (data == null)
                return 0;
            else if (data.feedType != null)
                return ResourceUtils.getColor(data.feedType.color);
            return 0;
        }

        public void setData(FeedTypeData data) {
            this.data = data;
        }
    }

    /**
     * Wraps a FeedType; the type may be null, which the view model's getters allow.
     */
    public static class FeedTypeData {
        FeedType feedType;

        public FeedTypeData(FeedType type) {
            this.feedType = type;
        }

        public FeedType getFeedType() {
            return feedType;
        }
    }
}
