/*
 * Holds the state of one restaurant review being written: a draft, its photos, two ratings and the
 * restaurant's name, locality and thumbnail. restoreState must run first, because every other
 * method reads draft; it fills the state from a Bundle, using either a serialized draft or one the
 * host creates. fetchReviewData posts the rating through Retrofit and, on success, merges any
 * existing review and restaurant details into the draft before telling the listener. saveDraft and
 * toBundle turn the editor's spanned text, tags and photos back into a stored draft or a Review.
 * hasReviewChanges and hasDraftChanges compare the draft with the server review or with the
 * snapshot taken at restore.
 */
package com.zomato.library.mediakit.reviews.writereview;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.library.mediakit.SpannedTextUtils;
import com.zomato.library.mediakit.d.FileUris;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.reviews.api.ReviewApiService;
import com.zomato.library.mediakit.reviews.api.model.PostRatingResponse;
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each instance registers itself with the host on construction, so unregisterListener is needed to
 * stop record callbacks.
 */
public class ReviewWriter implements DataChangeListener {

    private ReviewApiService reviewApi;
    private Draft draft;
    /**
     * Copy of draft taken at the end of restoreState; it is the baseline for hasDraftChanges.
     */
    private Draft originalDraft;
    private ArrayList<Photo> photos;

    private Call<PostRatingResponse> reviewCall;
    private ReviewWriterListener listener;

    private String restaurantName;
    private String locality;
    private String thumbUrl;
    private int resId;
    /**
     * rating is the value exposed by getRating, while savedRating is what gets written into drafts
     * and built reviews; a successful fetch copies savedRating into rating.
     */
    private double rating;
    private double savedRating;
    private boolean editMode;
    private String triggerPage;
    /**
     * True once draft already holds this restaurant's content, from the bundle, a matching host
     * draft or the server; it stops applyExistingReview from overwriting text and tags.
     */
    private boolean reviewLoaded;
    /**
     * Last review returned by the server; while null, hasReviewChanges counts any text or tag as a
     * change.
     */
    private Review review;

    /**
     * Creates the Retrofit service and registers with the host so that onRecordRemoved is
     * delivered.
     */
    ReviewWriter() {
        reviewApi = RetrofitServiceFactory.create(ReviewApiService.class);
        HostHolder.getHost().registerCallback(this);
    }

    public void restoreState(Bundle bundle) {
        triggerPage = bundle.getString("trigger_page", "");
        if (HostHolder.getHost().getTracker() != null)
            HostHolder.getHost().getTracker().track(resId, triggerPage, "");
        draft = (Draft) bundle.getSerializable("draft");
        // No serialized draft, so the host is asked for one keyed by res_id; the result is reused
        // only when its resid matches, otherwise a new Draft is built from the bundle's
        // user_review, or from empty text, revId 0 and a null tag map.
        if (draft == null) {
            resId = bundle.getInt("res_id");
            draft = HostHolder.getHost().createDraft(resId);

            String uniqueKey = String.valueOf(UUID.randomUUID());
            String friendly  = SpannedTextUtils.formatRelativeTime(System.currentTimeMillis()/1000);

            Review review = (Review) bundle.getSerializable("user_review");
            if (draft.getResid() == resId) {
                reviewLoaded = true;
            } else {
                String text = "";
                int revId = 0;
                Map<Integer, String> map = null;
                if (review != null) {
                    text = review.getReviewText();
                    revId = review.getReviewId();
                    map = review.getReviewTagMap();
                }
                // restaurantName, rating, thumbUrl and locality are used with whatever values
                // these fields hold at this point.
                draft = new Draft(restaurantName, resId, friendly, (float) rating, text);
                draft.setRevId(revId);
                draft.setTagReviewMap(map);
                draft.setResThumbUrl(thumbUrl);
                draft.setLocality(locality);
            }
            // A key is generated only when the draft has none, so a reused draft keeps its key
            // across restores.
            if (TextUtils.isEmpty(draft.getReviewUniqueKey()))
                draft.setReviewUniqueKey(uniqueKey);

            // The friendly time is replaced on every fresh restore, even for a reused draft.
            draft.setFriendly(friendly);
        } else {
            reviewLoaded = true;
        }

        // For a loaded draft, the restaurant fields and rating come from the draft itself.
        if (reviewLoaded) {
            resId = (int) draft.getResid();
            restaurantName = draft.getName();
            thumbUrl = draft.getResThumbUrl();
            locality = draft.getLocality();
            rating = draft.getRating();
        }
        // The bundle rating overrides only when positive; for example, user_rating 0 keeps the
        // draft's rating.
        if (bundle.containsKey("user_rating") && bundle.getDouble("user_rating") > 0)
            rating = bundle.getDouble("user_rating");

        // Draft photos become selected Photo models with their captions; with no draft photos,
        // photos keeps its previous value.
        ArrayList<SelectedPhoto> drafts = draft.getSelectedPhotos();
        if (!ListUtils.isEmpty(drafts)) {
            int length = drafts.size();
            photos = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                SelectedPhoto item = drafts.get(i);
                Photo model = new Photo(item.getPath());
                model.setCaption(item.getName());
                model.setSelected(true);
                photos.add(model);
            }
        }

