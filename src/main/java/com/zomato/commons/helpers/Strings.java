package com.zomato.commons.helpers;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;

import com.zomato.commons.logging.ZCrashLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Helper class for strings functions and methods.
 *
 */
public final class Strings {
    private static final Random random = new Random();
    /**
     * Matches a run of line breaks with at least two breaks plus surrounding spaces, so blank
     * lines become a double break.
     */
    private static final Pattern multiBlankLinePattern = Pattern.compile("[ ]*[\r\n]+[ \r\n]*[\r\n]+[ ]*");
    private static final Pattern newlinePattern = Pattern.compile("[ ]*[\r\n]+[ ]*");
    private static final Pattern whitespacePattern = Pattern.compile("[\r\n ]+");

    /**
     * Checks if a character sequence is null or empty (after trimming).
     */
    @Deprecated
    public static boolean isBlank(final CharSequence sequence) {
        // Trims via String.trim, so only characters up to U+0020 count as blank.
        return sequence == null || sequence.toString().trim().isEmpty();
    }

    /**
     * Decodes a URL.
     *
     * @param url The URL to be decoded.
     * @return The decoded URL.
     */
    public static String urlDecode(final String url) {
        // On failure the input is returned unchanged after logging, never null unless the input
        // was null.
        String decoded = url;
        try {
            decoded = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
        } catch (final UnsupportedEncodingException | IllegalArgumentException e) {
            ZCrashLogger.logException(new StringDecodingException("Could not decode " + url, e));
        }
        return decoded;
    }

    /**
     * Strips HTML from a string, leaving just the text.
     * <p>
     *   Note that {@code Html.fromHtml(String).toString()} does not preserve newlines.
     * </p>
     *
     * @param htmlString The HTML to be stripped.
     * @return The text with HTML stripped.
     */
    public static String stripHtml(final String htmlString) {
        String text = "";
        try {
            if(!isBlank(htmlString)) {
                String output = htmlString;
                // Preserve newlines in Html.fromHtml(...).toString()
                output = multiBlankLinePattern.matcher(output).replaceAll("<br/><br/>");
                output = newlinePattern.matcher(output).replaceAll("<br/>");
                text = Html.fromHtml(output).toString();
            }
        } catch (final Throwable t) {
            // Any failure yields an empty string rather than a partial result.
            t.printStackTrace();
        }
        return text;
    }

    /**
     * Get a random alphanumeric string with the length specified.
     *
     * @param length The length of the string required.
     * @return A random string.
     */
    public static String randomString(final int length) {
        final String characterSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return randomStringFrom(length, characterSet);
    }

    /**
     * Get a random string with the length specified, created from the characters specified.
     *
     * @param length The length of the string required.
     * @param characters The characters to use to make the string.
     * @return A random string.
     */
    public static String randomStringFrom(final int length, final String characters) {
        // Empty character set makes nextInt throw; a negative length throws from the
        // StringBuilder.
        final int charactersLength = characters.length();
        final StringBuilder randomString = new StringBuilder(length);
        for(int i = 0; i < length; i++) {
            randomString.append(characters.charAt(random.nextInt(charactersLength)));
        }
        return randomString.toString();
    }


    /**
     * Calculates the line count of a text.
     *
     * @param text String to test
     * @param widthPx Width of textview in pixels
     * @param paint Paint used by textview
     * @return Count of total lines including multi line paragraphs
     */
    public static int countLines(String text, float widthPx, Paint paint) {
        ArrayList<String> strings = wrapText(text, widthPx, paint);
        return strings.size();
    }


// wraps a string of multiple words into lines such that each line fits in the given width

