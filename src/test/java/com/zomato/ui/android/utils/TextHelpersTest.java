/*
 * Robolectric tests of three text helpers: MarkdownFormatter turning inline markers into spans,
 * TextSpanUtils parsing server colour strings and scaling alpha, and the Kotlin isNullOrEmpty
 * extension on lists. Each test calls the helper directly and checks what comes back. Two private
 * helpers, assertSpan and covered, read back which text a span sits on.
 */
package com.zomato.ui.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.zomato.commons.helpers.CommonExtensionsKt;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.markdown.MarkdownFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The text rules that snippet titles and server colours go through before a screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    @Before
    public void setUp() {
        // Binds ResourceUtils to the test application under an AppCompat theme before each test,
        // since the named-colour check below reads through ResourceUtils.
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Test
    public void markdownMarkersBecomeSpansAndLeaveTheText() {
        // Markers: double asterisks make the bold span, underscores the other style span, double
        // tildes strike through, and braces name a colour before the bar and hold the coloured
        // text after it.
        Spanned text = (Spanned) MarkdownFormatter.format("Try **Paneer** _tikka_ ~~old~~ {red|now}");
        assertEquals("Try Paneer tikka old now", text.toString());
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, styles.length);
        for (StyleSpan style : styles) {
            // The bold span must cover Paneer and the only other style span must cover tikka, so
            // swapped ranges fail.
            assertEquals(style.getStyle() == Typeface.BOLD ? "Paneer" : "tikka", covered(text, style));
        }
        assertSpan(text, StrikethroughSpan.class, "old");
        assertSpan(text, ForegroundColorSpan.class, "now");
        // The colour comes from the named-colour lookup, not from a fixed red constant.
        assertEquals(ResourceUtils.getNamedColor("red"),
                text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        // an opener that never closes is dropped and styles nothing
        Spanned open = (Spanned) MarkdownFormatter.format("**half");
        assertEquals("half", open.toString());
        // Object.class matches every span type, so this checks that nothing at all is attached.
        assertEquals(0, open.getSpans(0, open.length(), Object.class).length);
        assertEquals("", MarkdownFormatter.format("").toString());
    }

    @Test
    public void serverColoursParseWithOrWithoutHashAndFallBack() {
        assertEquals(Color.RED, TextSpanUtils.parseColorOrZero("FF0000"));
        assertEquals(Color.RED, TextSpanUtils.parseColorOrZero("#ff0000"));
        assertEquals(0, TextSpanUtils.parseColorOrZero("not-a-colour"));
        assertEquals(0, TextSpanUtils.parseColorOrZero(null));
        assertEquals(Color.BLUE, TextSpanUtils.parseColorOrDefault("", Color.BLUE));
        // A value too short to be a colour falls back just as unparseable text does.
        assertEquals(Color.BLUE, TextSpanUtils.parseColorOrDefault("#12", Color.BLUE));
        assertEquals(Color.GREEN, TextSpanUtils.parseColorOrDefault("00FF00", Color.BLUE));
        // alpha scales what the colour has: 0x80 * 0.5 = 0x40
        assertEquals(0x40FF0000, TextSpanUtils.applyAlpha(0x80FF0000, 0.5f));
    }

    @Test
    public void aNullListIsNullOrEmpty() {
        // the cover photo picker shows its retry overlay when an error comes with no photo list
        assertTrue(CommonExtensionsKt.isNullOrEmpty((List<String>) null));
        assertFalse(CommonExtensionsKt.isNullOrEmpty(Collections.singletonList("a")));
    }

    private static void assertSpan(Spanned text, Class<?> type, String covered) {
        Object[] spans = text.getSpans(0, text.length(), type);
        // Exactly one span of the type is allowed, and the type's simple name labels a failure.
        assertEquals(type.getSimpleName(), 1, spans.length);
        assertEquals(covered, covered(text, spans[0]));
    }

    /**
     * The substring between a span's start and end, which is the text it styles.
     */
    private static String covered(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
