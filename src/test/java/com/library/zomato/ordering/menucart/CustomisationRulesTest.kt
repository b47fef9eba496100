package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A dish's customisation: choosing the dish picks the first choice of each required group (min 1)
 * and nothing optional; the price follows the chosen choices, per unit.
 */
class CustomisationRulesTest {

    /**
     * The groups are put into a new ArrayList built from the varargs.
     */
    private fun item(id: String, price: Double, vararg groups: ZMenuGroup) = ZMenuItem().apply {
        setId(id); setName("Item $id"); setPrice(price); setGroups(arrayListOf(*groups))
    }

    private fun group(min: Int, max: Int, vararg items: ZMenuItem) = ZMenuGroup().apply {
        setMin(min); setMax(max); setItems(arrayListOf(*items))
    }

    @Test
    fun requiredChoicesArePickedAndThePriceFollowsTheChoices() {
        val half = item("21", 0.0)
        val full = item("22", 80.0)
        val cheese = item("31", 30.0)
        // Size is required with exactly one choice (min 1, max 1); the topping group allows 0 to
        // 2.
        val pizza = item("11", 200.0, group(1, 1, half, full), group(0, 2, cheese))
        MenuCartHelper.selectItem(pizza)
        // the required size takes its first choice, the optional topping stays off
        assertTrue(pizza.getIsSelected() && half.getIsSelected())
        assertFalse(full.getIsSelected() || cheese.getIsSelected())
        // 200 base + 0 for half = 200.
        assertEquals(200.0, MenuCartHelper.calculateTotalPrice(pizza), 0.0)
        // the user's choices: full size with cheese
        half.setIsSelected(false)
        full.setIsSelected(true)
        cheese.setIsSelected(true)
        // 200 base + 80 for full + 30 for cheese = 310.
        assertEquals(310.0, MenuCartHelper.calculateTotalPrice(pizza), 0.0)
        // two of them
        pizza.quantity = 2
        // 310 per unit × 2 units = 620.
        assertEquals(620.0, MenuCartHelper.calculateTotalPrice(pizza), 0.0)
        // choosing the dish afresh drops the earlier choices
        MenuCartHelper.selectItem(pizza)
        assertTrue(half.getIsSelected())
        assertFalse(full.getIsSelected() || cheese.getIsSelected())
    }
}
