package com.zomato.ui.android.mvvm.model;

import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * An adapter item that list diffing can compare: the same data id is the same item, the same
 * content is an unchanged item.
 */
public interface RvItemData extends RvItem {

    String getDataId();

    String getContent();
}
