/*
 * Shows a row of five DeliveryRatingBlock tiles plus an overlay holding a progress view, a status
 * icon, a message text and a reset button. It also tracks a float rating and an int state. A tap
 * on a tile sets the rating to the tile's position plus one, recolors the tiles through
 * setColorOfRating and reports the value to the RatingListener. When loginAware is set and
 * TextSpanUtils reports no login, the tap instead opens an activity through CommonsBridge. Callers
 * drive the overlay with setState: 2 shows the progress view and posting text, 3 a green tick and
 * success text, 4 a red cross and failure text, and 0 hides the overlay. resetRunnable, posted
 * after a rating or a success, returns the overlay to state 1 with the reset button shown, and the
 * StateChangeListener hears each change.
 */
package com.zomato.ui.android.rating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.utils.TextSpanUtils;

@Deprecated
public class DeliveryRating extends LinearLayout {

  /**
   * Nine colors at half-point steps. setColorOfRating reads only the even indices, one per whole
   * star, so ratings 3 and 3.5 both use z_color_rating_three at index 4.
   */
  private static int[] ratingColors =
      new int[] {
        R.color.z_color_rating_one,
        R.color.z_color_rating_one_half,
        R.color.z_color_rating_two,
        R.color.z_color_rating_two_half,
        R.color.z_color_rating_three,
        R.color.z_color_rating_three_half,
        R.color.z_color_rating_four,
        R.color.z_color_rating_four_half,
        R.color.z_color_rating_five
      };

  private float currentRating = 0;
  private DeliveryRatingBlock[] blocks;
  private RelativeLayout loadingLayout;
  private IconFont statusIcon;
  private ZProgressView progressView;
  private NitroTextView loaderText;
  private ZTextButton resetButton;
  private Runnable resetRunnable;
  /**
   * Starts at 1, so a first setState(1) returns early without touching the overlay.
   */
  private int state = 1;
  private RatingListener ratingListener;
  private ResetClickListener resetListener;
  private StateChangeListener stateListener;
  private boolean loginAware;
  /**
   * When false, neither a rating change nor a success schedules resetRunnable, so the overlay is
   * never moved to the reset layout automatically.
   */
  private boolean resetAllowed = true;

  public DeliveryRating(Context context) {
    super(context);
    setup();
  }

  public DeliveryRating(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup();
  }