        // Edit mode means the draft refers to an existing review, so its revId is positive.
        editMode = draft.getRevId() > 0;
        originalDraft = draft.copy();
        // savedRating starts equal to the restored rating.
        savedRating = rating;
    }

    /**
     * Merges a server review into the draft: text, tag map and tags are replaced only when nothing
     * was loaded yet, but revId and edit mode always follow the server. The listener is called
     * without a null check; the only caller returns early when it is null.
     */
    private void applyExistingReview(Review data) {
        review = data;
        if (!reviewLoaded) {
            editMode = true;
            reviewLoaded = true;
            draft.setTagReviewMap(data.getReviewTagMap());
            draft.setText(data.getReviewText());

            // Each server tag list is converted to ReviewTagItemData entries under the same key,
            // and keys with a null value are left out; the values are cast to ArrayList of
            // ReviewTag.
            HashMap<String, ArrayList<ReviewTagItemData>> reviewTags = new HashMap<>();
            if (data.getReviewTags() != null) {
                Iterator<? extends Map.Entry<String, ?>> it = data.getReviewTags().entrySet().iterator();
                while ((it.hasNext())) {
                    Map.Entry<String, ?> entry = it.next();
                    if (entry.getValue() == null) continue;
                    ArrayList<ReviewTagItemData> tags = new ArrayList<>();
                    for (ReviewTag tag : (ArrayList<ReviewTag>) entry.getValue()) {
                        tags.add(new ReviewTagItemData(tag.getTagId(), tag.getText(), tag.getPostKey()));
                    }
                    reviewTags.put(entry.getKey(), tags);
                }
            }
            draft.setReviewTags(reviewTags);
        }
        draft.setRevId(data.getReviewId());
        editMode = draft.getRevId() > 0;
        reviewLoaded = true;
        listener.onReviewApplied();
    }

    /**
     * Replaces any earlier request, calls onRefresh, then enqueues rateRestaurant for resId with
     * the given rating.
     */
    public void fetchReviewData(final int userRating) {
        if (reviewCall != null && (!reviewCall.isExecuted() || !reviewCall.isCanceled())) {
            // A cancelled call reaches onFailureImpl, which returns early for cancelled calls, so
            // a replaced request reports no error.
            reviewCall.cancel();
            reviewCall = null;
        }
        listener.onRefresh();
        reviewCall = reviewApi.rateRestaurant(resId, userRating);
        reviewCall.enqueue(new ApiCallback<PostRatingResponse>() {

            @Override
            public void onResponseImpl(Call<PostRatingResponse> call, Response<PostRatingResponse> response) {
                if (listener == null) return;
                PostRatingResponse data = response.body();
                // An HTTP error, an empty body or a status of "failed" in any case all go to
                // onFailureImpl with a null throwable, so the tracked message is empty.
                if (!response.isSuccessful() || data == null || "failed".equalsIgnoreCase(data.getStatus())) {
                    onFailureImpl(call, null);
                    return;
                }

                rating = savedRating;

                // The host receives the rating doubled; for example, a userRating of 4 is passed
                // as 8.
                HostHolder.getHost().updateRatingCount(resId, userRating * 2);

                if (data.getMetaData() != null) {
                    if (data.getMetaData().getReviewData() != null) {
                        applyExistingReview(data.getMetaData().getReviewData());
                    }
                    // New restaurant details replace the fields and are copied into the draft when
                    // one exists.
                    RestaurantCompact newModel = data.getMetaData().getRestaurant();
                    if (newModel != null) {
                        restaurantName = newModel.getName();
                        thumbUrl = newModel.getThumbimage();
                        locality = newModel.getLocalityVerbose();
                        if (draft != null) {
                            draft.setName(restaurantName);
                            draft.setResThumbUrl(thumbUrl);
                            draft.setLocality(locality);
                        }
                    }
                }

                // Called after the merges, so the listener sees the updated draft and fields.
                listener.onReviewLoaded(data);
            }

            @Override
            public void onFailureImpl(Call<PostRatingResponse> call, Throwable t) {
                // Cancelled calls end silently, without an error callback or tracking.
                if (call.isCanceled()) return;
                if (listener == null) return;
                listener.onError();
                // The tracked message is empty when there is no throwable or it has no message.
                String message = (t != null && t.getMessage() != null) ? t.getMessage() : "";
                if (HostHolder.getHost().getTracker() != null)
                    HostHolder.getHost().getTracker().track(resId, triggerPage, message);
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    public double getRating() {
        return rating;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getLocality() {
        return locality;
    }

    public int getResId() {
        return resId;
    }

    public Draft getDraft() {
        return draft;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    @Override
    public void onRecordUpdated(int typeId, int id, int specialClass, Object modelObject, int flags, boolean fromServer, String dataString) {
    }

    /**
     * Only removal of a review record or a draft record triggers a refresh.
     */
    @Override
    public void onRecordRemoved(int typeId, int id, String dataString, Object modelObject) {
        if (typeId == HostHolder.getHost().getReviewRecordType()
                || typeId == HostHolder.getHost().getDraftRecordType()) {
            if (listener != null) listener.onRefresh();
        }
    }

    public void setListener(ReviewWriterListener listener) {
        this.listener = listener;
    }

    /**
     * text must be a SpannableStringBuilder, or the cast throws. With empty text, no photos and no
     * non-empty tag list, the host's draft for this restaurant is removed; otherwise the draft is
     * updated and stored.
     */
    public void saveDraft(Editable text, HashMap<StyleSpan, Integer> spanRevIdMap, HashMap<String, ArrayList<ReviewTagItemData>> selectedTags) {
        SpannableStringBuilder ssb = (SpannableStringBuilder) text;
        String review = SpannedTextUtils.replaceSpansWithTokens(ssb, spanRevIdMap);
        // The restaurant id is taken from the draft, not from the resId field.
        int resId = (int) draft.getResid();
        boolean hasTags = hasTags(selectedTags);
        if (TextUtils.isEmpty(review) && ListUtils.isEmpty(photos) && !hasTags) {
            HostHolder.getHost().removeDraft(resId);
        } else {
            HashMap<Integer, String> tagReviewMap = SpannedTextUtils.spanTextsById(ssb, spanRevIdMap);
            draft.setTimestamp(Calendar.getInstance().getTimeInMillis());
            // savedRating is stored, not rating.
            draft.setRating((float)savedRating);
            draft.setText(review);
            draft.setTagReviewMap(tagReviewMap);
            draft.setReviewTags(selectedTags);

            if (!ListUtils.isEmpty(photos)) {
                int length = photos.size();
                ArrayList<SelectedPhoto> draftPhotos = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    Photo item = photos.get(i);
                    // Each photo is stored as a device photo with its image path and caption; when
                    // there are no photos, the draft's photo list is cleared to null.
                    SelectedPhoto model = new SelectedPhoto(item.getImagePath(), "TYPE_DEVICE", null, null);
                    model.setName(item.getCaption());
                    draftPhotos.add(model);
                }
                draft.setSelectedPhotos(draftPhotos);
            } else {
                draft.setSelectedPhotos(null);
            }
            HostHolder.getHost().setDraft(resId, draft);
        }
    }

    /**
     * True when any entry has a non-empty list; for example, {"a": [], "b": [x]} gives true, and a
     * null map gives false.
     */
    private boolean hasTags(HashMap<String, ArrayList<ReviewTagItemData>> selectedTags) {
        boolean hasTags = false;
        if (selectedTags != null && !selectedTags.isEmpty()) {
            Iterator<Map.Entry<String, ArrayList<ReviewTagItemData>>> it = selectedTags.entrySet().iterator();
            while ((it.hasNext())) {
                Map.Entry<String, ArrayList<ReviewTagItemData>> entry = it.next();
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    hasTags = true;
                    break;
                }
            }
        }
        return hasTags;
    }

    /**
     * Sets only savedRating; getRating stays unchanged until a fetch succeeds.
     */
    public void setRating(double savedRating) {
        this.savedRating = savedRating;
    }

    /**
     * Packs a freshly built Review plus restaurant details, edit mode and photos under fixed keys.
     */
    public Bundle toBundle(Editable text, HashMap<StyleSpan, Integer> spanRevIdMap, HashMap<String, ArrayList<ReviewTagItemData>> selectedTags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_review", buildReview(text, spanRevIdMap, selectedTags));
        bundle.putInt("res_id", resId);
        bundle.putString("res_name", restaurantName);
        bundle.putString("res_location", locality);
        bundle.putString("res_image", thumbUrl);
        bundle.putBoolean("edit_review", editMode);
        bundle.putSerializable("selected_photos", photos);
        return bundle;
    }

    /**
     * Review id, unique key and friendly time come from the draft, the timestamp is now, and each
     * photo becomes a ZPhotoDetails whose thumbnail is a file URI of its path.
     */
    private Review buildReview(Editable text, HashMap<StyleSpan, Integer> spanRevIdMap, HashMap<String, ArrayList<ReviewTagItemData>> selectedTags) {
        SpannableStringBuilder ssb = (SpannableStringBuilder) text;

        String review = SpannedTextUtils.replaceSpansWithTokens(ssb, spanRevIdMap);
        HashMap<Integer, String> tagReviewMap = SpannedTextUtils.spanTextsById(ssb, spanRevIdMap);

        Review userReview = new Review();
        userReview.setReviewText(review);
        userReview.setReviewTagMap(tagReviewMap);
        userReview.setRating(savedRating);
        userReview.setReviewId(draft.getRevId());
        userReview.setReviewUUId(draft.getReviewUniqueKey());
        userReview.setReviewTimeFriendly(draft.getFirendlyTime());
        userReview.setTimestamp(Calendar.getInstance().getTimeInMillis());
        userReview.setReviewTags(selectedTags);

        if (!ListUtils.isEmpty(photos)) {
            List<ZPhotoDetails> userPhotos = new ArrayList<>(photos.size());
            for (int i = 0, length = photos.size(); i < length; i++) {
                ZPhotoDetails model = new ZPhotoDetails();
                model.setThumbUrl(FileUris.fromPath(photos.get(i).getImagePath()));
                userPhotos.add(model);
            }
            userReview.setPhotos(userPhotos);
        }
        userReview.setUser(HostHolder.getHost().getCurrentUser());
        return userReview;
    }

    /**
     * Reads the stored draft, not the editor, so saveDraft must run first for current edits to
     * count.
     */
    public boolean hasReviewChanges() {
        HashMap<String, ArrayList<ReviewTagItemData>> selectedTags = draft.getReviewTags();
        String text = draft.getText();
        /*
            without a loaded review any text or tag counts as a change,
            otherwise the draft is compared with the loaded review
         */
        if (review == null) {
            return !TextUtils.isEmpty(text) || !hasNoTags(selectedTags);
        } else {
            return !text.equals(review.getReviewText())
                    || tagMapsDiffer(review.getReviewTags(), draft.getReviewTags());
        }
    }

    /**
     * originalDraft is null only before restoreState; in that case text or tags count as changes
     * only while the draft has no photos. Otherwise text, tags per key and photo sets are compared
     * with the snapshot.
     */
    public boolean hasDraftChanges() {
        HashMap<String, ArrayList<ReviewTagItemData>> selectedTags = draft.getReviewTags();
        String text = draft.getText();
        if (originalDraft == null) {
            return (!TextUtils.isEmpty(text) || !hasNoTags(selectedTags))
                    && isEmptyList(draft.getSelectedPhotos());
        } else {
            return !text.equals(originalDraft.getText())
                    || tagMapsDiffer(originalDraft.getReviewTags(), draft.getReviewTags())
                    || listsDiffer(draft.getSelectedPhotos(), originalDraft.getSelectedPhotos());
        }
    }

    /**
     * Both maps without tags gives false, and exactly one without tags gives true. Otherwise only
     * keys of mapOne are checked, so {"a": [x]} against {"a": [x], "b": [y]} gives false.
     */
    private boolean tagMapsDiffer(HashMap<String, ?> mapOne, HashMap<String, ?> mapTwo) {
        boolean hasBlankOne = hasNoTags(mapOne);
        boolean hasBlankTwo = hasNoTags(mapTwo);
        if (hasBlankOne) return !hasBlankTwo;
        if (hasBlankTwo) return true;
        for (String key : mapOne.keySet()) {
            List one = (List) mapOne.get(key);
            List two = (List) mapTwo.get(key);
            if (listsDiffer(one, two)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the two lists as sets using element equality, ignoring order and duplicates, and
     * treats null as empty; [x, x, y] against [y, x] gives false.
     */
    private boolean listsDiffer(List listOne, List listTwo) {
        HashSet one = new HashSet<>();
        HashSet two = new HashSet<>();
        if (listOne != null) one.addAll(listOne);
        if (listTwo != null) two.addAll(listTwo);
        if (one.size() != two.size()) return true;
        // Sizes are already equal here, so the union grows only if some element of two is missing
        // from one.
        HashSet common = new HashSet<>(one);
        common.addAll(two);
        return one.size() != common.size();
    }

    /**
     * True for a null or empty map, or when no value is a non-empty List; values that are not
     * Lists are ignored.
     */
    private <T> boolean hasNoTags(HashMap<String, T> selectedTags) {
        if (selectedTags != null) {
            Iterator<Map.Entry<String, T>> it = selectedTags.entrySet().iterator();
            while ((it.hasNext())) {
                Map.Entry<String, T> entry = it.next();
                if (entry.getValue() instanceof List && !((List) entry.getValue()).isEmpty()) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    private boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Undoes the constructor's registration; the listener field is left as it was.
     */
    public void unregisterListener() {
        HostHolder.getHost().unregisterCallback(this);
    }


    /**
     * onRefresh fires before each request and when a review or draft record is removed,
     * onReviewLoaded after a successful response, onError on a non-cancelled failure, and
     * onReviewApplied after a server review is merged.
     */
    public interface ReviewWriterListener {

        void onRefresh();
        void onReviewLoaded(PostRatingResponse data);
        void onError();
        void onReviewApplied();
    }
}
