/*
 * Marker interface that only inherits the data-binding Observable and adds no methods.
 */
package com.application.zomato.user.profile.viewModel.feed;

import androidx.databinding.Observable;

public interface ProfileItemActions extends Observable {
}
