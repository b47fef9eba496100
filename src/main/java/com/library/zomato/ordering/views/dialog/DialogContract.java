/*
 * Empty interface that extends DialogBuilder without adding any methods.
 */
package com.library.zomato.ordering.views.dialog;

import com.zomato.ui.android.dialogs.DialogBuilder;

public interface DialogContract extends DialogBuilder {

}
