package com.zomato.commons.imageloading;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** Glide hands out the app's own request types, whose named options keep the chain typed. */
    @Test
    public void loaderGivesTheAppsRequestTypes() {
        ImageRequestManager manager = ImageLoader.getImageLoader(RuntimeEnvironment.getApplication());
        // The check fails if any step in the chain returns Glide's own builder instead of
        // ImageRequestBuilder.
        assertTrue(manager.asBitmap().placeholder(1).centerCrop() instanceof ImageRequestBuilder);
    }
}
