package com.zomato.ui.android.aerobar;

import androidx.annotation.DrawableRes;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The aerobar items the app shows for its uploads and messages, and the bar's controls. */
public class AeroBarUtils {

    /**
     * One fixed id, so a new draft-saved item replaces the previous one instead of stacking.
     */
    private static final String DRAFT_ID = "draft_saved";

    public static void clearAeroBar() {
        AeroBarManager.getInstance().clear();
    }

    /**
     * Counts items even while paused, because getItems ignores paused.
     */
    public static boolean hasActiveAeroBar() {
        return !AeroBarManager.getInstance().getItems().isEmpty();
    }

    public static void removeAeroBarItem(AeroBarData data) {
        AeroBarManager.getInstance().removeItem(data);
    }

    public static void replaceAeroBarItem(AeroBarData data) {
        // Works like show: the item goes to the front, replaces any item with its id, and the bar
        // refreshes.
        AeroBarManager.getInstance().addItems(Collections.singletonList(data), true);
    }

    /**
     * Pausing keeps the items; resumeAeroBar shows them again.
     */
    public static void pauseAeroBar() {
        AeroBarManager.getInstance().setPaused(true);
    }

    public static void resumeAeroBar() {
        AeroBarManager.getInstance().setPaused(false);
    }

    /**
     * Every builder goes through here. The item replaces any earlier item with its id, so an
     * upload's result takes the place of its uploading item.
     */
    private static void show(AeroBarData data) {
        List<AeroBarData> items = new ArrayList<>();
        items.add(data);
        AeroBarManager.getInstance().addItems(items, true);
    }

    public static void showUploadingReview(String uploadId, String resName, String imagePath) {
        AeroBarData data = new AeroBarData(AeroBarData.TYPE_REVIEW_UPLOAD);
        // The upload id is the item id, so the result item for this upload replaces this one.
        data.setId(uploadId);
        data.setTitle(resName);
        data.setSubtitle(ResourceUtils.getString(R.string.aerobar_review_uploading));
        data.setImageUrl(imagePath);
        show(data);
    }

    public static void showReviewResult(boolean success, String uploadId, String resName, String reviewId,
                                        String imagePath, AeroBarClickListener listener) {
        AeroBarData data = new AeroBarData(AeroBarData.TYPE_REVIEW_UPLOAD);
        // Same id as the uploading item, which this one replaces; success picks the posted or the
        // failed text.
        data.setId(uploadId);
        data.setTitle(resName);
        data.setSubtitle(ResourceUtils.getString(success ? R.string.aerobar_review_posted : R.string.aerobar_review_failed));
        data.setImageUrl(imagePath);
        data.setAeroBarClickListener(listener);
        show(data);
    }

    public static void showPhotoUploading(String uploadId, String resName, String imageUri, int photoCount) {
        AeroBarData data = new AeroBarData(AeroBarData.TYPE_PHOTO_UPLOAD);
        data.setId(uploadId);
        data.setTitle(resName);
        // photoCount is a format argument of the string; for example, 3 for three photos.
        data.setSubtitle(ResourceUtils.getString(R.string.aerobar_photos_uploading, photoCount));
        data.setImageUrl(imageUri);
        show(data);
    }

    /**
     * resName comes before uploadId here, the reverse of showPhotoUploading.
     */
    public static void showPhotoResult(boolean success, String resName, String uploadId, ArrayList<String> photoIds,
                                       AeroBarClickListener listener, String imageUri, int photoCount) {
        AeroBarData data = new AeroBarData(AeroBarData.TYPE_PHOTO_UPLOAD);
        data.setId(uploadId);
        data.setTitle(resName);
        // Only the posted text takes the count; the failed text takes no argument.
        data.setSubtitle(success ? ResourceUtils.getString(R.string.aerobar_photos_posted, photoCount)
                : ResourceUtils.getString(R.string.aerobar_photos_failed));
        data.setImageUrl(imageUri);
        data.setAeroBarClickListener(listener);
        show(data);
    }

    /**
     * The image is a drawable, not a URL. The caller picks the id, so two thanks with one id
     * replace each other.
     */
    public static void showFeedbackThanks(String id, @DrawableRes int imageRes) {
        AeroBarData data = new AeroBarData(AeroBarData.TYPE_FEEDBACK);
        data.setId(id);
        data.setTitle(ResourceUtils.getString(R.string.aerobar_feedback_thanks));
        data.setImageRes(imageRes);
        show(data);
    }

    public static void showDraftSaved() {
        AeroBarData data = new AeroBarData(AeroBarData.TYPE_DRAFT);
        data.setId(DRAFT_ID);
        data.setTitle(ResourceUtils.getString(R.string.aerobar_draft_saved));
        show(data);
    }
}
