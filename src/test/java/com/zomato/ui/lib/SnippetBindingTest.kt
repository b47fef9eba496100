/*
 * Checks how UI-kit views turn data objects into what is shown on screen. The tests cover text
 * binding and its visibility rules, the choice between text sources, the restaurant header, the
 * type 37 image-text snippet, and a suffix added after layout. Each test builds a real view under
 * Robolectric and feeds it data through the view's own setter. It then reads back visibility, text
 * and the callbacks the view fires.
 */
package com.zomato.ui.lib

import android.view.ContextThemeWrapper
import android.view.View
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.RatingData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ZImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeader
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeaderData
import com.zomato.ui.lib.snippets.ZMenuRating
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getLayoutChangeListenerAndAddSuffixText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SnippetBindingTest {
    /**
     * Wrapped in the app theme so that views reading theme attributes while they inflate can
     * resolve them.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun textDataShowsItsTextAndBlankTextHidesTheView() {
        val view = ZTextView(context)
        view.bindZTextData(ZTextData.create(13, TextData("Open now")))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Open now", view.text.toString())

        // Whitespace-only text counts as blank. The view goes GONE and its text is cleared to
        // empty rather than keeping the earlier value.
        view.bindZTextData(ZTextData.create(13, TextData("  ")))
        assertEquals(View.GONE, view.visibility)
        assertEquals("", view.text.toString())

        // Set visible first, so the INVISIBLE read below can only come from binding null with
        // addDisableVisibility, which picks the hidden state to use.
        view.visibility = View.VISIBLE
        view.bindZTextData(null, addDisableVisibility = View.INVISIBLE)
        assertEquals(View.INVISIBLE, view.visibility)
    }

    @Test
    fun textPriorityPicksItsSourceAndFallsBackToTheOthersWhenEmpty() {
        // By default the server TextData wins, so the local "local" is ignored. Setting
        // textPriority = 3 flips the choice. An empty server text falls back to the local string,
        // and with neither source the result is an empty string, not null.
        assertEquals("server", ZTextData.create(13, TextData("server"), text = "local").text.toString())
        assertEquals("local", ZTextData.create(13, TextData("server"), text = "local", textPriority = 3).text.toString())
        assertEquals("local", ZTextData.create(13, TextData(""), text = "local").text.toString())
        assertEquals("", ZTextData.create(13, null).text.toString())
    }

    @Test
    fun resHeaderBindsItsTitleHidesWhatIsMissingAndReportsClicks() {
        // Records every header passed to onHeaderClicked, so single() below proves that exactly
        // one click was reported.
        val clicked = mutableListOf<ZResHeaderData?>()
        val header = ZResHeader(context, interaction = object : ZResHeader.Interaction {
            override fun onHeaderClicked(headerData: ZResHeaderData?) { clicked += headerData }
        })
        val data = ZResHeaderData(title = ZTextData.create(24, TextData("Burger Farm")))
        header.setData(data)

        val title = header.findViewById<ZTextView>(R.id.restaurant_title)
        assertEquals("Burger Farm", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
        // Only a title was given, so the subtitle and thumbnail must collapse to GONE instead of
        // keeping their space.
        assertEquals(View.GONE, header.findViewById<View>(R.id.restaurant_subtitle).visibility)
        assertEquals(View.GONE, header.findViewById<View>(R.id.restaurant_thumb_image).visibility)

        header.performClick()
        // assertSame checks that the callback gets the very object passed to setData.
        assertSame(data, clicked.single())
    }

    @Test
    fun type37HidesAnEmptyButtonAndAZeroRatingAndPassesDeeplinkClicks() {
        val actions = mutableListOf<ActionItemData>()
        val snippet = ZImageTextSnippetType37(context)
        snippet.setInteraction(object : ZImageTextSnippetType37.InteractionListener {
            override fun onActionClicked(actionItemData: ActionItemData) { actions += actionItemData }
        })
        val deeplink = ActionItemData("deeplink", DeeplinkActionData("zomato://menu", null))
        // A blank button label and a 0.0 rating both count as missing, so both views are expected
        // to be GONE.
        snippet.setData(type37(ButtonData(text = " "), RatingData(0.0, null), deeplink))

        assertEquals("Dosa", snippet.findViewById<ZTextView>(R.id.title).text.toString())
        assertEquals(View.GONE, snippet.findViewById<ZButton>(R.id.action_button_1).visibility)
        assertEquals(View.GONE, snippet.findViewById<ZMenuRating>(R.id.rating).visibility)

        snippet.performClick()
        assertSame(deeplink, actions.single())
        // The deeplink data was built with null, and the snippet sets requestCode 102 on it before
        // passing it on. The test reads the value off that same object after the click.
        assertEquals(102, (deeplink.actionData as DeeplinkActionData).requestCode)

        // Shown again once the next item has a label and a rating.
        snippet.setData(type37(ButtonData(text = "Add"), RatingData(4.2, null), null))
        assertEquals(View.VISIBLE, snippet.findViewById<ZButton>(R.id.action_button_1).visibility)
        assertEquals(View.VISIBLE, snippet.findViewById<ZMenuRating>(R.id.rating).visibility)
    }

    @Test
    fun suffixWaitsForAWidthAndIsAddedOnce() {
        val view = ZTextView(context)
        view.text = "Ring the bell"
        view.getLayoutChangeListenerAndAddSuffixText(1, " (edit)", 20)
        // A zero-width layout must not add the suffix yet. The 1000 px pass adds it. The third
        // pass only changes the height and must not add it a second time, so the text ends with
        // exactly one copy.
        view.layout(0, 0, 0, 50)
        view.layout(0, 0, 1000, 50)
        view.layout(0, 0, 1000, 60)
        assertEquals("Ring the bell (edit)", view.text.toString())
    }

    /**
     * Positional arguments: the title is Dosa, the given rating, button and click action fill
     * their slots, and everything else is null, so each test varies only those three.
     */
    private fun type37(button: ButtonData, rating: RatingData, click: ActionItemData?) =
        ImageTextSnippetDataType37(TextData("Dosa"), null, null, null, rating, button, "1", click, null, null, null)
}
