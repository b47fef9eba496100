/*
 * Static helpers for restaurant screens. A media gallery becomes a photo pager adapter, and taps
 * on that adapter open the media viewer with a position corrected for videos. Opening times stored
 * as hhmm ints are formatted in the device's clock style. Text-menu categories and dishes are
 * appended as rows to a list of screen items, and a subtitle is built from an establishment name
 * and a location.
 */
package com.zomato.restaurantkit.newRestaurant;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.data.DailyMenu;
import com.zomato.restaurantkit.newRestaurant.data.Dish;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.restaurantkit.newRestaurant.data.TextMenuCategory;
import com.zomato.restaurantkit.newRestaurant.environment.HostEnvironmentHolder;
import com.zomato.restaurantkit.newRestaurant.gallery.PhotoGalleryAdapter;
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.ui.android.media.MediaGallery;
import com.zomato.ui.android.media.MediaItem;
import com.zomato.ui.android.media.MediaViewerCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RestaurantUtils {


    /**
     * Returns null when there is no gallery or it has no items. With the gallery disabled, the
     * adapter gets only the first item and a count of 1, so the pager shows one page. With it
     * enabled, the adapter gets every loaded item and the gallery's total photo count, which can
     * exceed the loaded items; the adapter then fetches the rest as those pages are reached.
     */
    public static PhotoGalleryAdapter createPhotoGallery(MediaGallery mediaGallery, MediaViewerCallback mediaViewerCallback) {
        if (mediaGallery == null || ListUtils.isEmpty(mediaGallery.getMediaItems()))
            return null;

        int numPhotosToShow = 1;
        if (!mediaGallery.isGalleryEnabled()) {
            numPhotosToShow = mediaGallery.getMediaItems().size();
        }
        final ArrayList<MediaItem> photos = new ArrayList<>(numPhotosToShow);
        if (!mediaGallery.isGalleryEnabled()) {
            photos.add(mediaGallery.getMediaItems().get(0));
        } else {
            photos.addAll(mediaGallery.getMediaItems());
        }

        int count = 1;
        if (mediaGallery.isGalleryEnabled()) {
            count = mediaGallery.getTotalPhotoCount();
        }

        final PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(photos, count, mediaGallery.getRestaurantId(), mediaGallery.getPhotoSource());
        adapter.setHighQualityEnabled(mediaGallery.isHighQualityEnabled());
        // Taps open the viewer only when a callback is given. The lambda reads the adapter's live
        // list at tap time, so photos fetched later are included.
        if (mediaViewerCallback != null) {
            adapter.setPhotoClickListener(position ->
                    openPhotoViewer(mediaGallery, adapter, mediaViewerCallback, position));
        }

        return adapter;
    }

    /**
     * Turns a pager position into a photo-only position and collects the ids of photos whose
     * details are known. Example: items [video, photo A, photo B] and a tap at position 2 give
     * position 1 and ids [A, B].
     */
    private static void openPhotoViewer(MediaGallery mediaGallery, PhotoGalleryAdapter adapter,
                                        MediaViewerCallback mediaViewerCallback, int position) {
        int photoPosition = position;

        if (mediaGallery.isPhotoViewerDisabled()) return;

        final ArrayList<String> photoIds = new ArrayList<>();
        final List<MediaItem> media = adapter.getPhotos();
        if (media != null) {
            photoPosition = position;
            for (int i = 0; i < media.size(); i++) {
                final MediaItem mediaItem = media.get(i);
                // The scan stops at the first null item or item without a type, so ids and video
                // shifts past that point are not counted.
                if (mediaItem == null || mediaItem.getType() == null) break;
                // videos are skipped by the photo viewer, so they shift the position
                if (mediaItem.getType().equals("media")) {
                    if (i < position)
                        photoPosition--;
                } else if (mediaItem.getPhotoDetails() != null){
                    photoIds.add(mediaItem.getPhotoDetails().getId());
                }
            }
        }

        if (photoPosition < 0) photoPosition = 0;

        final Bundle bundle = new Bundle();
        bundle.putString("source", mediaGallery.getSource());
        bundle.putBoolean("fromShowPhotos", true);
        bundle.putInt("restaurant_id", mediaGallery.getRestaurantId());
        bundle.putString("restaurant_name", mediaGallery.getRestaurantName());
        bundle.putSerializable("photo_id_array", photoIds);
        bundle.putInt("position", photoPosition);
        bundle.putInt("total_photo_count", mediaGallery.getTotalPhotoCount());
        // The restaurant id is written under both restaurant_id and res_id.
        bundle.putInt("res_id", mediaGallery.getRestaurantId());
        mediaViewerCallback.openMediaViewer(bundle);
    }

    /**
     * Times are ints in hhmm form, split with /100 and %100 and padded to two digits by the "00"
     * pattern. The device's 24-hour setting, read through the host environment's context, picks
     * the branch, and both results go into the brunch_timings resource string. Example: 1430 gives
     * "14:30" in 24-hour mode.
     */
    public static String formatTimingRange(int startTime, int endTime) {

        String amStr = " " + ResourceUtils.getString(R.string.app_am_time);

        String pmStr = " " + ResourceUtils.getString(R.string.app_pm_time);

        DecimalFormat df = new DecimalFormat("00");


        boolean is24HourFormat = DateFormat.is24HourFormat(HostEnvironmentHolder.getEnvironment().getContext());
        String start;
        String end;

        int h;
        int min;
        String format;
        if (is24HourFormat) {

            h = startTime / 100;
            min = startTime % 100;
            start = df.format(h) + ":" + df.format(min);

            h = endTime / 100;
            min = endTime % 100;
            end = df.format(h) + ":" + df.format(min);


            format = ResourceUtils.getFormattedString(R.string.brunch_timings,
                    start, end);

            return format;
        } else {

            h = startTime / 100;
            min = startTime % 100;

            String amPmStr = amStr;


            // Hours 12 and up get the PM suffix, with 13 to 23 shifted down by 12 and 12 kept. For
            // example, 1430 gives "02:30" plus PM, 1200 gives "12:00" plus PM, and 900 gives
            // "09:00" plus AM.
            if (h >= 12) {

                if (h != 12)
                    h -= 12;
                amPmStr = pmStr;
            }
            start = df.format(h) + ":" + df.format(min) + amPmStr;

            h = endTime / 100;
            min = endTime % 100;
            // The end time is converted the same way, with the suffix reset to AM first.
            amPmStr = amStr;
            if (h >= 12) {

                if (h != 12)
                    h -= 12;
                amPmStr = pmStr;
            }
            end = df.format(h) + ":" + df.format(min) + amPmStr;
            format = ResourceUtils.getFormattedString(R.string.brunch_timings,
                    start, end);
            return format;
        }


    }

    public static void addDailyMenuDishes(ArrayList<CustomRestaurantData> items, DailyMenu dailyMenu, int maxDishesToAdd) {
        if (dailyMenu == null || ListUtils.isEmpty(dailyMenu.getDishes()))
            return;

        if (items == null)
            return;

        int count = 0;
        for (Dish dish : dailyMenu.getDishes()) {
            if (dish == null)
                continue;

            if (maxDishesToAdd != -1 && count == maxDishesToAdd) {
                break;
            } else {
                count++;
            }
        }
    }

    /**
     * Appends a header row for each category, followed by one row per dish. A limit of -1 adds
     * everything. Otherwise the running count spans all categories, and both loops stop once it
     * reaches the limit, so no header is added after the last allowed dish. Example: limit 3 with
     * categories of 2 and 5 dishes adds a header, 2 dishes, a header and 1 dish.
     */
    public static void addTextMenuSections(ArrayList<CustomRestaurantData> items, TextMenu textMenu, int maxDishesToAdd) {
        if (textMenu == null || ListUtils.isEmpty(textMenu.getCategories()))
            return;

        if (items == null)
            return;

        int count = 0;

        DailyMenuSectionData lastDailyMenuSectionData = null;

        for (TextMenuCategory category : textMenu.getCategories()) {
            items.add(new MenuSectionHeaderData(category.getName()));
            for (Dish dish : category.getDishes()) {
                count++;
                DailyMenuSectionData sectionData = new DailyMenuSectionData(dish.getName(), dish.getPrice(), dish.getDescription());
                items.add(sectionData);
                lastDailyMenuSectionData = sectionData;
                if (maxDishesToAdd != -1 && count == maxDishesToAdd) {
                    break;
                }
            }
            if (maxDishesToAdd != -1 && count == maxDishesToAdd) {
                break;
            }

        }
        // Whenever a limit is given, even one not reached, the last dish row added loses its
        // bottom padding.
        if (lastDailyMenuSectionData != null && maxDishesToAdd != -1) {
            lastDailyMenuSectionData.setBottomPadding(false);
        }
    }

    /**
     * Joins names with ", " and no trailing separator; justOne keeps only the first entry. When
     * ListUtils reports the list empty, the result is an empty string.
     */
    private static String joinNames(List<String> nameList, boolean justOne){
        StringBuilder nameBuilder = new StringBuilder();
        if(! ListUtils.isEmpty(nameList)){
            int size = nameList.size();

            for(int i = 0; i < size; i++){
                String name = nameList.get(i);
                nameBuilder.append(name);
                if(justOne)
                    break;
                if(i != size - 1){
                    nameBuilder.append(", ");
                }
            }
        }
        return nameBuilder.toString();
    }

    /**
     * Uses only the first establishment name, then adds the location after " - " when both exist.
     * Example: ["Cafe", "Bar"] and "Downtown" give "Cafe - Downtown"; with no names it is just
     * "Downtown".
     */
    public static String buildSubtitle(String location, List<String> establishmentNames) {
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(joinNames(establishmentNames, true));
        if (!TextUtils.isEmpty(location)) {
            if (addressBuilder.length() > 0)
                addressBuilder.append(" - ");
            addressBuilder.append(location);
        }
        return addressBuilder.toString();
    }
}