    public static ArrayList<String> wrapText(String fullString, float width, Paint paint) {
        float xMax;
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> currentLine = new ArrayList<>();

        if (TextUtils.isEmpty(fullString))
            return result;

        // Splits on single whitespace characters, so consecutive spaces yield empty words, which
        // still take a slot in the line.
        String[] words = fullString.split("\\s");

        for (String word : words) {
            xMax = paint.measureText(word);
            // A word exactly as wide as the limit goes to splitWord, which returns it whole.
            if (xMax < width) {
                addWord(width, paint, result, currentLine, word);
            } else {
                List<String> split = splitWord(word, width, paint);
                for (String s : split) {
                    addWord(width, paint, result, currentLine, s);
                }
            }
        }

        if (!currentLine.isEmpty())
            result.add(TextUtils.join(" ", currentLine));

        return result;
    }


// split words which dont fit in one line and continue them in next line.
    private static List<String> splitWord(String fullString, float width, Paint paint) {

        if (TextUtils.isEmpty(fullString)) {
            return Arrays.asList(fullString);
        }

        float xMax = paint.measureText(fullString);

        if (xMax <= width) {
            return Arrays.asList(fullString);
        }

        ArrayList<String> returnStrings = new ArrayList<>();
        int startIndex = 0;
        String subsetString;
        // Grows a slice one character at a time and cuts before the character that reaches the
        // width; e.g. if "abcd" reaches it, "abc" is emitted and "d" starts the next piece.
        for (int i = startIndex + 1; i <= fullString.length(); i++) {
            subsetString = fullString.substring(startIndex, i);
            float xTest = paint.measureText(subsetString);
            if (xTest >= width) {
                subsetString = fullString.substring(startIndex, i - 1);
                returnStrings.add(subsetString);
                startIndex = i - 1;
            }

            // Flushes the trailing remainder once the end of the word is reached.
            if (i == fullString.length()) {
                subsetString = fullString.substring(startIndex, i);
                returnStrings.add(subsetString);
            }

        }

        return returnStrings;
    }

// check adding a new word should add into existing line or create a new line for it.
    private static void addWord(float width, Paint paint, ArrayList<String> result, ArrayList<String> currentLine, String word) {
        // Adding first then measuring the joined line includes the separating spaces in the width
        // test.
        currentLine.add(word);
        float xNew;
        xNew = paint.measureText(TextUtils.join(" ", currentLine));

        // Line is full: emit it without the new word and start a new line with it; if the line
        // held only this word, an empty string is emitted first.
        if (xNew >= width) {
            currentLine.remove(currentLine.size() - 1);
            result.add(TextUtils.join(" ", currentLine));
            currentLine.clear();
            currentLine.add(word);
        }
    }


    // removes newlines from string
    public static String removeNewlines(final String s) {

        if (TextUtils.isEmpty(s))
            return "";
        return s.replaceAll("\n", "").trim();
    }

    public static boolean isInteger(String string) {
        // Only ASCII-style decimal digits with an optional leading minus; no plus sign, spaces or
        // range check, so huge values still match.
        return string.matches("-?\\d+");
    }

// Returns the char offset in a string which fits the specified word count including line break in count as a word.
// Takes into account the suffix char sequence as well.

    public static int getCharOffset(String textData, int maxWordCount, String readMoreString, CharSequence otherCharSequence, float width, Paint paint) {

        if(TextUtils.isEmpty(textData))
            return 0;

        int charOffset = 0;
        int currentWordCount = 0;
        int lineBreakCount = 0;


        String[] paragraphs = Pattern.compile("\n").split(textData);
        String suffixCharacters = readMoreString + otherCharSequence;

        for (int i = 0; i < paragraphs.length; i++) {
            List<String> lines = wrapText(paragraphs[i], width, paint);

            for (int j = 0; j < lines.size(); j++) {
                // word may contain multiple words together if it was too long and broken up.
                String word =lines.get(j);
                currentWordCount += 1;
                charOffset += word.length();
                if (currentWordCount == maxWordCount) {
                    // return full string if it has lesser word count than max allowed.
                    if (j == lines.size() - 1 && i == paragraphs.length - 1) {
                        // Limit falls on the very last line, so the whole text fits and no
                        // truncation is needed.
                        return textData.length();
                    }
                    // remove the readmore text string length + characters after that from last line.
                    if (suffixCharacters.length() > 0) {
                        String wordWithReadMore = word + suffixCharacters;
                        // Measures how many characters of this line plus the suffix overflow one
                        // line and trims that many so the suffix fits.
                        int charCountDifference = Math.max(0, wordWithReadMore.length() - getCharOffset(wordWithReadMore, 1, "", "",  width, paint));
                        charOffset = charOffset - charCountDifference;
                    }
                    return charOffset + lineBreakCount;
                } else {
                    lineBreakCount += 1;
                }
            }
        }
        // Reached when the text has fewer lines than the limit.
        return textData.length();
    }

    private static class StringDecodingException extends Exception {
        StringDecodingException(final String message, final Throwable cause) {
            super(message, cause);
        }
    }
}
