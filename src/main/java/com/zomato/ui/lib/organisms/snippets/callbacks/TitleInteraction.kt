/*
 * Extends the text callback with one that receives a TitleRvData.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.utils.rv.data.TitleRvData

interface TitleInteraction: TextInteraction {
    fun onTitleAction(titleData: TitleRvData)
}
