/*
 * Marks an item as a hygiene list row and defines the view type codes 1 to 9 that
 * HygieneRatingAdapter switches on to choose a layout.
 */
package com.library.zomato.ordering.hygiene.model.rvdata;

import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

public interface HygieneRvData extends RvItem, UniversalRvData {
    /**
     * Each value must stay distinct and in step with the adapter's switch cases, which compare
     * against these same numbers.
     */
    public static final int DUMMY_SPACE = 9;
    public static final int HEADER_ITEM = 1;
    public static final int HYGIENE_DESC = 4;
    public static final int HYGIENE_EXP = 6;
    public static final int HYGIENE_RATING = 2;
    public static final int NORMAL_TEXT = 8;
    public static final int RATING_DETAILS = 5;
    public static final int RATING_VALIDITY = 3;
    public static final int SECTION_HEADER = 7;
}
