/*
 * Interface that adds nothing to DialogBuilder; OrderItemsDialog.Builder implements it.
 */
package com.library.zomato.ordering.views;

import com.zomato.ui.android.dialogs.DialogBuilder;

public interface OrderItemsDialogContract extends DialogBuilder {

}
