/*
 * Shows a section with an optional title, an optional description and a five-segment rating bar
 * built from ProgressBars. Values from XML attributes are stored in fields before init, and init
 * applies them through the same public setters a caller can use later. SectionViews holds the
 * child views, looked up once after inflation, which every setter works through.
 */
package com.application.zomato.views.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.zomato.ui.lib.molecules.FlowLayout;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HighlightView extends LinearLayout {

    /**
     * This field and the three below hold attribute values only until init applies them.
     */
    private String highlightDescription;

    private float rating;
    private String ratingColor;
    private String typeText;
    private SectionViews views;

    public HighlightView(Context context) {
        super(context);
        init(context);
    }

    public HighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.full_width_review_section, this, true);
        // Defaults to full width; setReviewSectionWidth later replaces these params with
        // FlowLayout params of a fixed width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        views = new SectionViews(this);
        // With the one-argument constructor these values are null and 0, so the title, description
        // and rating bar all start hidden.
        setHighlightDescription(highlightDescription);
        setTypeText(typeText);
        setRating(rating, ratingColor);
    }

    public void setReviewSectionWidth(int width) {
        FlowLayout.LayoutParams flowLayoutParams = new FlowLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(flowLayoutParams);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HighlightView);
        typeText = a.getString(R.styleable.HighlightView_highlightTypeText);
        highlightDescription = a.getString(R.styleable.HighlightView_highlightDescription);
        // The fallback is the field's current value, which is 0 at this point.
        rating = a.getFloat(R.styleable.HighlightView_highlightRating, this.rating);
        ratingColor = a.getString(R.styleable.HighlightView_highlightColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }


    /**
     * Child views of the inflated layout, looked up once so the setters can reuse them.
     */
    private class SectionViews {
        private ZTextView title;
        private LinearLayout ratingChunks;
        private ZTextView description;

        SectionViews(View root) {
            title = (ZTextView) root.findViewById(R.id.single_section_title);
            ratingChunks = (LinearLayout) root.findViewById(R.id.single_section_rating_chunk);
            description = (ZTextView) root.findViewById(R.id.single_section_description);
        }
    }

    public void setHighlightDescription(String highlightDescription) {
        // Blank or null text hides the description instead of showing an empty line.
        if (!Strings.isBlank(highlightDescription)) {
            views.description.setVisibility(View.VISIBLE);
            views.description.setText(highlightDescription);
        } else {
            views.description.setVisibility(View.GONE);
        }

    }

    /**
     * Each whole point fills one segment completely, and the fraction partly fills the next. For
     * example, 3.4 gives progress 100, 100, 100, 40, 0. A rating of 0 or less hides the bar. A
     * colour that parses to 0 is replaced by the disabled grey.
     */
    public void setRating(float rating, String ratingColor) {
        if (rating > 0) {
            int mWidth = ViewUtils.getScreenWidth();
            View chunkContainer = views.ratingChunks;
            chunkContainer.setVisibility(VISIBLE);

            List<ProgressBar> ratingChunks = new ArrayList<ProgressBar>(5);
            ratingChunks.add(0, (ProgressBar) chunkContainer.findViewById(R.id.rating_chunk_1));
            ratingChunks.add(1, (ProgressBar) chunkContainer.findViewById(R.id.rating_chunk_2));
            ratingChunks.add(2, (ProgressBar) chunkContainer.findViewById(R.id.rating_chunk_3));
            ratingChunks.add(3, (ProgressBar) chunkContainer.findViewById(R.id.rating_chunk_4));
            ratingChunks.add(4, (ProgressBar) chunkContainer.findViewById(R.id.rating_chunk_5));

            int ratingColorInt = AppHelper.parseColor(ratingColor);
            if (ratingColorInt == 0) {
                ratingColorInt = ResourceUtils.getColor2(R.color.color_disabled_grey);
            }

            int completeChunks = (int) Math.floor(rating);
            float partialChunk = rating - completeChunks;
            for (int i = 0; i < ratingChunks.size(); i++) {
                if (completeChunks <= rating) {
                    // Each segment is sized from the screen width. For example, a 1080px screen
                    // gives segments 43px wide and 27px tall.
                    LayoutParams ratingChunkParams = new LayoutParams(mWidth / 25, mWidth / 40);
                    ProgressBar ratingChunk = ratingChunks.get(i);
                    ratingChunk.setLayoutParams(ratingChunkParams);

                    // Only the progress layer of the LayerDrawable is tinted, so the unfilled
                    // background layer keeps its own colour.
                    ClipDrawable d = (ClipDrawable) ((LayerDrawable) ratingChunk.getProgressDrawable()).findDrawableByLayerId(R.id.progress);
                    if (i < completeChunks) {
                        d.setColorFilter(ratingColorInt, PorterDuff.Mode.SRC_IN);
                        ratingChunk.setProgress(100);
                    } else if (partialChunk > 0) {
                        d.setColorFilter(ratingColorInt, PorterDuff.Mode.SRC_IN);
                        ratingChunk.setProgress((int) (partialChunk * 100));
                        // Zeroing the fraction makes sure only the segment right after the full
                        // ones gets a partial fill.
                        partialChunk = 0;
                    } else {
                        ratingChunk.setProgress(0);
                    }
                }
            }
        } else {
            views.ratingChunks.setVisibility(GONE);
        }
    }

    public void setTypeText(String typeText) {
        // Blank or null text hides the title.
        if (!Strings.isBlank(typeText)) {
            views.title.setVisibility(View.VISIBLE);
            views.title.setText(typeText);
        } else {
            views.title.setVisibility(View.GONE);
        }
    }
}
