package com.application.zomato.views;

import android.view.View;

/**
 * Supplies the cells of a ZFlowLayout: how many there are and the view of each.
 */
public abstract class ViewCellAdapter {

    public abstract int getCount();

    public abstract View getView(int position);
}
