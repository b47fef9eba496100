/*
 * Callback fired when a settings option row or button is clicked, handing back the clicked item.
 */
package com.application.zomato.settings.generic.callbacks;

import com.application.zomato.settings.generic.models.SettingsOptionItem;

public interface SettingsOptionListener extends SettingsDelegate {

    public void onOptionClicked(SettingsOptionItem item);
}
