/*
 * Supplies a subzone's display name, falling back to altText when the subzone or its name is null.
 */
package com.application.zomato.user.profile.viewModel

import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.zdatakit.userModals.ExpertSubzone

class SubzoneTitleViewModel(private val subzone: ExpertSubzone? = null, private val altText: String) :
    BaseViewModel() {

    fun getDisplayName(): String = subzone?.subzoneName ?: altText
}
