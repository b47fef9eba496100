/*
 * Shows a rating as five progress-bar segments plus the numeric score, both tinted from a color
 * string. The score and color can come from XML attributes, which are read before inflation so the
 * first setRating call inside initView uses them; later setRating calls redraw the same inflated
 * views. A score of zero or below, or an empty color, hides both the segments and the text.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewRatingView extends LinearLayout {

    /**
     * Holds the two child views, looked up once right after inflation.
     */
    private class RatingHolder {
        private LinearLayout chunkSection;
        private ZTextView ratingText;

        RatingHolder(View view) {
            this.chunkSection = (LinearLayout) view.findViewById(R.id.single_section_rating_chunk);
            this.ratingText = (ZTextView) view.findViewById(R.id.rating_text);
        }
    }

    /**
     * Defaults to zero, so a view built without attributes starts hidden.
     */
    private float score = 0;
    private String ratingColor;
    private Context context;
    private RatingHolder holder;

    public NewRatingView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public NewRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must run before initView, which renders whatever score and color were read.
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_rating_view_layout, this, true);
        this.setOrientation(HORIZONTAL);
        holder = new RatingHolder(view);
        setRating(score, ratingColor);
    }

    public void setRating(float score, String ratingColor) {
        if(score > 0 && !TextUtils.isEmpty(ratingColor)) {
            int screenWidth = ViewUtils.getScreenWidth();
            View chunkSection = holder.chunkSection;

            chunkSection.setVisibility(VISIBLE);

            List<ProgressBar> chunks = new ArrayList<>(5);
            chunks.add(0, (ProgressBar) chunkSection.findViewById(R.id.rating_chunk_1));
            chunks.add(1, (ProgressBar) chunkSection.findViewById(R.id.rating_chunk_2));
            chunks.add(2, (ProgressBar) chunkSection.findViewById(R.id.rating_chunk_3));
            chunks.add(3, (ProgressBar) chunkSection.findViewById(R.id.rating_chunk_4));
            chunks.add(4, (ProgressBar) chunkSection.findViewById(R.id.rating_chunk_5));

            // When parsing yields zero the segments fall back to the disabled grey; this fallback
            // covers the segments only.
            int ratingColorInt = TextSpanUtils.parseColorOrZero(ratingColor);
            if (ratingColorInt == 0) {
                ratingColorInt = ResourceUtils.getColor(R.color.color_disabled_grey);
            }
            // Splits the score into whole segments and a fraction; for 3.5, stars is 3 and decimal
            // is 0.5.
            float decimal = score - (int) Math.floor(score);
            int stars = (int) Math.floor(score);
            float bar = stars;
            for(int i = 0; i< chunks.size(); i++) {
                // bar equals stars, which never exceeds score, so all five segments get a new size
                // and progress.
                if(bar <= score) {
                    // Segment size scales with screen width: on a 1000 px wide screen each segment
                    // is 40 by 25 px.
                    LayoutParams layoutParams = new LayoutParams(screenWidth / 25, screenWidth / 40);
                    ProgressBar progressBar = chunks.get(i);
                    progressBar.setLayoutParams(layoutParams);
                    LayerDrawable layerDrawable = (LayerDrawable)progressBar.getProgressDrawable();
                    ClipDrawable progressVal = (ClipDrawable)layerDrawable.findDrawableByLayerId(R.id.progress);
                    int result = -1;
                    // Segments before the whole part are full; the first one after it shows the
                    // fraction, and decimal is then zeroed so later segments stay empty. For 3.5:
                    // segments one to three at 100, segment four at 50, segment five at 0.
                    if(i < stars) {
                        progressVal.setColorFilter(ratingColorInt, PorterDuff.Mode.SRC_IN);
                        progressBar.setProgress(100);
                    } else {
                        if(decimal > 0) {
                            progressVal.setColorFilter(ratingColorInt, PorterDuff.Mode.SRC_IN);
                            result = (int)(decimal * 100);
                            decimal = 0;
                            progressBar.setProgress(result);
                        } else {
                            // An empty segment keeps whatever tint an earlier call gave it.
                            progressBar.setProgress(0);
                        }
                    }
                }
            }
            // Float.toString prints the stored float, so a score of 4 appears as 4.0.
            holder.ratingText.setText(Float.toString(score));
            holder.ratingText.setColorType(ZTextView.ZTextViewTextColorType.CUSTOM);
            holder.ratingText.setTextColor(TextSpanUtils.parseColorOrZero(ratingColor));
            holder.ratingText.setVisibility(VISIBLE);

        } else {
            holder.chunkSection.setVisibility(GONE);
            holder.ratingText.setVisibility(GONE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Color is null when the attribute is absent, which keeps the view hidden; score keeps its
        // zero default.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NewRatingView);
        this.score = attributes.getFloat(R.styleable.NewRatingView_review_rating_score, score);
        this.ratingColor = attributes.getString(R.styleable.NewRatingView_review_rating_color);
    }

}
