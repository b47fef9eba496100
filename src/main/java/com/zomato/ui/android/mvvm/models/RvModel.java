package com.zomato.ui.android.mvvm.models;

import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * Model classes used in adapter should extend this interface.
 */

public interface RvModel extends RvItem{
}
