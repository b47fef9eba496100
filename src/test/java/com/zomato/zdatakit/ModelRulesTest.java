/*
 * Parses JSON with one plain Gson instance into RestaurantCompact and Review models and checks the
 * getters that read them. A third test builds a Review by hand and checks its shortened preview
 * text. The tests share only the Gson instance and do not depend on each other.
 */
package com.zomato.zdatakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.TranslationReview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the data models that the restaurant and review screens read. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    private final Gson gson = new Gson();

    @Test
    public void restaurantLocationIsReadFromItsStrings() {
        // The coordinates arrive as JSON strings, and longitude is an empty string.
        RestaurantCompact restaurant = gson.fromJson(
                "{\"id\":5,\"name\":\"Cafe\",\"location\":{\"latitude\":\"12.5\",\"longitude\":\"\","
                        + "\"locality_verbose\":\"Soho, London\",\"city_id\":3,\"address\":\"1 Main St\"}}",
                RestaurantCompact.class);

        // The string "12.5" is read as 12.5, and the empty longitude string as 0.0.
        assertEquals(12.5, restaurant.getLatitude(), 0.0);
        assertEquals(0.0, restaurant.getLongitude(), 0.0);
        // City id, locality and address sit inside the nested location object but are read through
        // top-level getters.
        assertEquals(3, restaurant.getCityId());
        assertEquals("Soho, London", restaurant.getLocalityVerbose());
        assertEquals("1 Main St", restaurant.getAddress());
    }

    @Test
    public void reviewArrivesInItsContainerWithTagsThatACopyShares() {
        // The review is wrapped under a "review" key, so it is parsed as a Review.Container; its
        // id is the string "7", yet getReviewId returns the number 7.
        Review.Container container = gson.fromJson(
                "{\"review\":{\"id\":\"7\",\"rating\":4.5,\"review_text\":\"Good\","
                        + "\"review_tags\":{\"food\":[{\"text\":\"Tasty\"}]}}}",
                Review.Container.class);
        Review review = container.getReview();

        assertEquals(7, review.getReviewId());
        assertEquals(4.5, review.getRating(), 0.0);
        assertTrue(review.getReviewTags().containsKey("food"));
        // assertSame requires TranslationReview to hold the very same tag map, not a copy, so a
        // change made through one is seen through the other.
        assertSame(review.getReviewTags(), new TranslationReview(review).getReviewTags());
    }

    @Test
    public void reviewPreviewCollapsesWhitespaceAndCutsAt400() {
        Review review = new Review();
        // "a", two newlines, two spaces and "b" make 6 characters, then 'x' pads the text to 450.
        StringBuilder text = new StringBuilder("a\n\n  b");
        while (text.length() < 450) text.append('x');
        review.setReviewText(text.toString());

        String preview = review.getWarmedUpString();

        assertTrue(preview.startsWith("a b"));
        // The whitespace run becomes one space, so 450 characters shrink to 447. The cut at 400
        // plus "..." gives 403.
        assertEquals(403, preview.length());
        assertTrue(preview.endsWith("..."));
    }
}
