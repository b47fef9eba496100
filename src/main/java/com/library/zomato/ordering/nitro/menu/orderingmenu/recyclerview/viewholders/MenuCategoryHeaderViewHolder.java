/*
 * Shows a menu category's title in a recycler row: the constructor looks up the title view once,
 * and bindTitle copies the row data's title into it on each bind.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.NewMenuCategoryHeaderRvData;

public class MenuCategoryHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public MenuCategoryHeaderViewHolder(View itemView) {
        super(itemView);
        // The result is cast to TextView, so the row layout must hold this id as a text view.
        this.titleView = (TextView) itemView.findViewById(R.id.tv_menu_category_title);
    }

    public void bindTitle(NewMenuCategoryHeaderRvData data) {
        this.titleView.setText(data.getTitle());
    }
}
