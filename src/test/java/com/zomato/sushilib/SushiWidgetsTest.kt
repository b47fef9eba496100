/*
 * Exercises the sushi widgets under Robolectric with an AppCompat light themed context. It covers
 * the rating bar's tap handling, clamping and star colours, and how SushiButton's type moves its
 * colour between fill, stroke and text. It also covers font weight choice, ColorBuilder's palette
 * lookup, SushiCheckBox's tap veto, and the checkable-strip groups' limit and radio behaviour.
 * Expected colours are read through ContextCompat, so they follow the resource values instead of
 * fixed numbers.
 */
package com.zomato.sushilib

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.atoms.textviews.SushiTextView
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStrip
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripGroup
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripRadioGroup
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.sushilib.utils.color.ColorBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SushiWidgetsTest {
    /**
     * AppCompat widgets need an AppCompat theme, so the application context is wrapped rather than
     * used as is.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    @Test
    fun ratingBarTapRatesAndTheListenerCanRefuse() {
        val bar = SushiRatingBar(context)
        val reported = mutableListOf<Int>()
        var accept = true
        // The listener records every rating it is offered and returns accept, which decides
        // whether the bar keeps that rating.
        bar.setOnRatingChangeListener { reported += it; accept }
        bar.rating = 2
        // Child index 3 is the fourth star, so this tap offers rating 4.
        bar.getChildAt(3).performClick()
        assertEquals(4, bar.rating)
        accept = false
        // Refused: 5 still reaches the listener, but the bar stays at 4.
        bar.getChildAt(4).performClick()
        assertEquals(4, bar.rating)
        bar.isClickable = false
        // With the bar not clickable the tap is neither applied nor reported, so reported ends as
        // [4, 5].
        bar.getChildAt(0).performClick()
        assertEquals(4, bar.rating)
        assertEquals(listOf(4, 5), reported)
    }

    @Test
    fun ratingBarClampsAndFillsStarsInTheRatingsColour() {
        val bar = SushiRatingBar(context)
        // Values are clamped to 0..5: 9 becomes 5 and -1 becomes 0.
        bar.rating = 9
        assertEquals(5, bar.rating)
        bar.rating = -1
        assertEquals(0, bar.rating)
        bar.rating = 3
        val filled = color(R.color.sushi_rating_3)
        val empty = color(R.color.sushi_grey_300)
        // At rating 3 the first three star children take the rating-3 colour and the last two the
        // grey 300 colour.
        assertEquals(listOf(filled, filled, filled, empty, empty),
            (0 until 5).map { (bar.getChildAt(it) as TextView).currentTextColor })
    }

    @Test
    fun buttonTypeSetsWhereTheButtonColourGoes() {
        val red = color(R.color.sushi_red_500)
        val button = SushiButton(context).apply { setButtonColor(red) }
        // Reads the background's fill afresh on each call, because changing buttonType changes it.
        val fill = { (button.background as GradientDrawable).color?.defaultColor }
        assertEquals(red, fill())
        assertEquals(color(R.color.sushi_white), button.currentTextColor)
        assertEquals(0, button.strokeWidth)
        // Outline moves the colour from the fill to the stroke and text: the fill turns
        // transparent and a non-zero stroke appears.
        button.buttonType = SushiButton.TYPE_OUTLINE
        assertEquals(Color.TRANSPARENT, fill())
        assertEquals(red, button.strokeColor?.defaultColor)
        assertTrue(button.strokeWidth > 0)
        assertEquals(red, button.currentTextColor)
        // Text type keeps the coloured text but drops the stroke.
        button.buttonType = SushiButton.TYPE_TEXT
        assertEquals(0, button.strokeWidth)
        assertEquals(red, button.currentTextColor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textViewFontWeightPicksTheFontOfThatWeight() {
        val view = SushiTextView(context)
        view.setTextFontWeight(600)
        assertEquals(600, view.typeface.weight)
    }

    @Test
    fun colorBuilderFindsThePaletteColourOfTypeAndTint() {
        // Local helper that builds one colour from a type name and a tint.
        fun build(type: String?, tint: Int) = ColorBuilder(context).setColorType(type).setTint(tint).build()
        assertEquals(color(R.color.sushi_red_500), build("red", 500))
        assertEquals(color(R.color.sushi_grey_050), build("grey", 50))
        // 850 is not a palette step, so blue falls back to its 500 shade; white ignores the tint,
        // and an unknown type name gives black.
        assertEquals(color(R.color.sushi_blue_500), build("blue", 850))
        assertEquals(color(R.color.sushi_white), build("white", 500))
        assertEquals(color(R.color.sushi_black), build("no-such-colour", 300))
    }

    @Test
    fun checkBoxRefusesTapsButNotCode() {
        val box = SushiCheckBox(context)
        // The veto answers false to every change: it blocks the tap, while the setter two lines
        // down still checks the box.
        box.checkChangeAllowedListener = { false }
        box.performClick()
        assertFalse(box.isChecked)
        box.isChecked = true
        assertTrue(box.isChecked)
    }

    @Test
    fun stripGroupUndoesAChecksBeyondItsMaximum() {
        // maxChecked = 1 allows a single checked strip; ids 0 and 1 let listener entries name the
        // strip.
        val group = SushiCheckableStripGroup(context).apply { maxChecked = 1 }
        val strips = List(2) { i ->
            SushiCheckableStrip(context, type = SushiCheckableStrip.TYPE_CHECKBOX).also { it.id = i; group.addView(it) }
        }
        val changes = mutableListOf<Pair<Int, Boolean>>()
        var maxReached = 0
        group.setOnCheckedChangeListener(object : SushiCheckableStripGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: SushiCheckableStripGroup, checkedId: Int, isChecked: Boolean) {
                changes += checkedId to isChecked
            }
        })
        group.setOnMaxCheckedReachedListener { maxReached++ }
        strips[0].performClick()
        // This second check would pass the maximum, so the group undoes it: the strip stays
        // unchecked, no change is reported for it, and the max-reached listener fires once.
        strips[1].performClick()
        assertEquals(listOf(true, false), strips.map { it.isChecked })
        assertEquals(listOf(0 to true), changes)
        assertEquals(1, maxReached)
    }

    @Test
    fun radioGroupChecksOneStripAtATime() {
        val group = SushiCheckableStripRadioGroup(context)
        // These strips use the default type, unlike the checkbox type in the previous test.
        val strips = List(2) { i -> SushiCheckableStrip(context).also { it.id = i; group.addView(it) } }
        val changes = mutableListOf<Pair<Int, Boolean>>()
        group.setOnCheckedChangeListener(object : SushiCheckableStripRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: SushiCheckableStripRadioGroup, checkedId: Int, isChecked: Boolean) {
                changes += checkedId to isChecked
            }
        })
        strips[0].performClick()
        strips[1].performClick()
        assertEquals(listOf(false, true), strips.map { it.isChecked })
        // Checking strip 1 first reports strip 0 unchecked, then strip 1 checked.
        assertEquals(listOf(0 to true, 0 to false, 1 to true), changes)
    }
}
