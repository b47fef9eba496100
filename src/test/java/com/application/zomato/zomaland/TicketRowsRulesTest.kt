/*
 * Checks that UniversalAdapter picks a renderer by the row data's base type. A TextItemData gets a
 * NitroTextView, and a DualTextRvDataImpl pair gets a view holding both texts. Data that no
 * renderer takes gets view type Int.MIN_VALUE and a blank Space. Holders are created and bound by
 * hand, with no RecyclerView.
 */
package com.application.zomato.zomaland

import android.widget.FrameLayout
import android.widget.Space
import com.application.zomato.zomaland.rvdata.TextItemData
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.recyclerViews.universalRV.models.DualTextRvDataImpl
import com.zomato.ui.android.recyclerViews.universalRV.renderers.DualTextRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.NitroTextViewRenderer
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartedApp

/**
 * A ticket's rows are subclasses of the list kit's row data (TextItemData) or implement its row
 * interface (the ticket number and price pair): each is drawn by the renderer of its base type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class TicketRowsRulesTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun rowsTakeTheRendererOfTheirBaseTypeAndOthersStayBlank() {
        // Serves only as a parent for creating views. It is never attached.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = UniversalAdapter(listOf(NitroTextViewRenderer(), DualTextRenderer()))
        val other = object : UniversalRvData {}
        // The third item implements UniversalRvData and nothing else, so no renderer claims it.
        adapter.setItems(listOf(TextItemData("4 PM onwards", 4),
            DualTextRvDataImpl(TextItemData("ZL-501-A", 7), TextItemData("₹1,998", 7)), other))

        val text = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // An empty payload list asks for a full bind.
        adapter.onBindViewHolder(text, 0, mutableListOf())
        assertEquals("4 PM onwards", (text.itemView as NitroTextView).text.toString())

        val pair = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(pair, 1, mutableListOf())
        // Reads only the pair view's direct children, so both texts must sit one level down.
        val shown = listOf(pair.itemView).flatMap { v -> (0 until (v as android.view.ViewGroup).childCount).map { v.getChildAt(it) } }
            .filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("ZL-501-A", "₹1,998")))

        // The unclaimed item's type. A holder for it is made without binding.
        assertEquals(Int.MIN_VALUE, adapter.getItemViewType(2))
        assertTrue(adapter.onCreateViewHolder(parent, Int.MIN_VALUE).itemView is Space)
    }
}
