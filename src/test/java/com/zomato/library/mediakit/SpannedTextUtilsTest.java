/*
 * Checks SpannedTextUtils.replaceSpansWithTokens. Spans found in the map become {uid:id} tokens
 * and other spans keep their text. The input builder is left unchanged, and a null map gives back
 * the plain text.
 */
package com.zomato.library.mediakit;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The review text that is saved and posted: tagged users become {uid:id} tokens. */
@RunWith(RobolectricTestRunner.class)
public class SpannedTextUtilsTest {

    @Test
    public void taggedUsersBecomeTokensAndTheTextTypedStaysUntouched() {
        SpannableStringBuilder text = new SpannableStringBuilder("Dinner with Rahul and Asha at Bold");
        StyleSpan rahul = tag(text, "Rahul");
        StyleSpan asha = tag(text, "Asha");
        tag(text, "Bold"); // styled, but no user behind it
        HashMap<StyleSpan, Integer> users = new HashMap<>();
        users.put(rahul, 7);
        users.put(asha, 9);

        assertEquals("Dinner with {uid:7} and {uid:9} at Bold", SpannedTextUtils.replaceSpansWithTokens(text, users));
        // The tokens appear only in the returned string; the builder still holds the typed names.
        assertEquals("Dinner with Rahul and Asha at Bold", text.toString());
        assertEquals("Dinner with Rahul and Asha at Bold", SpannedTextUtils.replaceSpansWithTokens(text, null));
    }

    /**
     * Bolds the first occurrence of word. The word must appear in text, because a missing one
     * makes indexOf return -1, and the span range would then be invalid.
     */
    private static StyleSpan tag(SpannableStringBuilder text, String word) {
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        int start = text.toString().indexOf(word);
        text.setSpan(span, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
