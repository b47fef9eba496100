/*
 * Holds the inflated section item binding, so the renderer can set its view model and subtitle
 * styling.
 */
package com.library.zomato.ordering.tamperproof

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.TamperDetailSectionItemBinding

class SectionViewHolder(val binding: TamperDetailSectionItemBinding) : RecyclerView.ViewHolder(binding.root)
