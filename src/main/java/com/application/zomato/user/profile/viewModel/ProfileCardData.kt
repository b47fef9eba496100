/*
 * Contract for a profile card: its title, subtitle and delayed click handler.
 */
package com.application.zomato.user.profile.viewModel

import com.zomato.ui.android.internal.click.DelayedClickListener

interface ProfileCardData {
    fun getTitle(): CharSequence
    fun getSubtitle(): String
    fun getClickAction(): DelayedClickListener
}
