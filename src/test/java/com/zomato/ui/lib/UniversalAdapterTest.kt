/*
 * Tests UniversalAdapter, which maps each item's data class to the one renderer registered for it.
 * That renderer supplies the view type and creates and binds the holder; when no renderer matches,
 * an empty Space holder is used instead. The tests call the RecyclerView adapter methods by hand
 * against a bare FrameLayout parent, so view types, holders and bound text can be checked without
 * a laid-out list. Two further tests check a button renderer's text and a grid cell's width on
 * their own.
 */
package com.zomato.ui.lib

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.Space
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SimpleTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderRVData
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ViewInteraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UniversalAdapterTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)
    /**
     * HeaderViewRenderer needs a ViewInteraction; here, back clicks do nothing.
     */
    private val noBack = object : ViewInteraction { override fun onBackClick() {} }

    @Test
    fun eachItemTypeIsCreatedAndBoundByItsOwnRenderer() {
        val adapter = UniversalAdapter(listOf(SimpleTextRenderer(), HeaderViewRenderer(noBack)))
        // The header item sits at position 0 and the two-sided text item at position 1.
        adapter.setItems(listOf(HeaderRVData(TextData("Offers")), SimpleTextData(TextData("Left"), TextData("Right"))))

        val headerType = adapter.getItemViewType(0)
        val textType = adapter.getItemViewType(1)
        // The renderers must give out distinct view types, or onCreateViewHolder could not tell
        // which holder to build.
        assertNotEquals(headerType, textType)

        val header = adapter.onCreateViewHolder(parent, headerType)
        assertTrue(header is HeaderViewHolder)
        // An empty payload list asks for a full bind rather than a partial update.
        adapter.onBindViewHolder(header, 0, mutableListOf())
        assertEquals("Offers", header.itemView.findViewById<ZTextView>(R.id.titleHeader).text.toString())

        val text = adapter.onCreateViewHolder(parent, textType)
        adapter.onBindViewHolder(text, 1, mutableListOf())
        assertEquals("Left", text.itemView.findViewById<ZTextView>(R.id.title).text.toString())
        assertEquals("Right", text.itemView.findViewById<ZTextView>(R.id.description).text.toString())
    }

    @Test
    fun anItemWithoutARendererGetsAnEmptySpacer() {
        val adapter = UniversalAdapter(listOf(SimpleTextRenderer()))
        adapter.setItems(listOf(HeaderRVData(TextData("Offers"))))

        // No renderer handles HeaderRVData, so its type is Int.MIN_VALUE. Creating and binding
        // that type must not throw, and it yields a bare Space.
        assertEquals(Int.MIN_VALUE, adapter.getItemViewType(0))
        val spacer = adapter.onCreateViewHolder(parent, Int.MIN_VALUE)
        adapter.onBindViewHolder(spacer, 0, mutableListOf())
        assertTrue(spacer.itemView is Space)
    }

    @Test(expected = RuntimeException::class)
    fun twoRenderersForOneTypeAreRefused() {
        // Registering the same renderer class twice fails already in the constructor, since both
        // would claim one data type.
        UniversalAdapter(listOf(SimpleTextRenderer(), SimpleTextRenderer()))
    }

    @Test
    fun anEmptyListLeavesTheItemsInPlace() {
        val adapter = UniversalAdapter(listOf(SimpleTextRenderer()))
        adapter.setItems(listOf(SimpleTextData(TextData("a"), TextData("b"))))
        // An empty list is ignored rather than clearing the adapter, so the earlier single item is
        // still counted.
        adapter.setItems(emptyList())
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun anIconButtonWithoutTextShowsOnlyTheIcon() {
        val holder = ZButtonRenderer().createViewHolder(parent)
        // Only the icon argument is given, so the button shows the icon followed by one space and
        // no label.
        holder.setButtonText(null, 0, null, "\ue905")
        assertEquals("\ue905 ", holder.zButton.text.toString())
    }

    @Test
    fun aGridWithoutASectionCountTakesTheColumnsFromItemsPerScreen() {
        val renderer = ImageTextType1Renderer(object : ImageTextSnippetInteraction {
            override fun onClick(imageTextSnippetDataType1: ImageTextSnippetDataType1?) {}
        })
        val holder = renderer.createViewHolder(parent)
        // A grid layout with no section count, so the column count has to come from the
        // items-per-screen rule.
        val grid = SpanLayoutConfig.fromLayoutData(LayoutData(null, "grid", null, null, null))
        renderer.bindView(ImageTextSnippetDataType1(null, TextData("Pizza"), null, grid, null), holder)

        // 2.5 items per screen gives two columns and three gaps.
        val gap = context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        // Integer division drops any half pixel. For example, with a 1080 px screen and a 45 px
        // gap, (1080 - 135) / 2 = 472.
        assertEquals((context.getScreenWidth() - 3 * gap) / 2, holder.itemView.layoutParams.width)
    }
}