  public void setup() {
    View parent = LayoutInflater.from(getContext()).inflate(R.layout.delivery_rating, this);
    setOrientation(HORIZONTAL);
    // The inflated layout must contain block1 to block5. The tile at index i stands for rating i +
    // 1.
    blocks = new DeliveryRatingBlock[5];
    blocks[0] = findBlock(parent, R.id.block1);
    blocks[1] = findBlock(parent, R.id.block2);
    blocks[2] = findBlock(parent, R.id.block3);
    blocks[3] = findBlock(parent, R.id.block4);
    blocks[4] = findBlock(parent, R.id.block5);

    for (int index = 0; index < blocks.length; ++index) {
      final DeliveryRatingBlock block = blocks[index];
      // The index is copied to a final local so each anonymous listener captures the value of its
      // own iteration.
      final int finalIndex = index;
      block.setOnClickListener(
          new OnClickListener() {
            @Override
            public void onClick(View view) {
              if (loginAware && !TextSpanUtils.isLoggedIn()) {
                Context context = getContext();
                // Opening an activity needs an Activity context. With any other context the tap is
                // dropped and the rating stays unchanged.
                if (context instanceof Activity) {
                  CommonsBridge.getInstance()
                      .openActivity((Activity) context, false, "DeliveryRating");
                }
              } else {
                onBlockClicked(finalIndex, block);
              }
            }
          });
    }

    loadingLayout = (RelativeLayout) parent.findViewById(R.id.loading_layout);
    statusIcon = loadingLayout.findViewById(R.id.iconfont_status);
    progressView = loadingLayout.findViewById(R.id.progress_view);
    loaderText = loadingLayout.findViewById(R.id.loader_text);
    resetButton = loadingLayout.findViewById(R.id.button_reset);
    resetButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View view) {
            // The view is cleared before the listener is told, so the listener sees rating 0.
            reset();
            if (resetListener != null) resetListener.onReset();
          }
        });
    resetRunnable =
        new Runnable() {
          @Override
          public void run() {
            // The runnable is posted and may run after the view has been detached, in which case
            // it does nothing.
            if (!isAttachedToWindow()) return;

            // Only states 1 and 3 move to the reset layout. A pending run is ignored while posting
            // (2) or after a failure (4), so those displays are not replaced.
            if (state == 3 || state == 1) {
              loadingLayout.setVisibility(VISIBLE);
              progressView.setVisibility(GONE);
              statusIcon.setVisibility(GONE);
              loaderText.setVisibility(INVISIBLE);
              resetButton.setVisibility(VISIBLE);
              state = 1;
              if (stateListener != null) stateListener.onStateChanged(state);
            }
          }
        };

    setClipToPadding(false);
  }

  private DeliveryRatingBlock findBlock(View parent, int res) {
    return (DeliveryRatingBlock) parent.findViewById(res);
  }

  private void onBlockClicked(int index, final DeliveryRatingBlock block) {
    // Taps are ignored while state 2 shows, so the rating cannot change during a post.
    if (state == 2) {
      return;
    }

    // For example, the tile at index 2 sets rating 3.
    final int blockRating = index + 1;
    setCurrentRating(blockRating);
    block.animateIn();

    if (ratingListener != null) {
      ratingListener.onRatingChanged(blockRating);
    }
  }

  /**
   * Sets the field directly instead of calling setCurrentRating, so no listener is notified and
   * resetRunnable is not posted.
   */
  private void reset() {
    currentRating = 0;
    for (int index = 0; index < blocks.length; ++index) {
      blocks[index].resetStyle();
    }
    resetButton.setVisibility(View.INVISIBLE);
  }

  private void setColorOfRating(float currentRating) {
    // Ratings between 0 and 1 are raised to 1 for coloring only, since this parameter shadows the
    // field. A rating of 0.5 therefore colors the first tile with z_color_rating_one.
    if ((currentRating > 0f) && (currentRating < 1f)) currentRating = 1f;

    // The whole part picks the color: 4.5 gives 2 * (4 - 1) = 6, which is z_color_rating_four. The
    // array has nine entries, so the rating must stay within 0 to 5.
    int colorIndex = 2 * ((int) currentRating - 1);
    if (currentRating > 0) {
      createBlockBackground(resolveColor(ratingColors[colorIndex]));
      Drawable drawable = createFilledBackground(resolveColor(ratingColors[colorIndex]));
      // For rating 3, tiles 0 and 1 take the legacy filled style and tile 2 the current filled
      // style. The last loop then resets tiles 3 and 4.
      for (int index = 0; index < Math.floor(currentRating) - 1.0f; ++index) {
        blocks[index].applyFilledStyleLegacy(resolveColor(ratingColors[colorIndex]), drawable);
      }
      blocks[(int) currentRating - 1].applyFilledStyle(
          resolveColor(ratingColors[colorIndex]), drawable);
      for (int index = (int) currentRating; index < blocks.length; ++index) {
        blocks[index].resetStyle();
      }
    } else {
      // A zero or negative rating clears every tile and hides the reset button.
      reset();
    }
  }

  private Drawable createBlockBackground(int color) {
    int cornerRadius =
        ResourceUtils.getDimensionPixelSize2(R.dimen.delivery_rating_block_corner_radius);
    float radii[] = {
      cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
      cornerRadius, cornerRadius
    };
    int fillColor = Color.argb(50, Color.red(color), Color.green(color), Color.blue(color));
    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    shape.setCornerRadii(radii);
    shape.setColor(fillColor);
    shape.setStroke(
        ResourceUtils.getDimensionPixelOffset2(R.dimen.delivery_rating_block_border_width),
        color);
    return shape;
  }

  private Drawable createFilledBackground(int color) {
    int cornerRadius =
        ResourceUtils.getDimensionPixelSize2(R.dimen.delivery_rating_block_corner_radius);
    float radii[] = {
      cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
      cornerRadius, cornerRadius
    };
    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    shape.setCornerRadii(radii);
    shape.setColor(color);
    shape.setStroke(
        ResourceUtils.getDimensionPixelOffset2(R.dimen.delivery_rating_block_border_width),
        color);
    return shape;
  }

  private int resolveColor(int id) {
    return ResourceUtils.getColor2(id);
  }

  public void setOnStateChangeListener(StateChangeListener stateListener) {
    this.stateListener = stateListener;
  }

  public void setDeliveryRatingListener(RatingListener listener) {
    this.ratingListener = listener;
  }

  public float getCurrentRating() {
    return currentRating;
  }

  /**
   * Shared by taps and callers. Besides recoloring, it shows the reset button for any positive
   * value, and posts resetRunnable when resets are allowed.
   */
  public void setCurrentRating(float value) {
    // A fractional value shows its exact number on the tile it falls in: 3.5 puts "3.5" on tile
    // index 2, and values below 1 are clamped to tile 0. If the new value is whole and the
    // previous one was fractional, that tile's label goes back to its position; for example, a
    // previous 3.5 turns tile 2 back to "3".
    if (!(value % 1 == 0)) {
      int index = (int) value - 1;
      index = index < 0 ? 0 : index;
      blocks[index].setRating(value);
    } else if (currentRating % 1 != 0) {
      int index = (int) currentRating - 1;
      index = index < 0 ? 0 : index;
      blocks[index].setRating(index + 1);
    }
    currentRating = value;
    setColorOfRating(value);
    // Posting defers the run until after the current event. The runnable changes the overlay only
    // when the state is then 1 or 3.
    if ((value > 0f) && resetAllowed) {
      post(resetRunnable);
    }
    if (value > 0f) {
      resetButton.setVisibility(View.VISIBLE);
    } else {
      resetButton.setVisibility(View.INVISIBLE);
    }
  }

  public void setResetClickListener(ResetClickListener resetListener) {
    this.resetListener = resetListener;
  }

  public void setState(int state) {
    // Repeating the current state does nothing, so the listener is not called twice for the same
    // state.
    if (this.state == state) {
      return;
    }

    this.state = state;
    switch (state) {
      case 0:
        loadingLayout.setVisibility(View.GONE);
        resetButton.setVisibility(View.INVISIBLE);
        if (stateListener != null) {
          stateListener.onStateChanged(state);
        }
        break;
      case 1:
        resetButton.setVisibility(View.INVISIBLE);
        // With a positive rating, resetRunnable shows the reset layout and notifies the listener
        // itself. Otherwise the overlay is hidden but keeps its space, and the listener is told
        // here.
        if ((currentRating > 0) && resetAllowed) {
          post(resetRunnable);
        } else {
          loadingLayout.setVisibility(View.INVISIBLE);
          if (stateListener != null) {
            stateListener.onStateChanged(state);
          }
        }
        break;
      case 2:
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);
        loaderText.setVisibility(View.VISIBLE);
        loaderText.setText(
            ResourceUtils.getString3(
                R.string.ui_kit_posting_rating));
        resetButton.setVisibility(View.INVISIBLE);
        if (stateListener != null) {
          stateListener.onStateChanged(state);
        }
        break;
      case 3:
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setText(
            ResourceUtils.getString3(
                R.string.iconfont_tick_in_circle_fill_thick));
        statusIcon.setTextColor(
            ResourceUtils.getColor2(
                R.color.z_color_green));
        loaderText.setVisibility(View.VISIBLE);
        loaderText.setText(
            ResourceUtils.getString3(
                R.string.ui_kit_rating_success));
        resetButton.setVisibility(View.INVISIBLE);
        // Cancels a pending resetRunnable so the success message stays for the full delay below.
        resetButton.removeCallbacks(resetRunnable);
        if (stateListener != null) {
          stateListener.onStateChanged(state);
        }
        // After a success with a rating, resetRunnable shows the reset layout 2000 ms later. With
        // rating 0, setState(1) recurses at once, so the listener hears 3 and then 1.
        if (resetAllowed) {
          if (currentRating != 0) {
            postDelayed(resetRunnable, 2000);
          } else {
            setState(1);
          }
        }
        break;
      case 4:
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setText(
            ResourceUtils.getString3(
                R.string.iconfont_cross_in_circle_fill_thick));
        statusIcon.setTextColor(
            ResourceUtils.getColor2(
                R.color.z_color_primary_red));
        loaderText.setVisibility(View.VISIBLE);
        loaderText.setText(
            ResourceUtils.getString3(
                R.string.ui_kit_rating_failure));
        resetButton.setVisibility(View.INVISIBLE);
        if (stateListener != null) {
          stateListener.onStateChanged(state);
        }
        break;
    }
  }

  public void setResetAllowed(boolean resetAllowed) {
    this.resetAllowed = resetAllowed;
  }

  public void setLoginAware(boolean loginAware) {
    this.loginAware = loginAware;
  }

  public interface RatingListener {
    /**
     * Receives the tapped tile's position, 1 to 5.
     */
    void onRatingChanged(int rating);
  }

  public interface ResetClickListener {
    void onReset();
  }

  public interface StateChangeListener {
    /**
     * Receives the state code handled by setState (0 to 4) after the overlay is updated. For state
     * 1 with a positive rating, the call comes later from resetRunnable.
     */
    void onStateChanged(int state);
  }
}
