/*
 * A five-block delivery rating widget: tapping a block records a rating from 1 to 5, recolours the
 * blocks and tells the DeliveryRatingListener. A loading overlay shows posting, success or failure
 * according to the integer state passed to setState. Taps and setState share the state field and
 * hideLoadingRunnable, which moves the overlay back to idle with a reset button showing. The reset
 * button clears the rating and then calls onReset. initViews must run before anything else, since
 * it assigns every view field.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZButton;

public class RunnrDeliveryRating extends LinearLayout {

    /**
     * Colour resources for ratings 1 to 5, indexed by rating minus one. The selected block and
     * every dot below it take the colour of the selected rating.
     */
    private static int[] sushiRatingIds = new int[] {R.color.sushi_rating_1, R.color.sushi_rating_2, R.color.sushi_rating_3, R.color.sushi_rating_4, R.color.sushi_rating_5};
    private DeliveryRatingListener deliveryRatingListener;
    private IconFont statusIcon;
    /**
     * The five tappable blocks in order, where index i stands for rating i + 1.
     */
    private IconFont[] ratingBlocks;
    private ZProgressView progressView;
    private RelativeLayout loadingLayout;
    private NitroTextView loaderText;
    private ZButton resetButton;
    /**
     * Outline glyph for each unselected block, in the same index order as ratingBlocks. These are
     * resolved through ResourceUtils when the instance is created, before the constructor body and
     * initViews run.
     */
    private final String[] ratingIconTexts = new String[] {
            ResourceUtils.getString(R.string.iconfont_rating_1),
            ResourceUtils.getString(R.string.iconfont_rating_2),
            ResourceUtils.getString(R.string.iconfont_rating_3),
            ResourceUtils.getString(R.string.iconfont_rating_4),
            ResourceUtils.getString(R.string.iconfont_rating_5)};
    /**
     * Filled glyph, shown only on the block that matches the selected rating.
     */
    private final String[] filledRatingIconTexts = new String[] {
            ResourceUtils.getString(R.string.iconfont_rating_1_filled),
            ResourceUtils.getString(R.string.iconfont_rating_2_filled),
            ResourceUtils.getString(R.string.iconfont_rating_3_filled),
            ResourceUtils.getString(R.string.iconfont_rating_4_filled),
            ResourceUtils.getString(R.string.iconfont_rating_5_filled)};
    /**
     * Always set from an int here; 0 means nothing is selected.
     */
    private float currentRating = 0;
    // 0 hidden, 1 idle, 2 posting, 3 success, 4 failure
    private int state = 1;

    /**
     * While true, a positive rating or a success state schedules hideLoadingRunnable to bring the
     * overlay back to idle.
     */
    private boolean autoAdvance = true;
    /**
     * Shared by setCurrentRating, setState(1) and setState(3). It is posted to this view's message
     * queue, so it runs after the current event has been handled.
     */
    private Runnable hideLoadingRunnable;
    private RunnrDeliveryRating.OnStateChangeListener stateChangeListener;

    public RunnrDeliveryRating(Context context) {
        super(context);
        initViews();
    }

    public RunnrDeliveryRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Receives the new state, 0 to 4, after setState or hideLoadingRunnable changes it.
     */
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * onRatingSelected gets the 1-based rating after a tap. onReset fires only from the reset
     * button.
     */
    public interface DeliveryRatingListener {
        void onRatingSelected(int rating);
        void onReset();
    }

    /**
     * Inflates runnr_rating and attaches it to this layout, so root is this view itself. It then
     * wires a click handler to each block, looks up the overlay views and the reset button, and
     * builds hideLoadingRunnable.
     */
    public void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.runnr_rating, this);
        setOrientation(HORIZONTAL);
        ratingBlocks = new IconFont[5];
        ratingBlocks[0] = findIconFont(root, R.id.block1);
        ratingBlocks[1] = findIconFont(root, R.id.block2);
        ratingBlocks[2] = findIconFont(root, R.id.block3);
        ratingBlocks[3] = findIconFont(root, R.id.block4);
        ratingBlocks[4] = findIconFont(root, R.id.block5);
        for (int i = 0; i < ratingBlocks.length; i++) {
            // Copied into final locals because the anonymous listener can only capture effectively
            // final values; capturing the loop counter i would not compile.
            final int ratingIndex = i;
            final IconFont ratingBlock = ratingBlocks[i];
            ratingBlocks[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRatingClicked(ratingIndex, ratingBlock);
                }
            });
        }
        loadingLayout = (RelativeLayout) root.findViewById(R.id.loading_layout);
        statusIcon = (IconFont) loadingLayout.findViewById(R.id.iconfont_status);
        progressView = (ZProgressView) loadingLayout.findViewById(R.id.progress_view);
        loaderText = (NitroTextView) loadingLayout.findViewById(R.id.loader_text);

        loadingLayout = (RelativeLayout) root.findViewById(R.id.loading_layout);
        statusIcon = (IconFont) loadingLayout.findViewById(R.id.iconfont_status);
        progressView = (ZProgressView) loadingLayout.findViewById(R.id.progress_view);
        loaderText = (NitroTextView) loadingLayout.findViewById(R.id.loader_text);

        // The reset button sits inside loadingLayout, so it can only be seen while the overlay is
        // visible.
        resetButton = (ZButton) loadingLayout.findViewById(R.id.button_reset);
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating is cleared before onReset is called, so the listener already sees
                // currentRating as 0.
                resetRating();
                if (deliveryRatingListener != null) {
                    deliveryRatingListener.onReset();
                }
            }
        });

        hideLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the view is detached, for example after the 2 second
                // success delay, and touches no views in that case.
                if(!isAttachedToWindow()) {
                    return;
                }

                // It acts only from success (3) or idle (1). If a new post (2) or a failure (4)
                // began in the meantime, the pending run leaves the overlay alone. The loader text
                // is made INVISIBLE rather than GONE, so it keeps its space. The state is forced
                // to 1 without going through setState, and that change is reported here.
                if (state == 3 || state == 1) {
                    loadingLayout.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                    statusIcon.setVisibility(GONE);
                    loaderText.setVisibility(INVISIBLE);
                    resetButton.setVisibility(VISIBLE);
                    state = 1;
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(state);
                    }
                }
            }
        };
        setClipToPadding(false);
    }

    private IconFont findIconFont(View root, int id) {
        return (IconFont) root.findViewById(id);
    }

    private void onRatingClicked(int index, IconFont blockClicked) {
        // Ratings can't be changed while one is being posted
        if (state != 2) {
            // index is 0-based, so tapping the third block (index 2) selects rating 3 and reports
            // 3 to the listener.
            setCurrentRating(index + 1);
            animateView(blockClicked);
            if(deliveryRatingListener != null) {
                deliveryRatingListener.onRatingSelected(index + 1);
            }
        }
    }

    public void animateView(View view) {
        BounceAnimator.bounceWithTiming(view, 100L, 100L);
    }

    /**
     * Greys all five blocks, restores their outline glyphs and hides the reset button. It changes
     * neither state nor the overlay.
     */
    private void resetRating() {
        currentRating = 0;
        for (int i = 0; i < ratingBlocks.length; i++) {
            ratingBlocks[i].setTextColor(ResourceUtils.getColor(R.color.z_color_button_grey));
            ratingBlocks[i].setText(ratingIconTexts[i]);
        }
        resetButton.setVisibility(INVISIBLE);
    }

    /**
     * Turns a rating of 1 to 5 into a 0-based block index. For rating 3 (index 2), blocks 0 and 1
     * show dots in sushi_rating_3's colour, block 2 shows the filled glyph in that colour, and
     * blocks 3 and 4 go back to grey outlines. A rating of zero or less clears every block through
     * resetRating. Callers must pass at most 5, the length of the arrays.
     */
    private void setColorOfRating(int rating) {
        rating -= 1;

        if(rating >= 0) {
            // Blocks below the selected one show a dot in the selected rating's colour
            for(int i = 0; i < Math.floor(rating); i++) {
                ratingBlocks[i].setText(ResourceUtils.getString(R.string.iconfont_dot));
                ratingBlocks[i].setTextColor(getColor(sushiRatingIds[rating]));
            }

            ratingBlocks[rating].setText(filledRatingIconTexts[rating]);
            ratingBlocks[rating].setTextColor(getColor(sushiRatingIds[rating]));

            for(int i = rating+1; i < ratingBlocks.length; i++) {
               ratingBlocks[i].setText(ratingIconTexts[i]);
               ratingBlocks[i].setTextColor(ResourceUtils.getColor(R.color.z_color_button_grey));
            }
        } else {
            resetRating();
        }
    }

    private int getColor(int id) {
        return ResourceUtils.getColor(id);
    }

    public void setOnStateChangeListener(RunnrDeliveryRating.OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setDeliveryRatingListener(DeliveryRatingListener deliveryRatingListener) {
        this.deliveryRatingListener = deliveryRatingListener;
    }

    /**
     * Returns the value last set by a tap, by setCurrentRating or by the reset button; it is 0
     * when nothing is selected.
     */
    public float getCurrentRating() {
        return currentRating;
    }

    /**
     * Updates the value and the block colours, then posts hideLoadingRunnable for a positive
     * rating, which changes the overlay only if the state is 1 or 3 when it runs. The reset button
     * shows for a positive rating and hides otherwise. This method never calls
     * DeliveryRatingListener; only a tap does.
     */
    public void setCurrentRating(int rating) {
        currentRating = rating;
        setColorOfRating(rating);
        if(rating > 0 && autoAdvance) {
            post(hideLoadingRunnable);
        }
        if(rating > 0) {
            resetButton.setVisibility(VISIBLE);
        } else {
            resetButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * A call with the current state returns early, so listeners are not notified twice and no
     * runnable is posted again. A value outside 0 to 4 is stored, but it changes no views and
     * notifies no one.
     */
    public void setState(int state) {
        if(this.state == state) {
            return;
        }

        this.state = state;
        switch (state) {
            case 1: {
                resetButton.setVisibility(INVISIBLE);
                // In idle with a rating, the posted runnable shows the overlay with the reset
                // button and reports the state. Without a rating, the overlay is hidden and the
                // change is reported right here.
                if(currentRating > 0 && autoAdvance) {
                    post(hideLoadingRunnable);
                } else {
                    loadingLayout.setVisibility(INVISIBLE);
                    if(stateChangeListener != null) {
                        stateChangeListener.onStateChanged(this.state);
                    }
                }
                break;
            }

            // Posting shows the spinner and text without a status icon. While in this state,
            // onRatingClicked ignores taps on the blocks.
            case 2: {
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(VISIBLE);
                statusIcon.setVisibility(INVISIBLE);
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceUtils.getString(R.string.ui_kit_posting_rating));
                resetButton.setVisibility(INVISIBLE);
                if(stateChangeListener != null) {
                    stateChangeListener.onStateChanged(this.state);
                }
                break;
            }

            case 3: {
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
                statusIcon.setVisibility(VISIBLE);
                resetButton.setVisibility(INVISIBLE);
                statusIcon.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceUtils.getString(R.string.ui_kit_rating_success));
                resetButton.removeCallbacks(hideLoadingRunnable);
                resetButton.setVisibility(INVISIBLE);
                if(stateChangeListener != null) {
                    stateChangeListener.onStateChanged(this.state);
                }

                // With a rating, the tick stays for 2000 ms before hideLoadingRunnable replaces it
                // with the reset button. With no rating, a nested setState(1) drops straight to
                // idle: it hides the overlay and reports 1 right after the 3 reported above.
                if(autoAdvance) {
                    if(currentRating!=0) {
                        postDelayed(hideLoadingRunnable, 2000L);
                    } else {
                        setState(1);
                    }
                }

                break;
            }

            // Failure shows a red cross and message and keeps them until setState is called again;
            // nothing is scheduled.
            case 4: {
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
                statusIcon.setVisibility(VISIBLE);
                loaderText.setVisibility(VISIBLE);
                statusIcon.setText(ResourceUtils.getString(R.string.iconfont_cross_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
                loaderText.setText(ResourceUtils.getString(R.string.ui_kit_rating_failure));
                resetButton.setVisibility(INVISIBLE);
                if(stateChangeListener != null) {
                    stateChangeListener.onStateChanged(this.state);
                }
                break;
            }

            case 0: {
                // GONE removes the overlay's space entirely, unlike the INVISIBLE used when idle
                // without a rating.
                loadingLayout.setVisibility(GONE);
                resetButton.setVisibility(INVISIBLE);
                if(stateChangeListener != null) {
                    stateChangeListener.onStateChanged(this.state);
                }
                break;
            }

            default:
                break;
        }
    }
}
