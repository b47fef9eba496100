/*
 * Shared keys for the intent extras and fragment arguments passed among the photo activities, the
 * presenters and PhotoFragment, plus an enum telling the fragment which screen created it. Both
 * screens read and write these same strings, so changing a value changes it for every reader.
 */
package com.zomato.library.mediakit.photos.photo;

public class PhotoConstants {

    /**
     * PHOTO marks the tabs built by PhotosActivity; MERCHANT_PHOTO marks the single album shown by
     * MerchantPhotosActivity.
     */
    public enum Source {
        PHOTO, MERCHANT_PHOTO
    }

    public interface ExtraKeys {

        String RES_ID = "res_id";
        String RES_NAME = "res_name";
        String RES_LOCALITY_VERBOSE = "res_locality_verbose";
        String RES_THUMB_IMAGE = "res_thumb_image";
        String CATEGORY = "category";

        String POSITION = "position";

        String PHOTO_DATA_KEY = "photo_fragment_data";

        String PHOTO_FRAGMENT_SOURCE = "photo_fragment_source";
        String TOTAL_PHOTO_COUNT = "total_photo_count";
        String PHOTO_ALBUM = "photo_album";

        String PHOTO_TYPE = "photo_type";
    }
}
