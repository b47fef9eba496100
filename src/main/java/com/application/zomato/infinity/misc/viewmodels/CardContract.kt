/*
 * Declares the read-only card values that data binding observes: layout type, title and subtitle
 * text, label, click listener and visibility.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import androidx.databinding.Observable
import com.zomato.ui.lib.data.text.ZTextData

interface CardContract : Observable {
    val layoutType: Int

    val titleData: ZTextData?

    val subtitleData: ZTextData?

    val label: String?

    val clickListener: View.OnClickListener?

    val itemVisibility: Int
}
