/*
 * Checks how BrandingFooterAdapter reports its footer to RecyclerView observers. An observer
 * records each insert or change notice as text. Two identical showBrandingFooter calls must give
 * one insert at position 0 and then one change at the same position, leaving a single item.
 */
package com.application.zomato.tabbed.goout

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartedApp

/** The go-out lists' branding footer: the list is told of the row it gains, then of its changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class BrandingFooterTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun theFirstFooterIsInsertedAndALaterOneChanged() {
        val adapter = BrandingFooterAdapter<DiffItem>()
        val told = mutableListOf<String>()
        // Only insert and change callbacks are overridden, so other notices such as removals leave
        // no entry in told.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += "inserted $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { told += "changed $positionStart" }
        })
        adapter.showBrandingFooter("Disclaimer", "https://www.orderapp.example/policy", "Policy")
        adapter.showBrandingFooter("Disclaimer", "https://www.orderapp.example/policy", "Policy")
        assertEquals(listOf("inserted 0", "changed 0"), told)
        assertEquals(1, adapter.itemCount)
    }
}
