/*
 * Binds a menu category header row: a title text and a separator that is shown or removed from
 * layout according to the header data's flag. A null data object leaves the views untouched.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuHeaderRvData;

public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView titleText;
    private View separator;

    public MenuHeaderViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.tv_menu_category_title);
        separator = itemView.findViewById(R.id.separator);
    }

    public void bind(MenuHeaderRvData menuHeaderRvData) {
        if (menuHeaderRvData != null) {
            titleText.setText(menuHeaderRvData.getTitle());
            // GONE rather than INVISIBLE, so a hidden separator takes no space.
            separator.setVisibility(menuHeaderRvData.isShowSeparator() ? View.VISIBLE : View.GONE);
        }
    }

}
