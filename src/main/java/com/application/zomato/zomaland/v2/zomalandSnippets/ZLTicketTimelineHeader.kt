/*
 * Shows a timeline header: the layout is inflated once in init, and setData binds the
 * timelineHeader text of a ZLTicketTimelineHeaderData into tv_timeline_title.
 */
package com.application.zomato.zomaland.v2.zomalandSnippets

import com.application.zomato.R
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZLTicketTimelineHeader @JvmOverloads constructor(context: Context): FrameLayout(context),
        DataBinder<ZLTicketTimelineHeaderData> {

    private var data: ZLTicketTimelineHeaderData = ZLTicketTimelineHeaderData()
    private var viewCache : MutableMap<Int, View?>? = null

    init {
        View.inflate(context, R.layout.layout_timeline_header, this)
    }

    override fun setData(data: ZLTicketTimelineHeaderData?) {
        // Null data is ignored, leaving the previous text in place.
        if(data == null) return
        this.data = data

        (findViewCached(R.id.tv_timeline_title) as ZTextView?).apply {
            bindZTextData(this@ZLTicketTimelineHeader.data.timelineHeader)
        }
    }

    /**
     * Caches lookups like the ticket card's helper does; a view that is not found is stored as
     * null and searched for again on the next call.
     */
    fun findViewCached(id : Int) : View? {
        val map = viewCache ?: mutableMapOf<Int, View?>().also {
            viewCache = it
        }
        var v = map[id]
        if(v== null){
            v = findViewById(id)
            map[id] = v
        }
        return v
    }
}
