/*
 * Sizes the combo header row from the screen width and binds no data, so bind is a no-op.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.viewholders;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboHeaderData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.ViewUtils;

public class ComboHeaderViewHolder extends RecyclerView.ViewHolder {
  public ComboHeaderViewHolder(View itemView) {
    super(itemView);

    // The height is 40% of the screen width, truncated, minus the toolbar and status-bar heights.
    // For example, a 1080 px width with a 168 px toolbar and a 72 px status bar gives 432 − 168 −
    // 72 = 192 px.
    int height =
        ((int) (ViewUtils.getScreenWidth() * 0.40))
            - ResourceUtils.getDimensionPixelOffset(R.dimen.toolbar_height_restaurant)
            - ResourceUtils.getDimensionPixelOffset(R.dimen.status_bar_height);
    itemView.setLayoutParams(
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
  }

  public void bind(ComboHeaderData data) {}
}
