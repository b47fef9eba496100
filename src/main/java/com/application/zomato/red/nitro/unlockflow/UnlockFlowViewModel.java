/*
 * Drives the Gold unlock screen: it reads launch arguments, fills its page data from them or from
 * one of two network fetches, answers the view's text and flag queries, and sends analytics
 * events. Two payloads back the screen, unlockPageData before unlocking and unlockedPageData
 * after, and preUnlock chooses between them for several getters. Results reach the view only
 * through the UnlockFlowViewCallbacks listener, which must be set before start() to hear what
 * readArguments decides. Unlocking is started through UploadManager, and its result arrives back
 * in onRecordUpdated because the constructor registers this object as a listener.
 */
package com.application.zomato.red.nitro.unlockflow;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.red.api.ErrorResponse;
import com.application.zomato.red.api.RedApi;
import com.application.zomato.red.data.UnlockedPageWrapper;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.RedData;
import com.zomato.restaurantkit.newRestaurant.data.UnlockPageData;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.RedUnlockNavigationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UnlockFlowViewModel extends BasePresenter<BasePresenter.ViewContract> implements DataChangeListener {

    /**
     * Implemented by the view; every call site checks the listener for null first, so events fired
     * while none is set are dropped.
     */
    public interface UnlockFlowViewCallbacks {
        void onRedDataError();
        void onUnlockedPageError();
        void onUnlockFailed();
        void onDataLoaded();
        void onContentReady();
        void onPreUnlock();
        void onUnlocked(UnlockedPageData unlockedPageData);
        void showUnlockProgress();
        void showLoading();
        void onUnlockRequestError();
        void showDialog(String title, String dialog);
    }

    private UnlockFlowViewCallbacks listener;

    /**
     * Payload for the not-yet-unlocked state; it is only ever taken from redData in
     * applyUnlockData.
     */
    private UnlockPageData unlockPageData;
    /**
     * Payload for the unlocked state; set from the arguments, from redData, from the current-visit
     * fetch, or from an UploadManager record.
     */
    private UnlockedPageData unlockedPageData;
    /**
     * Set only by a successful fetchUnlockedPage; hasGoldUnlocksData reports whether it arrived.
     */
    private ImageTextSnippetDataType15 goldUnlocksData;
    private RedData redData;

    /**
     * readArguments defaults these to 0 (visit) and -1 (city, restaurant) and treats those values
     * as absent when deciding which fetch to start.
     */
    private int visitId;
    private int cityId;
    private int resId;

    /**
     * False by default and whenever an unlocked payload is applied; it picks the source for
     * navigation, user-data, callback-flag and deep-link getters.
     */
    private boolean preUnlock;

    /**
     * arguments is the field inherited from BasePresenter; registering with UploadManager here is
     * what routes unlock results into onRecordUpdated.
     */
    public UnlockFlowViewModel(Bundle args) {
        this.arguments = args;
        UploadManager.addListener(this);
    }

    /**
     * Call setListener before this, since readArguments may report onContentReady synchronously.
     */
    public void start() {
        readArguments();
    }

    /**
     * Takes the first usable source in a fixed order: a full RedData, an unlocked page, a visit
     * id, then a city and restaurant pair. For example, arguments with only visit_id 42 set
     * preUnlock to false, start fetchUnlockedPage and return before onContentReady. The two fetch
     * branches return early because their content is only ready when the response arrives; the
     * other branches call onContentReady at once, including when no argument matched.
     */
    private void readArguments() {
        if(arguments == null)
            return;

        redData = (RedData) arguments.getSerializable("red_data");
        unlockedPageData = (UnlockedPageData) arguments.getSerializable("unlocked_page_data");
        visitId = arguments.getInt("visit_id", 0);
        // Both default to -1, so the city/restaurant branch runs only when both keys are present.
        cityId = arguments.getInt("cityId", -1);
        resId = arguments.getInt("resID", -1);

        if (redData != null) {
            // Tracked after applyUnlockData so the event can include GoldType, ResID and CityID
            // from the unlock page.
            applyUnlockData();
            trackConfirmUnlockViewed();
        } else if (unlockedPageData != null) {
            preUnlock = false;
        } else if (visitId != 0) {
            preUnlock = false;
            // This path ends in onDataLoaded on success but never calls onContentReady.
            fetchUnlockedPage();
            return;
        } else if (cityId != -1 && resId != -1) {
            fetchRedData();
            // The fetch has only been enqueued here, so on a first start unlockPageData is still
            // unset and the event carries just UserID.
            trackConfirmUnlockViewed();
            return;
        }

        if (listener != null) {
            listener.onContentReady();
        }
    }

    /**
     * Runs after a successful unlock and reports it to the commons tracker, EventRequest and
     * OrderAnalyticsTracker. The detail keys are added only when unlockedPageData exists, and the
     * visit-id extra is "" unless that id is positive.
     */
    private void trackUnlockSuccess() {
        final HashMap<String, Object> data = new HashMap<>(4);
        data.put("UserID", AppSettings.getStoredUid());
        if (unlockedPageData != null) {
            data.put("GoldType", unlockedPageData.getResTypeText());
            data.put("UnlockTimestamp", unlockedPageData.getVisitTimeString());
            data.put("ResID", getRestaurantId());
            data.put("CityID", cityId);
        }

        CommonsBridge.getInstance().trackEvent(
                AnalyticsEvent.builder()
                        .setAppsflyerEnabled(true)
                        .setEventName("GoldUnlockedViewed")
                        .setEventData(data)
                        .build()
        );

        EventRequest.builder()
                .setEventName("GoldUnlockFlowUnlockSuccess")
                .setAction("GoldUnlockFlow")
                .setValue(String.valueOf(getRestaurantId()))
                .setExtra(getVisitIdString())
                .send();

        OrderAnalyticsTracker.trackGoldConfirmUnlockTapped(getRestaurantId(), getUnlockButtonText(),
                getUnlockButtonText(), ZomatoApp.getInstance().isLocationAvailable());
    }

    /**
     * The detail keys come from unlockPageData, so in the post-unlock state this event carries
     * only UserID.
     */
    private void trackConfirmUnlockViewed() {
        final HashMap<String, Object> data = new HashMap<>(4);
        data.put("UserID", AppSettings.getStoredUid());
        if (unlockPageData != null) {
            data.put("GoldType", unlockPageData.getResTypeText());
            data.put("ResID", getRestaurantId());
            data.put("CityID", cityId);
        }

        CommonsBridge.getInstance().trackEvent(
                AnalyticsEvent.builder()
                        .setAppsflyerEnabled(true)
                        .setEventName("GoldConfirmUnlockViewed")
                        .setEventData(data)
                        .build()
        );
    }

    /**
     * Requires redData to be non-null. When RedData holds both payloads the unlock page wins and
     * preUnlock becomes true; when it holds neither, preUnlock keeps its previous value.
     */
    private void applyUnlockData() {
        unlockPageData = redData.getUnlockPageData();
        unlockedPageData = redData.getUnlockedPageData();

        if (unlockPageData != null) {
            preUnlock = true;
        } else if (unlockedPageData != null) {
            preUnlock = false;
        }
    }

    /**
     * Loads the unlocked page for visitId. On success it stores the unlocked page and the gold
     * unlocks data and calls onDataLoaded; failures end in onUnlockedPageError.
     */
    public void fetchUnlockedPage() {
        if(listener != null) {
            listener.showLoading();
        }

        RetrofitServiceFactory.create(RedApi.class).currentVisit(visitId, NetworkUtils.buildLanguageParamMap()).enqueue(new ApiCallback<UnlockedPageWrapper.Container>() {

            @Override
            public void onResponseImpl(Call<UnlockedPageWrapper.Container> call, Response<UnlockedPageWrapper.Container> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    unlockedPageData = response.body().getResponse().getUnlockedPageData();
                    goldUnlocksData = response.body().getResponse().getGoldUnlocksData();

                    if(listener != null) listener.onDataLoaded();
                } else {
                    // A non-successful reply, or a body missing its response, is passed to
                    // onFailure instead of being handled here.
                    onFailure(call, new Throwable("Invalid response from backend"));
                }
            }

            @Override
            public void onFailureImpl(Call<UnlockedPageWrapper.Container> call, Throwable t) {
                if (listener != null) listener.onUnlockedPageError();
            }
        });
    }

    /**
     * Loads RedData for resId and cityId. The body must contain a non-null RedData before
     * applyUnlockData runs; the view is then told onDataLoaded followed by onContentReady.
     */
    public void fetchRedData() {
        if(listener != null) {
            listener.showLoading();
        }

        RetrofitServiceFactory.create(RedApi.class)
                .preUnlockVisit(resId, cityId, NetworkUtils.buildLanguageParamMap())
                .enqueue(new ApiCallback<RedData.Container>() {

            @Override
            public void onResponseImpl(Call<RedData.Container> call, Response<RedData.Container> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null
                        && response.body().getResponse().getRedData() != null) {
                    redData = response.body().getResponse().getRedData();
                    // Must come before the listener calls so the getters already see the new
                    // payloads and the updated preUnlock.
                    applyUnlockData();

                    if (listener != null) {
                        listener.onDataLoaded();
                        listener.onContentReady();
                    }
                } else {
                    onFailure(call, new Throwable("Invalid response from backend"));
                }
            }

            @Override
            public void onFailureImpl(Call<RedData.Container> call, Throwable t) {
                if (listener != null) listener.onRedDataError();
            }
        });
    }

    /**
     * Prefers the unlock page's restaurant, then the unlocked page's. It returns 0 when neither
     * has a restaurant, and that 0 then flows into analytics values and the callback request.
     */
    public int getRestaurantId() {
        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            return unlockPageData.getRestaurantCompact().getId();
        }

        if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            return unlockedPageData.getRestaurantCompact().getId();
        }

        return 0;
    }

    /**
     * The unlocked page is consulted only when the unlock page or its restaurant is missing, so an
     * empty image on a present unlock page returns "" without falling through. Name and locality
     * below follow the same pattern.
     */
    public String getFeaturedImage2() {
        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockPageData.getRestaurantCompact().getFeaturedImage()))
                return unlockPageData.getRestaurantCompact().getFeaturedImage();
        } else if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockedPageData.getRestaurantCompact().getFeaturedImage()))
                return unlockedPageData.getRestaurantCompact().getFeaturedImage();
        }

        return "";
    }

    public String getRestaurantName() {
        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockPageData.getRestaurantCompact().getName()))
                return unlockPageData.getRestaurantCompact().getName();
        } else if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockedPageData.getRestaurantCompact().getName()))
                return unlockedPageData.getRestaurantCompact().getName();
        }

        return "";
    }

    public String getLocality() {
        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockPageData.getRestaurantCompact().getLocalityVerbose()))
                return unlockPageData.getRestaurantCompact().getLocalityVerbose();
        } else if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockedPageData.getRestaurantCompact().getLocalityVerbose()))
                return unlockedPageData.getRestaurantCompact().getLocalityVerbose();
        }

        return "";
    }

    /**
     * A null cuisines value becomes "", so callers never receive null.
     */
    public String getCuisines2() {
        String cuisines = "";

        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            cuisines = unlockPageData.getRestaurantCompact().getCuisines();
        } else if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            cuisines = unlockedPageData.getRestaurantCompact().getCuisines();
        }

        return cuisines != null ? cuisines : "";
    }

    /**
     * Unlike the restaurant getters, these fall through to the unlocked page when the unlock
     * page's text is empty.
     */
    public String getOfferTitle() {
        if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getOfferMeaningTitle())) {
            return unlockPageData.getOfferMeaningTitle();
        } else if (unlockedPageData != null && !TextUtils.isEmpty(unlockedPageData.getOfferMeaningTitle())) {
            return unlockedPageData.getOfferMeaningTitle();
        }

        return "";
    }

    public String getOfferSubtitle() {
        if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getOfferMeaningSubtitle())) {
            return unlockPageData.getOfferMeaningSubtitle();
        } else if (unlockedPageData != null && !TextUtils.isEmpty(unlockedPageData.getOfferMeaningSubtitle())) {
            return unlockedPageData.getOfferMeaningSubtitle();
        }

        return "";
    }

    /**
     * The source follows preUnlock, not just which payload exists. It never returns null; a fresh
     * empty list is returned when nothing matches.
     */
    public List<RedUnlockNavigationData> getNavigationData() {
        if (preUnlock && unlockPageData != null && unlockPageData.getNavigationData() != null) {
            return unlockPageData.getNavigationData();
        }

        if (!preUnlock && unlockedPageData != null && unlockedPageData.getNavigationData() != null) {
            return unlockedPageData.getNavigationData();
        }

        return new ArrayList<RedUnlockNavigationData>();
    }

    /**
     * Info and unlocking texts exist only on the pre-unlock payload, so these return "" after an
     * unlock.
     */
    public String getInfoTitle() {
        if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getInfoTitle())) {
            return unlockPageData.getInfoTitle();
        }

        return "";
    }

    public String getUnlockingText() {
        if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getUnlockingText())) {
            return unlockPageData.getUnlockingText();
        } else {
            return "";
        }
    }

    public String getInfoSubTitle() {
        if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getInfoSubTitle())) {
            return unlockPageData.getInfoSubTitle();
        }

        return "";
    }

    /**
     * This getter and the two below check the unlocked page first, the reverse of the getters
     * above, so when both payloads exist the unlocked page's restaurant answers.
     */
    public Boolean isDeliveringNow2() {
        if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            return unlockedPageData.getRestaurantCompact().isDeliveringNow();
        } else if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            return unlockPageData.getRestaurantCompact().isDeliveringNow();
        }

        return false;
    }

    public String getRedRatingText2() {
        if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            return unlockedPageData.getRestaurantCompact().getRedRatingText();
        } else if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            return unlockPageData.getRestaurantCompact().getRedRatingText();
        }

        return "";
    }

    /**
     * An empty cost on a present unlocked restaurant returns "" without checking the unlock page;
     * the unlock page's value is returned as is, without an emptiness check.
     */
    public String getAverageCostOfTwo2() {
        if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            if(!TextUtils.isEmpty(unlockedPageData.getRestaurantCompact().getAverageCostOfTwo()))
                return unlockedPageData.getRestaurantCompact().getAverageCostOfTwo();
        } else if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            return unlockPageData.getRestaurantCompact().getAverageCostOfTwo();
        }

        return "";
    }

    //Return ArrayList of String;
    public ArrayList<String> getHelpTextList() {
        // Returns null rather than an empty list when neither payload is set, and the unlock
        // page's list wins even if that list is null.
        if (unlockPageData != null) {
            return unlockPageData.getHelpTextList();
        } else if (unlockedPageData != null) {
            return unlockedPageData.getHelpTextList();
        }

        return null;
    }

    /**
     * Comes only from the pre-unlock payload; trackUnlockSuccess also passes it twice to
     * OrderAnalyticsTracker.
     */
    public String getUnlockButtonText() {
        if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getUnlockButtonText())) {
            return unlockPageData.getUnlockButtonText();
        }

        return "";
    }

    /**
     * Does nothing unless the unlock page has a restaurant. No result is returned here:
     * UploadManager reports it later through onRecordUpdated, which calls onUnlocked or
     * onUnlockFailed.
     */
    public void onUnlockClick() {
        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {

            if(listener != null) {
                listener.onPreUnlock();
            }

            UploadManager.unlockPage(unlockPageData.getRestaurantCompact().getId());
            JumboTracker.logEventWithRouter("unlock_gold_visit",
                    "red_preunlock_page", "button", "", "button_tap");
        }
    }

    public boolean isPreUnlock() {
        return preUnlock;
    }

    /**
     * Always the negation of isPreUnlock.
     */
    public boolean isPostUnlock() {
        return !preUnlock;
    }

    /**
     * When an unlocked page exists, its greeting is used or "" is returned; the unlock page is
     * read only when there is no unlocked page.
     */
    public String getGreetingText() {
        if (unlockedPageData != null) {
            if(!TextUtils.isEmpty(unlockedPageData.getGreetingText())) {
                return unlockedPageData.getGreetingText();
            }
        } else if (unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getGreetingText())) {
            return unlockPageData.getGreetingText();
        }

        return "";
    }

    String getGreetingSubText(){
        if(unlockedPageData != null && !TextUtils.isEmpty(unlockedPageData.getGreetingSubText()))
            return unlockedPageData.getGreetingSubText();
        return "";
    }

    public String getOfferText() {
        if (unlockedPageData != null && !TextUtils.isEmpty(unlockedPageData.getOfferText())) {
            return unlockedPageData.getOfferText();
        }

        return "";
    }

    /**
     * Empty when there is no unlocked page or its visit id is 0 or negative; used as the extra on
     * the success and post-unlock chat events.
     */
    public String getVisitIdString() {
        if (unlockedPageData != null && unlockedPageData.getVisitId() > 0) {
            return String.valueOf(unlockedPageData.getVisitId());
        } else {
            return "";
        }
    }

    public String getVisitTimeDisplayString() {
        if (unlockedPageData != null && !TextUtils.isEmpty(unlockedPageData.getVisitTimeDisplayString())) {
            return unlockedPageData.getVisitTimeDisplayString();
        }

        return "";
    }

    /**
     * Defaults to true when no unlock page is loaded.
     */
    public boolean hasVisits() {
        if (unlockPageData != null) {
            return unlockPageData.isHasVisits();
        } else {
            return true;
        }
    }

    /**
     * Reads only the payload for the current state and returns false when that payload is absent,
     * even if the other payload has the flag set.
     */
    public boolean shouldShowRequestCallback() {
        if (preUnlock) {
            return unlockPageData != null && unlockPageData.isShowRequestCallback();
        } else {
            return unlockedPageData != null && unlockedPageData.isShowRequestCallback();
        }
    }

    public boolean hasPhoneNumber() {
        if (preUnlock) {
            return unlockPageData != null && unlockPageData.isHasPhoneNumber();
        } else {
            return unlockedPageData != null && unlockedPageData.isHasPhoneNumber();
        }
    }

    /**
     * Chooses the payload by preUnlock and returns "" when the chosen payload has no user data or
     * an empty phone; onUnlockRequested sends this value.
     */
    String getUserPhone() {
        if (preUnlock && unlockPageData.getUserData() != null) {
            if(!TextUtils.isEmpty(unlockPageData.getUserData().getPhone())) {
                return unlockPageData.getUserData().getPhone();
            }
        } else if (!preUnlock && unlockedPageData.getUserData() != null) {
            if(!TextUtils.isEmpty(unlockedPageData.getUserData().getPhone())) {
                return unlockedPageData.getUserData().getPhone();
            }
        }

        return "";
    }

    /**
     * Uses the same payload selection as getUserPhone; the country code and country id getters
     * below follow it as well.
     */
    public String getUserName(){
        if(preUnlock && unlockPageData.getUserData() != null){
            if(!TextUtils.isEmpty(unlockPageData.getUserData().getName()))
                return unlockPageData.getUserData().getName();
        } else if(!preUnlock && unlockedPageData.getUserData() != null){
            if(!TextUtils.isEmpty(unlockedPageData.getUserData().getName()))
                return unlockedPageData.getUserData().getName();
        }
        return "";
    }

    public String getUserCountryCode(){
        if(preUnlock && unlockPageData.getUserData() != null){
            if(!TextUtils.isEmpty(unlockPageData.getUserData().getCountryCode()))
                return unlockPageData.getUserData().getCountryCode();
        } else if(!preUnlock && unlockedPageData.getUserData() != null){
            if(!TextUtils.isEmpty(unlockedPageData.getUserData().getCountryCode()))
                return unlockedPageData.getUserData().getCountryCode();
        }
        return "";
    }

    public String getUserCountryId(){
        if(preUnlock && unlockPageData.getUserData() != null){
            if(!TextUtils.isEmpty(unlockPageData.getUserData().getCountryId()))
                return unlockPageData.getUserData().getCountryId();
        } else if(!preUnlock && unlockedPageData.getUserData() != null){
            if(!TextUtils.isEmpty(unlockedPageData.getUserData().getCountryId()))
                return unlockedPageData.getUserData().getCountryId();
        }
        return "";
    }

    /**
     * Only table 9999 is acted on. With dataFetched true and an UnlockedPageData record, the
     * screen switches to post-unlock and the unlock is tracked; with dataFetched false the view
     * gets onUnlockFailed. A table 9999 update with dataFetched true but another record type is
     * ignored.
     */
    @Override
    public void onRecordUpdated(int table,
                                int source,
                                int columnIndex,
                                Object record,
                                int status,
                                boolean dataFetched,
                                String errorMessage) {

        if (table == 9999 && dataFetched && record instanceof UnlockedPageData) {
            if (listener != null) {
                // The record is stored and preUnlock is cleared before onUnlocked and
                // trackUnlockSuccess, so both see the unlocked state; nothing is stored when no
                // listener is set.
                unlockedPageData = (UnlockedPageData) record;
                preUnlock = false;
                listener.onUnlocked((UnlockedPageData) record);
                trackUnlockSuccess();
            }
        } else if (table == 9999 && !dataFetched) {
            if (listener != null) {
                listener.onUnlockFailed();
            }
        }
    }

    @Override
    public void onRecordRemoved(int table, int source, String sourceId, Object record) {

    }

    /**
     * Requests a callback to the phone number from the payload for the current state.
     */
    public void onUnlockRequested() {
        requestUnlock(getUserPhone());
    }

    /**
     * Sends a callback request for the current restaurant id. The reply's title and message are
     * shown through showDialog, and failures reach onUnlockRequestError.
     */
    public void requestUnlock(String phone) {
        if(listener != null) listener.showUnlockProgress();

        RetrofitServiceFactory.create(RedApi.class)
                .requestCallback(getRestaurantId(), phone, NetworkUtils.buildLanguageParamMap())
                .enqueue(new ApiCallback<ErrorResponse.Wrapper>() {
            @Override
            public void onResponseImpl(Call<ErrorResponse.Wrapper> call, Response<ErrorResponse.Wrapper> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    ErrorResponse errorResponse = response.body().getResponse();
                    if(listener != null) listener.showDialog(errorResponse.getTitle(), errorResponse.getMessage());
                } else {
                    onFailure(call, new Throwable("Invalid response from backend"));
                }
            }

            @Override
            public void onFailureImpl(Call<ErrorResponse.Wrapper> call, Throwable t) {
                if (listener != null) listener.onUnlockRequestError();
            }
        });
    }

    /**
     * True only after fetchUnlockedPage has succeeded with gold unlocks data.
     */
    public boolean hasGoldUnlocksData() {
        return getGoldUnlocksData2() != null;
    }

    public ImageTextSnippetDataType15 getGoldUnlocksData2() {
        return goldUnlocksData;
    }

    /**
     * Renewal texts come only from the unlocked page.
     */
    public String getRenewalTitle() {
        if(unlockedPageData != null && unlockedPageData.getRenewalData() != null) {
            String renewalTitle = unlockedPageData.getRenewalData().getTitle();
            if(!TextUtils.isEmpty(renewalTitle))
                return renewalTitle;
        }

        return "";
    }

    public String getRenewalSubtitle() {
        if(unlockedPageData != null && unlockedPageData.getRenewalData() != null) {
            String renewalSubtitle = unlockedPageData.getRenewalData().getSubtitle();
            if(!TextUtils.isEmpty(renewalSubtitle))
                return renewalSubtitle;
        }

        return "";
    }

    /**
     * Applies only in the pre-unlock state, so getTodayExcludedMessage returns "" after an unlock.
     */
    private boolean isTodayExcluded() {
        return isPreUnlock() && unlockPageData != null && unlockPageData.isTodayExcluded();
    }

    public String getTodayExcludedMessage() {
        if (isTodayExcluded() && unlockPageData != null) {
            return unlockPageData.getTodayExcludedMessage();
        }

        return "";
    }

    /**
     * The deep link is offered only before unlocking.
     */
    public String getDeeplink() {
        if(preUnlock && unlockPageData != null && !TextUtils.isEmpty(unlockPageData.getDeeplink())) {
            return unlockPageData.getDeeplink();
        }

        return "";
    }

    /**
     * Logs to JumboTracker and EventRequest under the page name for the current state; only the
     * post-unlock event carries the visit id.
     */
    public void trackChatClick() {
        if (preUnlock) {
            JumboTracker.logEventWithRouter("gold_chat_coaster_tapped",
                    "red_preunlock_page", "button", "", "button_tap");

            EventRequest.builder()
                    .setEventName("GoldUnlockFlowPreUnlockChatClick")
                    .setAction("GoldUnlockFlow")
                    .setValue(String.valueOf(getRestaurantId()))
                    .send();
        } else {
            JumboTracker.logEventWithRouter("gold_chat_coaster_tapped",
                    "red_unlocked_page", "button", "", "button_tap");

            EventRequest.builder()
                    .setEventName("GoldUnlockFlowPostUnlockChatClick")
                    .setAction("GoldUnlockFlow")
                    .setValue(String.valueOf(getRestaurantId()))
                    .setExtra(getVisitIdString())
                    .send();
        }
    }

    /**
     * Always logs under the pre-unlock page, whatever the current state.
     */
    public void trackSeeGoldRestaurants() {
            JumboTracker.logEventWithRouter("see_gold_restaurants",
                "red_preunlock_page", "button", "", "button_tap");
    }

    public void trackZomatoRedChat() {
        if (preUnlock) {
            JumboTracker.logEventWithRouter("zomato_red_chat_tapped",
                    "red_preunlock_page", "button", "", "button_tap");
        } else {
            JumboTracker.logEventWithRouter("zomato_red_chat_tapped",
                    "red_unlocked_page", "button", "", "button_tap");
        }
    }

    /**
     * The extra records the state as pre_unlock or post_unlock, and the label is the stored user
     * id.
     */
    public void trackRequestCallback() {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("RedRequestCallback")
                .setCategory("android")
                .setAction(AppSettings.getAppId())
                .setLabel(String.valueOf(AppSettings.getStoredUid()))
                .setValue(String.valueOf(getRestaurantId()))
                .setExtra(preUnlock ? "pre_unlock" : "post_unlock")
                .build());
    }

    /**
     * Prefers the unlock page; returns false when neither payload has a restaurant.
     */
    public boolean isRestaurantOpenNow() {
        if (unlockPageData != null && unlockPageData.getRestaurantCompact() != null) {
            return unlockPageData.getRestaurantCompact().isOpenNow();
        } else if (unlockedPageData != null && unlockedPageData.getRestaurantCompact() != null) {
            return unlockedPageData.getRestaurantCompact().isOpenNow();
        }

        return false;
    }

    public void trackShareCode(){
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("RedShareCode")
                .build());
    }

    /**
     * Replaces any previous listener; passing null silences all view callbacks.
     */
    public void setListener(UnlockFlowViewCallbacks listener2) {
        this.listener = listener2;
    }

    /**
     * The base-class event and action hooks are empty; this presenter reports to the view through
     * its listener.
     */
    @Override
    protected void onEvent(String eventType, Map<String, String> extra) {

    }

    @Override
    protected void onAction(String action, Map<String, String> extra) {

    }
}
