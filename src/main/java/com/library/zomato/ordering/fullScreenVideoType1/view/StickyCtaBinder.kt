package com.library.zomato.ordering.fullScreenVideoType1.view

import android.view.View
import com.library.zomato.ordering.databinding.LayoutStickyCtaBinding
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.utils.bindZTextData

/**
 * Shows the sticky call to action of the full-screen video page (title, subtitle and button) in
 * its included layout; no data hides it.
 */
class StickyCtaBinder(private val binding: LayoutStickyCtaBinding) {

    fun bind(data: ZStickyCtaData?) {
        // Visibility is set before the null check, so rebinding without data hides a card left
        // over from earlier data.
        binding.root.visibility = if (data == null) View.GONE else View.VISIBLE
        data ?: return
        binding.ctaTitle.bindZTextData(data.title)
        binding.ctaSubtitle.bindZTextData(data.subtitle)
        binding.ctaButton.bind(data.button)
    }
}
