/*
 * Holds the spacer header row. The adapter can set its height at bind time, and the new height is
 * written into the inner view's layout params in pixels.
 */
package com.application.zomato.activities.brandpage.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

public class DummyHeaderHolder extends RecyclerView.ViewHolder {
    private View dummyView;
    public DummyHeaderHolder(View itemView) {
        super(itemView);
        dummyView = itemView.findViewById(R.id.dummy_view);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = dummyView.getLayoutParams();
        lp.height = height;
        dummyView.setLayoutParams(lp);
    }
}
