/*
 * Frame layout that inflates the cart tip layout into itself and keeps references to its title,
 * subtitle, total, image container, four tip buttons and reset button. Every constructor ends in
 * initViews, so the layout is inflated once per instance whichever way the view is created.
 * setTotalText shows the total line and the reset button together, or hides both, depending on the
 * tip data's total.
 */
package com.library.zomato.ordering.crystal.v4.view;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TipData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TipsViewHolder;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class CustomTipView extends FrameLayout {
  private ZTextView titleView;
  private ZTextView subtitleView;
  private ZTextView totalView;
  /**
   * Fixed at four slots, filled from the tip1 to tip4 ids in initViews.
   */
  private final ZButton[] tipButtons = new ZButton[4];
  private            TipsViewHolder.TipListener tipsClickListener;
  private            ZButton                    resetButton;
  private View imageContainer;

  public CustomTipView(Context context) {
    super(context);
    initViews();
  }

  public CustomTipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public CustomTipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public CustomTipView(Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  public void initViews() {

    // attachToRoot is true, so the returned root is this view and the lookups below search its
    // inflated children.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.item_cart_tip,this,true);
    titleView = root.findViewById(R.id.title);
    subtitleView = root.findViewById(R.id.subtitle);
    totalView = root.findViewById(R.id.total);
    imageContainer = root.findViewById(R.id.image_container);
    tipButtons[0] = root.findViewById(R.id.tip1);
    tipButtons[1] = root.findViewById(R.id.tip2);
    tipButtons[2] = root.findViewById(R.id.tip3);
    tipButtons[3] = root.findViewById(R.id.tip4);

    resetButton = root.findViewById(R.id.reset_button);
    // The reset button is tinted with the red colour resource rather than the button's default
    // colour.
    resetButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_red_400));

  }

  public void setTipsClickListener(TipsViewHolder.TipListener tipListener) {
    this.tipsClickListener = tipListener;
  }

  void setTotalText(TipData data) {
    // Both views appear only for a non-null total above zero; an amount of 0 hides the total and
    // the reset button alike.
    if (data.getTotal() != null && data.getTotal().getAmount() > 0) {
      totalView.setText(OrderUtils.formatIntPrice(data.getTotal().getLabel(), data.getTotal().getAmount(), data.getTotal().isEnabled()));
      totalView.setVisibility(VISIBLE);
      resetButton.setVisibility(VISIBLE);
    } else {
      totalView.setVisibility(GONE);
      resetButton.setVisibility(GONE);
    }
  }

}
