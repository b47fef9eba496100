/*
 * Callback fired with a range item and its new text whenever that item's edit field changes.
 */
package com.application.zomato.settings.generic.callbacks;

import com.application.zomato.settings.generic.models.SettingsRangeItem;

public interface SettingsTextChangeListener extends SettingsDelegate {

    void onTextChanged(SettingsRangeItem item, String s);
}
