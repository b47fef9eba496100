/*
 * Base item view model with no saved state and a position that starts at -1.
 */
package payments.zomato.ui.android.viewutils.item;

import payments.zomato.ui.android.viewutils.BaseViewModel;

public abstract class ItemViewModel<ITEM_T> extends BaseViewModel {
    private int position;

    public ItemViewModel() {
        super(null);
        this.position = -1;
    }

}
