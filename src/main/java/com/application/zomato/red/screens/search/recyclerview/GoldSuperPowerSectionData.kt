/*
 * Recycler item form of GoldSuperPowerSnippetData: it passes every constructor argument, in the
 * same order, straight to the parent snippet data and adds nothing of its own beyond implementing
 * RvItem, so the item reports fixed type 153.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerSnippetData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData

class GoldSuperPowerSectionData(
        title: ZTextData,
        subTitle: ZTextData,
        superCode: ZTextData,
        description: ZTextData?,
        codeUsage: ZTextData,
        codeExpiry: ZTextData,
        button: ButtonData?,
        superDisclaimer: ZTextData,
        extraText: String?
) : GoldSuperPowerSnippetData(title, subTitle, superCode, description, codeUsage, codeExpiry, button, superDisclaimer, extraText), RvItem {
    override fun getType() = 153
}
