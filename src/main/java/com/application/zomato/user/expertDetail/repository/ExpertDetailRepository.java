/*
 * Loads one expert's activity in a subzone and turns it into feed rows. loadInitial and loadMore
 * set requestType and a start offset, and fetchWithParams adds a page size of 10. onAction then
 * calls ExpertDetailApi for either the whole subzone or only reviews. An ALL reply stores the
 * subzone and user, sets reviewOffset and hasMore, notifies an ExpertDetailListener contract and
 * passes the reviews to addFeedItems, while REVIEWS replies only advance the offset.
 * buildFeedItems and hasExpertContent read the stored subzone to make the header rows that the
 * view model puts above the reviews.
 */
package com.application.zomato.user.expertDetail.repository;

import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.app.GsonParser;
import com.application.zomato.user.expertDetail.api.ExpertDetailApi;
import com.application.zomato.user.expertDetail.model.ExpertReviewData;
import com.application.zomato.user.expertDetail.model.FeedUserSnippetData;
import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.profile.model.FeedSectionHeaderRvData;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.UserJourneyView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.restaurantkit.newRestaurant.models.FeedPageHeader;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.callbacks.Identifiable;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ExpertDetailRepository extends NewsFeedRepository {

    public enum GetType {
        REVIEWS,
        ALL
    }

    private int subzoneId;
    private String hash;
    /**
     * Stays ALL until loadMore switches it; the view model reads it to decide whether the
     * full-screen overlay applies.
     */
    private GetType requestType = GetType.ALL;
    /**
     * Number of reviews already received, sent as the start of the next page.
     */
    private int reviewOffset = 0;
    /**
     * True while reviewsCount exceeds the reviews received so far; only replies set it.
     */
    private boolean hasMore;

    /**
     * Null until the first ALL reply; buildFeedItems, hasExpertContent and isUpdateHandled all
     * check it.
     */
    ExpertSubzone subzone;
    UserCompact user;

    public GetType getRequestType() {
        return requestType;
    }

    /**
     * Reads the subzone id and hash from the bundle; every request sends both.
     */
    public ExpertDetailRepository(Bundle dataBundle) {
        super(dataBundle);

        subzoneId = dataBundle.getInt("expertise_subzone_id");
        hash = dataBundle.getString("expertise_hash");
        if (dataBundle.containsKey("user_compact")) {
            user = (UserCompact) dataBundle.getSerializable("user_compact");
        } else if (ZLogger.enabled) {
            // Without user_compact, construction throws only when ZLogger.enabled; otherwise user
            // stays null.
            throw new RuntimeException("send user compact also");
        }
    }

    public List<FeedRecyclerViewData> buildFeedItems() {

        // A null result means no ALL reply has arrived yet, and the view model then shows its
        // no-content state.
        if (subzone == null) {
            return null;
        }

        List<FeedRecyclerViewData> feedRecyclerViewDataList = new ArrayList<>();

        feedRecyclerViewDataList.add(new FeedPageHeader(ResourceUtils.getString(R.string.activity), ""));

        // Order of rows: page header, expert snippet, then the Photos block, then the Reviews
        // header; the reviews themselves come later through addFeedItems.
        FeedUserSnippetData snippetData = new FeedUserSnippetData(subzone.getUser(), false);
        snippetData.setBottomSeparatorType(0);
        snippetData.setShowBottomSeparator(true);

        feedRecyclerViewDataList.add(snippetData);

        // The photo block needs both a non-empty photo list and a positive current count.
        if (!ListUtils.isEmpty(subzone.getPhotos()) && subzone.getPhotosCountCurrentlyInSubzone() > 0) {
            feedRecyclerViewDataList.add(new FeedSectionHeaderRvData(ResourceUtils.getString(R.string.Photos), "", "", false));
            feedRecyclerViewDataList.add(new ZPhotoRowData(subzone.getPhotos(), subzone.getPhotosCountCurrentlyInSubzone()));
        }

        if (subzone.getReviewsCount() > 0) {
            feedRecyclerViewDataList.add(new FeedSectionHeaderRvData(ResourceUtils.getString(R.string.Reviews), "", "", false));

        }

        return feedRecyclerViewDataList;
    }

    public boolean hasExpertContent() {
        // Photos count only when their list is non-empty and the current count is positive.
        return subzone != null &&
                (subzone.getReviewsCount() > 0 || (subzone.getPhotosCountCurrentlyInSubzone() > 0 && !ListUtils.isEmpty(subzone.getPhotos())));
    }

    @Override
    protected FeedRecyclerViewData toRecyclerItem(Identifiable data) {

        // Only Review objects become rows; anything else maps to null.
        if (data instanceof Review) {
            return new ExpertReviewData((Review) data);
        }
        return null;
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    /**
     * Continues from reviewOffset, and the switch to REVIEWS makes onAction call fetchReviews. For
     * example, after an ALL reply with 10 reviews, start is 10.
     */
    @Override
    public void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("start", "" + reviewOffset);
        requestType = GetType.REVIEWS;
        fetchWithParams(params);
    }

    @Override
    protected boolean isUpdateHandled(int type, int action, Object data) {
        // Before the subzone loads, every update is reported as handled.
        if (subzone == null)
            return true;

        // For the listed types, only action 1 carrying a Review counts, and only when its author
        // is the subzone's expert; every other type or action returns false.
        switch (type) {
            case 32:
            case 101:
            case 102:
            case 800:
            case 801:
            case 802:
               if (!(action == 1 && data instanceof Review)) {
                   return false;
               }

               Review review = (Review) data;
               return review.getUser() != null && review.getUser().getId() == subzone.getUser().getId();
        }

        return false;
    }

    /**
     * Always restarts from offset 0 with the full ALL request, whose reply replaces the stored
     * subzone.
     */
    @Override
    public void loadInitial() {
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        requestType = GetType.ALL;
        fetchWithParams(params);
    }

    @Override
    protected void fetchWithParams(Map<String, String> params) {
        // Every page asks for 10 items, overwriting any count the caller put in params.
        params.put("count", "" + 10);
        super.fetchWithParams(params);
    }

    @Override
    protected void onAction(String callerAction, Map<String, String> params) {
        super.onAction(callerAction, params);
        switch (requestType) {
            case ALL:
                // The reply is read as the whole subzone, with its user, photos, counts and first
                // page of reviews.
                params.put("type", "all");
                Call<ExpertSubzone.Container> call = RetrofitServiceFactory.create(ExpertDetailApi.class)
                        .fetchSubzone(subzoneId, user.getId(), hash, params);

                call.enqueue(new ApiCallback<ExpertSubzone.Container>() {
                    @Override
                    public void onResponseImpl(Call<ExpertSubzone.Container> call,
                                                  Response<ExpertSubzone.Container> response) {
                        // A failed status or empty body only ends the page's loading through
                        // contract.onStop.
                        if (!response.isSuccessful() || response.body() == null) {
                            if (contract != null) {
                                contract.onStop();
                            }
                            return;
                        }
                        ExpertSubzone.Container container = response.body();

                        if (container == null) {
                            onFailure(call, new Exception("Empty response"));
                            return;
                        }

                        // Replaces any earlier subzone, so buildFeedItems reflects the latest
                        // reply.
                        subzone = container.getESubzone();

                        // Keeps the bundle's user when the reply has none.
                        if (subzone.getUser() != null) {
                            user = subzone.getUser();
                        }


                        // A null or empty list counts as 0. For example, reviewsCount 25 with 10
                        // reviews returned gives hasMore true, and the next loadMore starts at 10.
                        int loadedReviews = ListUtils.isEmpty(subzone.getReviews()) ? 0 : subzone.getReviews().size();
                        hasMore = subzone.getReviewsCount() > loadedReviews;
                        reviewOffset = loadedReviews;

                        // The listener builds and inserts the header rows, and the first reviews
                        // then follow through addFeedItems.
                        if (contract instanceof ExpertDetailListener) {
                            ((ExpertDetailListener) contract).onSubzoneLoaded();
                        }
                        addFeedItems(subzone.getReviews());
                    }

                    @Override
                    public void onFailureImpl(Call<ExpertSubzone.Container> call, Throwable t) {
                        if (contract != null) {
                            contract.onStop();
                        }
                    }
                });

                break;
            case REVIEWS:
                params.put("type", "reviews");
                Call<GsonParser.ReviewContainer> call1 = RetrofitServiceFactory.create(ExpertDetailApi.class)
                        .fetchReviews(subzoneId, user.getId(), hash, params);

                call1.enqueue(new ApiCallback<GsonParser.ReviewContainer>() {
                    @Override
                    public void onResponseImpl(Call<GsonParser.ReviewContainer> call,
                                                  Response<GsonParser.ReviewContainer> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            if (contract != null) {
                                contract.onStop();
                            }
                            return;
                        }

                        GsonParser.ReviewContainer container = response.body();

                        if (container == null) {
                            onFailure(call, new Exception("Empty response"));
                            return;
                        }

                        int size = ListUtils.isEmpty(container.getReviews()) ? 0 : container.getReviews().size();
                        // For example, offset 10 plus 10 more gives 20, so hasMore stays true
                        // against 25; at 30 it becomes false. hasMore is also false when no
                        // subzone is stored.
                        reviewOffset += size;
                        hasMore = subzone != null && subzone.getReviewsCount() > reviewOffset;

                        addFeedItems(container.getReviews());
                    }

                    @Override
                    public void onFailureImpl(Call<GsonParser.ReviewContainer> call, Throwable t) {
                        if (contract != null) {
                            contract.onStop();
                        }
                    }
                });

                break;
        }


    }

    /**
     * Extra callback a contract can implement to learn that an ALL reply was stored;
     * ExpertDetailViewModel uses it to add the header rows.
     */
    public interface ExpertDetailListener extends UserJourneyView {
        void onSubzoneLoaded();
    }

    public int getSubzoneId() {
        return subzoneId;
    }

    public int getUserId() {
        // Returns -1 when neither the bundle nor a reply supplied a user, and createExtras passes
        // that value on as expert_user_id.
        if (user == null) {
            return -1;
        }

        return user.getId();
    }
}
