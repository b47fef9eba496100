/*
 * Joins the background color, marker and span provider roles, using the inherited span default.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface SpanAware : BgColorHolder, SpanMarker, SpanLayoutProvider {

    override fun getItemSpan(maximumSpan: Int) = super.getItemSpan(maximumSpan)

}
