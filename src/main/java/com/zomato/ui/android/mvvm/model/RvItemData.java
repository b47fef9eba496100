package com.zomato.ui.android.mvvm.model;

import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * An adapter item that list diffing can tell apart: the same data id is the same item.
 */
public interface RvItemData extends RvItem {

    /**
     * Must stay the same for an item across updates so diffing can follow it.
     */
    String getDataId();
}
