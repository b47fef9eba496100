/*
 * ZListItemData with recycler identity added: a view type that stays -1 until setType is called,
 * and decoration values fixed at 0 for every padding and for the background color.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.lib.utils.rv.data.ItemDecorationProvider;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

public class ZListItemRvData extends ZListItemData implements RvItem, UniversalRvData, ItemDecorationProvider {
    private int type = -1;

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemTopPadding() {
        return 0;
    }

    @Override
    public int getItemBottomPadding() {
        return 0;
    }

    public int getItemStartPadding() {
        return 0;
    }

    public int getItemEndPadding() {
        return 0;
    }

    @Override
    public int getItemBackgroundColor() {
        // Always 0, whereas NitroTextViewRvData returns its stored background color resource.
        return 0;
    }
}
