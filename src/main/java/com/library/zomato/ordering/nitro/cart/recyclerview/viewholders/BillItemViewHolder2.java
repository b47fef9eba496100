/*
 * Binds one bill line of the cart: a title and a value, each colored from a color code string on
 * the data or else the default text color, plus a struck-through original value when a discounted
 * value is present and a progress indicator while the line is loading. bind reads every field from
 * BillItemData in one pass and sets the visibility of all four views, so a recycled holder shows
 * no leftover visibility from an earlier row.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.BillItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;

public class BillItemViewHolder2 extends RecyclerView.ViewHolder {
    private NitroTextView titleView;
    private NitroTextView valueView;
    private View progressBar;
    private NitroTextView oldValueView;

    public BillItemViewHolder2(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        valueView = itemView.findViewById(R.id.tv_value);
        oldValueView = itemView.findViewById(R.id.tv_old_value);
        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    /**
     * valueView gets the plain value first; the branch below then sets the final text, which is
     * the discounted value when one exists and the plain value otherwise.
     */
    public void bind(BillItemData data)
    {
        titleView.setText(data.getBillItemName());
        valueView.setText(data.getBillItemValue());
        titleView.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.VISIBLE);
        titleView.setTextColor(parseColorOrDefault(data.getItemNameColor(), ResourceUtils.getColor(R.color.z_text_color)));
        valueView.setTextColor(parseColorOrDefault(data.getDisplayCostColor(), ResourceUtils.getColor(R.color.z_text_color)));

        // With a discount, for example a value of 200 and a discount value of 150, the old-value
        // view shows 200 struck through and the main value shows 150.
        if (!TextUtils.isEmpty(data.getBillDiscountItemValue())) {
            oldValueView.setTextColor(parseColorOrDefault(data.getDisplayCostColor(), ResourceUtils.getColor(R.color.z_text_color)));
            oldValueView.setVisibility(View.VISIBLE);
            oldValueView.setText(data.getBillItemValue());
            // OR-ing keeps the view's existing paint flags and adds strike-through; the else
            // branch does not clear the flag but hides the view instead.
            oldValueView.setPaintFlags(oldValueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            valueView.setText(data.getBillDiscountItemValue());
        } else {
            oldValueView.setVisibility(View.GONE);
            valueView.setText(data.getBillItemValue());
        }

        if(data.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns defaultColor only for a null or empty code; any other code is handed to
     * TextSpanUtils.parseColorOrZero, and its result is returned as is, so the default never
     * applies to a non-empty code.
     */
    private int parseColorOrDefault(String colorCode, int defaultColor) {
        int resultColor;
        if (TextUtils.isEmpty(colorCode)) {
            resultColor = defaultColor;
        } else {
            resultColor = TextSpanUtils.parseColorOrZero(colorCode);
        }

        return resultColor;
    }
}
