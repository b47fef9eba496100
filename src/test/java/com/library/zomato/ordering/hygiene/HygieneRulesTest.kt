/*
 * Tests HygieneRatingViewModel without a screen. A Contract records the last view callback as a
 * state string. load builds the model for a restaurant id, calls loadHygieneData and settles. The
 * tests then read that state and the rows from buildItems.
 */
package com.library.zomato.ordering.hygiene

import com.library.zomato.ordering.hygiene.model.HygieneRatingViewModel
import com.library.zomato.ordering.hygiene.model.InitModel
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** The rule the hygiene page rests on: the server's hygiene data becomes the page's rows, in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class HygieneRulesTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Each callback overwrites state, so only the last one called is seen; onPreUnlock leaves
     * state unchanged.
     */
    private class Contract : BasePresenter.ViewContract {
        var state = "none"
        override fun onStart2() { state = "loaded" }
        override fun onPreUnlock() {}
        override fun onResume2() { state = "loading" }
        override fun onStop() { state = "failed" }
    }

    private fun load(resId: Int): Pair<HygieneRatingViewModel, Contract> {
        val contract = Contract()
        // isShowPageHeader is set so that the rows begin with the header, type 1, expected below.
        val model = HygieneRatingViewModel(InitModel().apply { this.resId = resId; isShowPageHeader = true }, contract)
        model.loadHygieneData()
        StandIn.settle()
        return model to contract
    }

    @Test
    fun ratingValidityDescriptionCategoriesAndExperienceComeInOrder() {
        val (model, contract) = load(1001)
        assertEquals("loaded", contract.state)
        val items = model.buildItems()
        // header, rating, validity, description, details header, 2 categories, experience header, 1 paragraph, placeholder
        assertEquals(listOf(1, 2, 3, 4, 7, 5, 5, 7, 8, 9), items.map { it.type })
        // Index 8 is the paragraph: it comes after the header, rating, validity, description,
        // details header, two categories and experience header.
        val paragraph = items[8] as NitroTextViewRvData
        assertEquals("Noticed something? Write a review", paragraph.text)
        // Only the link phrase maps to a deeplink, and that deeplink carries the same id 1001.
        assertEquals(mapOf("Write a review" to "app://write_review/1001"), paragraph.textToDeeplinkMap)
    }

    @Test
    fun aRestaurantWithoutHygieneDataShowsTheFailure() {
        // With id 4040 the last callback the contract gets is onStop, which leaves state as
        // failed.
        val (_, contract) = load(4040)
        assertEquals("failed", contract.state)
    }
}
