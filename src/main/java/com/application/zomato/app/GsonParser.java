/*
 * Turns JSON response bodies into the app's model objects with Gson. Each static parse method
 * wraps the given InputStream in an InputStreamReader, deserializes it through the static gson
 * field, and either returns the result or unwraps one part of it, such as a list or a nested
 * response. The nested container classes mirror bodies in which a list sits under one key and each
 * element is itself wrapped; their getters strip those wrappers into plain lists or maps. Some
 * getters return null when their key is absent and others an empty list, so callers must check per
 * method.
 */
package com.application.zomato.app;

import com.application.zomato.appblocker.AppStartResponse;
import com.application.zomato.data.AccountBanner;
import com.application.zomato.data.CityDetails;
import com.application.zomato.data.Cuisine;
import com.application.zomato.data.HomePageResponse;
import com.application.zomato.data.LeaderboardWrapper;
import com.application.zomato.data.NewsFeedCollection;
import com.application.zomato.data.NotificationPreferences;
import com.application.zomato.data.Recommendation;
import com.application.zomato.data.RecommendationsContainer;
import com.application.zomato.data.Restaurant;
import com.application.zomato.data.ReviewResponse;
import com.application.zomato.data.SavedOffersResponse;
import com.application.zomato.data.ThanksLikesCollection;
import com.application.zomato.data.User;
import com.application.zomato.data.UserCollectionWrapper;
import com.application.zomato.data.UserStatistics;
import com.application.zomato.data.ZCollectionResponse;
import com.application.zomato.data.ZNotificationCollection;
import com.application.zomato.data.ZUploadedPhotos;
import com.application.zomato.data.googleDistance.GoogleDistanceMatrix;
import com.application.zomato.activities.brandpage.data.api.BrandPageResponse;
import com.application.zomato.red.data.NitroRedCartData;
import com.application.zomato.red.data.PurchaseOrder;
import com.application.zomato.red.data.RedConfig;
import com.application.zomato.red.screens.search.RedSearchResponse;
import com.application.zomato.red.unrated.GoldFeedbackDetails;
import com.application.zomato.search.nitrosearchsuggestions.model.data.model.SearchSuggestion;
import com.application.zomato.searchLegacy.SearchResponse;
import com.application.zomato.upload.PhotoUploader;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.library.zomato.ordering.data.FilterCategory;
import com.library.zomato.ordering.data.FilterCategoryResponse;
import com.zomato.commons.network.ResponseParser;
import com.zomato.library.mediakit.model.ReviewLimit;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.library.mediakit.model.UsersTagContainer;
import com.zomato.restaurantkit.newRestaurant.data.Establishment;
import com.zomato.restaurantkit.newRestaurant.data.Menu;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantMenuType;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.ui.android.aerobar.AerobarApiResponse;
import com.zomato.zdatakit.restaurantModals.ManagementComment;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.Showcase;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZLocation;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.Follow;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GsonParser extends ResponseParser {


    /**
     * Maps the "comments" key; each entry is a ZComment.Container wrapping one comment.
     */
    public static class CommentsContainer implements Serializable{

        @Expose
        @SerializedName("comments")
        ArrayList<ZComment.Container> commentsContainers;

        public ArrayList<ZComment> getComments() {
            // Null, not an empty list, when the key was missing or null in the JSON; an empty JSON
            // array gives an empty list.
            if(commentsContainers!=null){
                ArrayList<ZComment> comments=new ArrayList<ZComment>();
                for (ZComment.Container container : commentsContainers) {
                    comments.add(container.getComment());
                }
                return comments;
            }

            return null;
        }

    }

    public static class ManagementCommentsContainer implements Serializable{

        @Expose
        @SerializedName("management_comments")
        ArrayList<ManagementComment.Container> managementCommentContainers;

        public ArrayList<ManagementComment> getManagementComment() {
            if(managementCommentContainers!=null){
                ArrayList<ManagementComment> comments=new ArrayList<ManagementComment>();
                for (ManagementComment.Container container : managementCommentContainers) {
                    comments.add(container.getManagementComment());
                }
                return comments;
            }

            return null;
        }

    }

    /**
     * Reads the "restaurants" key; parseRestaurantList and parseRestaurants both go through it.
     */
    public static class RestaurantsContainer implements Serializable{

        @Expose
        @SerializedName("restaurants")
        ArrayList<Restaurant.Container> restaurantContainers;

        public ArrayList<Restaurant> getRestaurants() {
            // Unlike most getters here this one never returns null: a missing key yields an empty
            // list.
            ArrayList<Restaurant> restaurants=new ArrayList<Restaurant>();
            if(restaurantContainers!=null){
                for (Restaurant.Container container : restaurantContainers) {
                    restaurants.add(container.getRestaurant());
                }
            }

            return restaurants;
        }

    }

    public static class UsersContainer implements Serializable{

        @Expose
        @SerializedName("users")
        ArrayList<User.Container> userContainers;

        public ArrayList<User> getUsers() {
            // Null when "users" is absent, the same rule as CommentsContainer.
            if(userContainers!=null){
                ArrayList<User> users=new ArrayList<User>();
                for (User.Container container : userContainers) {
                    users.add(container.getUser());
                }
                return users;
            }

            return null;
        }

    }

    public static class CuisineContainer implements Serializable{

        @Expose
        @SerializedName("cuisines")
        ArrayList<Cuisine.Container> cuisineContainers;

        /**
         * Keys cuisines by id in response order. A repeated id keeps its first position but takes
         * the later value: ids 5, 7, 5 give two entries, 5 then 7, with the third cuisine stored
         * under 5.
         */
        public LinkedHashMap<Integer, Cuisine> getCuisines() {
            if(cuisineContainers!=null){
                LinkedHashMap<Integer, Cuisine> cuisines=new LinkedHashMap<Integer, Cuisine>();
                for (Cuisine.Container container : cuisineContainers) {
                    cuisines.put(container.getCuisine().getId(),container.getCuisine());
                }

                return cuisines;
            }

            return null;
        }
    }

    /**
     * Elements of "location_suggestions" are CityDetails themselves, with no per-element wrapper.
     */
    public static class CitySuggestionContainer implements Serializable{

        @Expose
        @SerializedName("location_suggestions")
        ArrayList<CityDetails> cdContainers;

        public ArrayList<CityDetails> getCityDetails() {
            // Copies references into a new list, so changing the returned list leaves the parsed
            // field alone, though the CityDetails objects are shared.
            if(cdContainers!=null){
                ArrayList<CityDetails> cityDetails=new ArrayList<CityDetails>();
                for (CityDetails container : cdContainers) {
                    cityDetails.add(container);
                }

                return cityDetails;
            }

            return null;
        }
    }

    public static class RestaurantMenuContainer implements Serializable{

        @Expose
        @SerializedName("menu_type")
        ArrayList<RestaurantMenuType.Container> restaurantMenuTypeContainers;

        /**
         * Returns the menu types; null when the key is absent.
         */
        public ArrayList<RestaurantMenuType> getRestaurantMenuTypes() {
            if(restaurantMenuTypeContainers!=null){
                ArrayList<RestaurantMenuType> restaurantMenuTypes=new ArrayList<RestaurantMenuType>();
                for (RestaurantMenuType.Container container : restaurantMenuTypeContainers) {
                    restaurantMenuTypes.add(container.getRestaurantMenuType());
                }

                return restaurantMenuTypes;
            }

            return null;
        }
    }

    /**
     * Maps "text_menus"; getTextMenues returns null without that key.
     */
    public static class TextMenuContainer implements Serializable{

        @Expose
        @SerializedName("text_menus")
        ArrayList<TextMenu.Container> textMenuContainers;

        public ArrayList<TextMenu> getTextMenues() {
            if(textMenuContainers!=null){
                ArrayList<TextMenu> textMenus=new ArrayList<TextMenu>();
                for (TextMenu.Container container : textMenuContainers) {
                    textMenus.add(container.getTextMenu());
                }

                return textMenus;
            }

            return null;
        }
    }

    /**
     * Keeps "response" as an untyped JSON tree, interpreted only when getReviews runs.
     */
    public static class ReviewContainer implements Serializable{

        @Expose
        @SerializedName("response")
        com.google.gson.JsonElement expert;

        public ArrayList<Review> getReviews() {
            // the raw "response" element is parsed a second time into its reviews
            Container container = GsonParser.gson.fromJson(String.valueOf(expert), Container.class);

            // Container returns an empty list when the element has no "reviews" key.
            return container.getReviews();
        }

        /**
         * Shape of the "response" element: a "reviews" array of wrapped reviews.
         */
        static class Container implements Serializable {

            @Expose
            @SerializedName("reviews")
            ArrayList<Review.Container> reviewContainers;

            public ArrayList<Review> getReviews() {
                ArrayList<Review>reviews=new ArrayList<Review>();
                if(reviewContainers!=null){
                    for (Review.Container container : reviewContainers) {

                        reviews.add(container.getReview());
                    }
                }

    return reviews;
            }
        }
    }




    /**
     * Maps the same "users" key as UsersContainer, but into Follow wrappers; parseFollowItems and
     * parseFollowEntries both use it.
     */
    public static class FollowsContainer implements Serializable {

        @Expose
        @SerializedName("users")
        ArrayList<Follow.Container> followContainers;

        /**
         * Never returns null; an absent key gives an empty list.
         */
        public ArrayList<Follow> getFollowArraylist() {

            ArrayList<Follow> followItemList = new ArrayList<>();
            if (followContainers != null) {
                for (Follow.Container container : followContainers) {
                    followItemList.add(container.getFollowObject());

                }
            }

            return followItemList;
        }
    }

    /**
     * Locations are unwrapped from the outer container type declared on ZLocation.
     */
    public static ArrayList<ZLocation> parseLocations(InputStream inputStream){
        ZLocation.OuterContainer outerContainer = gson.fromJson(new InputStreamReader(inputStream),ZLocation.OuterContainer.class);

        return outerContainer.getLocations();
    }

    public static ZCollectionResponse parseCollectionResponse(InputStream inputStream) {
        ZCollectionResponse collectionResponse = gson.fromJson(new InputStreamReader(inputStream), ZCollectionResponse.class);
        return collectionResponse;
    }

    public static ZUploadedPhotos parseUploadedPhotos(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException {

        ZUploadedPhotos uploadedPhotos = gson.fromJson(new InputStreamReader(inputStream), ZUploadedPhotos.class);

        return uploadedPhotos;
    }

    public static ReviewResponse parseReviewResponse(InputStream inputStream) {
        ReviewResponse uploadedReviews = gson.fromJson(new InputStreamReader(inputStream), ReviewResponse.class);

        return uploadedReviews;
    }

    /**
     * Parses the same body as parseReviewResponse but returns only its review list.
     */
    public static ArrayList<Review> parseReviews(InputStream inputStream) {
        ReviewResponse uploadedReviews = gson.fromJson(new InputStreamReader(inputStream), ReviewResponse.class);

        return uploadedReviews.getReviews();
    }


    public static ArrayList<SearchSuggestion> parseSearchSuggestions(InputStream inputStream) throws ParserConfigurationException, IOException, SAXException {
        SearchSuggestion.OuterContainer uploadedReviews = gson.fromJson(new InputStreamReader(inputStream), SearchSuggestion.OuterContainer.class);

        return uploadedReviews.getSuggestions();
    }

    public static ArrayList<ZPhotoDetails> parsePhotoDetails(InputStream inputStream, String verb) {
        // Only this exact text selects the ResponseContainer shape; a null verb reaches the else
        // branch, since equals is called on the literal.
        if("multiple photo details for sub expert".equals(verb)){
            ZPhotoDetails.ResponseContainer responseContainer=gson.fromJson(new InputStreamReader(inputStream),ZPhotoDetails.ResponseContainer.class);
            return responseContainer.getPhotos();
        }else{
            ZPhotoDetails.OuterContainer outerContainer=gson.fromJson(new InputStreamReader(inputStream),ZPhotoDetails.OuterContainer.class);
            return outerContainer.getPhotos();
        }

    }

    public static SearchResponse parseSearchResponse(InputStream inputstream) {
        SearchResponse searchResponse=gson.fromJson(new InputStreamReader(inputstream),SearchResponse.class);
        return searchResponse;
    }

    public static GoogleDistanceMatrix parseDistanceMatrix(InputStream inputStream) {
        GoogleDistanceMatrix distMat = gson.fromJson(new InputStreamReader(inputStream), GoogleDistanceMatrix.class);
        return distMat;

    }

    public static ArrayList<Establishment> parseEstablishments(InputStream inputStream)  {
        Establishment.OuterContainer establishmentContainer = gson.fromJson(new InputStreamReader(inputStream), Establishment.OuterContainer.class);
        return establishmentContainer.getEstablishments();

    }

    /**
     * Reads the "restaurants" key, as parseRestaurants does, and returns an empty list when that
     * key is missing.
     */
    public static ArrayList<Restaurant> parseRestaurantList(InputStream inputStream)  {
        ArrayList<Restaurant> restaurants=new ArrayList<Restaurant>();
        RestaurantsContainer container = gson.fromJson(new InputStreamReader(inputStream), RestaurantsContainer.class);
        return container.getRestaurants();
    }

    public static Showcase parseShowcase(InputStream inputStream) {
        Showcase showcase=gson.fromJson(new InputStreamReader(inputStream),Showcase.class);
        return showcase;
    }

    /**
     * The body is a UserCollectionWrapper.Container; only its inner userCollectionWrapper field is
     * returned.
     */
    public static UserCollectionWrapper parseUserCollection(InputStream inputStream){
        UserCollectionWrapper.Container collection=gson.fromJson(new InputStreamReader(inputStream),UserCollectionWrapper.Container.class);
        return collection.userCollectionWrapper;
    }

    public static ArrayList<AccountBanner> parseAccountBanners(InputStream inputStream){
        // The anonymous TypeToken subclass keeps the element type, which a plain ArrayList class
        // literal would lose to erasure, so Gson builds AccountBanner.Container objects rather
        // than generic maps.
        Type type = new TypeToken<ArrayList<AccountBanner.Container>>(){}.getType();
        // The body here is a top-level JSON array, not an object.
        ArrayList<AccountBanner.Container> accountBannerContainer = gson.fromJson(new InputStreamReader(inputStream),type);
        // A null result from Gson gives null back; otherwise each banner is unwrapped in array
        // order.
        if(accountBannerContainer!=null){
            ArrayList<AccountBanner> banners=new ArrayList<AccountBanner>();
            for (AccountBanner.Container container : accountBannerContainer) {
                banners.add(container.getAccountBanner());
            }
            return banners;
        }
        return null;
    }

    public static RecommendationsContainer parseRecommendationsContainer(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream),RecommendationsContainer.class);
    }

    /**
     * Reads the same body as parseRecommendationsContainer but flattens its wrapped list,
     * returning null when that list is absent.
     */
    public static ArrayList<Recommendation> parseRecommendations(InputStream inputStream) {
        RecommendationsContainer container=gson.fromJson(new InputStreamReader(inputStream),RecommendationsContainer.class);
        ArrayList<Recommendation.Container> containers=container.getRecommendationsContainer();
        if(containers!=null){
            ArrayList<Recommendation> recommendations=new ArrayList<Recommendation>();
            for (Recommendation.Container cont : containers) {
                recommendations.add(cont.getRecommendation());
            }

            return recommendations;
        }

        return null;
    }

    public static SavedOffersResponse parseSavedOffers(InputStream inputStream){
        // The body is SavedOffersResponse.Container; the response nested inside it is returned.
        SavedOffersResponse savedOffersResponse=gson.fromJson(new InputStreamReader(inputStream),SavedOffersResponse.Container.class).getSavedOffersResponse();
        return savedOffersResponse;
    }

    public static LeaderboardWrapper parseLeaderboard(InputStream inputStream){
        LeaderboardWrapper leaderboardWrapper=gson.fromJson(new InputStreamReader(inputStream),LeaderboardWrapper.class);
        return leaderboardWrapper;
    }

    /**
     * The body is read as a Restaurant and only the Review from getMyReview is returned.
     */
    public static Review parseMyReview(InputStream inputStream){
        Review myReview=gson.fromJson(new InputStreamReader(inputStream),Restaurant.class).getMyReview();
        return myReview;
    }

    public static NotificationPreferences parseNotificationPreferences(InputStream inputStream){
        NotificationPreferences notificationPreferences=gson.fromJson(new InputStreamReader(inputStream),NotificationPreferences.class);
        return notificationPreferences;
    }

    /**
     * The subzone sits inside ExpertSubzone.Container and is unwrapped by getESubzone.
     */
    public static ExpertSubzone parseExpertSubzone(InputStream inputStream){
        ExpertSubzone subzone=gson.fromJson(new InputStreamReader(inputStream),ExpertSubzone.Container.class).getESubzone();
        return subzone;
    }

    /**
     * Users under UsersTagContainer come back as UserTag values.
     */
    public static ArrayList<UserTag> parseUserTags(InputStream inputStream){
        ArrayList<UserTag> userTags=gson.fromJson(new InputStreamReader(inputStream),UsersTagContainer.class).getUsers();
        return userTags;
    }

    public static User parseUser(InputStream inputStream){
        User user=gson.fromJson(new InputStreamReader(inputStream),User.class);
        return user;
    }

    /**
     * parseFollowing, parseFollowers, parseReviewLimit and parseWishlist each read the body as a
     * User and return one of its parts; only the getter differs.
     */
    public static ArrayList<Follow> parseFollowing(InputStream inputStream){
        ArrayList<Follow> followings=gson.fromJson(new InputStreamReader(inputStream),User.class).get_following();
        return followings;
    }

    public static ArrayList<Follow> parseFollowers(InputStream inputStream){
        ArrayList<Follow> followers=gson.fromJson(new InputStreamReader(inputStream),User.class).get_followers();
        return followers;
    }

    public static ReviewLimit parseReviewLimit(InputStream inputStream){
        ReviewLimit limit=gson.fromJson(new InputStreamReader(inputStream),User.class).getReviewLimit();
        return limit;
    }

    /**
     * The raw ArrayList carries no element type, so callers cast the elements themselves.
     */
    public static ArrayList parseWishlist(InputStream inputStream){
        ArrayList wishlist=gson.fromJson(new InputStreamReader(inputStream),User.class).get_wishlist();
        return  wishlist;
    }

    public static Review parseReview(InputStream inputStream){
        Review review=gson.fromJson(new InputStreamReader(inputStream),Review.class);
        return review;
    }

    /**
     * Reviews are taken from the "reviews" array inside the "response" element, by way of
     * ReviewContainer.
     */
    public static ArrayList<Review> parseReviewContainerList(InputStream inputStream){
        ArrayList<Review> list=gson.fromJson(new InputStreamReader(inputStream),ReviewContainer.class).getReviews();
        return  list;
    }

    public static NewsFeedCollection parseNewsFeed(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream),NewsFeedCollection.class);
    }

    /**
     * The statistics sit inside UserStatistics.ResponseContainer and are unwrapped by
     * getUserStatsResponse.
     */
    public static UserStatistics parseUserStatistics(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream), UserStatistics.ResponseContainer.class).getUserStatsResponse();
    }

    public static AppStartResponse parseAppStart(InputStream inputStream){
        return gson.fromJson(new InputStreamReader(inputStream),AppStartResponse.class);

    }

    public static Restaurant parseRestaurant(InputStream inputStream){
       return gson.fromJson(new InputStreamReader(inputStream),Restaurant.class);

    }

    /**
     * Events arrive wrapped in ZEvent.ArrayContainer.
     */
    public static ArrayList<ZEvent> parseEvents(InputStream inputStream){
        return gson.fromJson(new InputStreamReader(inputStream),ZEvent.ArrayContainer.class).getEvents();
    }

    public static ZPhotoDetails parsePhotoDetail(InputStream inputStream){
        ZPhotoDetails details=gson.fromJson(new InputStreamReader(inputStream),ZPhotoDetails.class);
        return details;
    }

    /**
     * Same body and result as parseFollowEntries: Follow objects from "users", an empty list when
     * absent.
     */
    public static ArrayList<Follow> parseFollowItems(InputStream inputStream) {
        FollowsContainer followsContainer = gson.fromJson(new InputStreamReader(inputStream), FollowsContainer.class);
        return followsContainer.getFollowArraylist();
    }


    /**
     * Same body and result as parseRestaurantList.
     */
    public static ArrayList<Restaurant> parseRestaurants(InputStream inputStream) {
        RestaurantsContainer container = gson.fromJson(new InputStreamReader(inputStream), RestaurantsContainer.class);
        return container.getRestaurants();
    }

    public static ThanksLikesCollection parseThanksLikes(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream),ThanksLikesCollection.class);
    }

    public static ZNotificationCollection parseNotifications(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream),ZNotificationCollection.class);
    }

    /**
     * Null when "users" is absent, following UsersContainer.getUsers.
     */
    public static ArrayList<User> parseUsers(InputStream inputStream) {
        UsersContainer container=gson.fromJson(new InputStreamReader(inputStream),UsersContainer.class);
        return container.getUsers();
    }

    /**
     * Null when "comments" is absent.
     */
    public static ArrayList<ZComment> parseComments(InputStream inputStream)  {

        CommentsContainer container = gson.fromJson(new InputStreamReader(inputStream), CommentsContainer.class);

        return container.getComments();

    }

    /**
     * Reads "management_comments"; null when that key is absent.
     */
    public static ArrayList<ManagementComment> parseManagementComments(InputStream inputStream)  {

        ManagementCommentsContainer container = gson.fromJson(new InputStreamReader(inputStream), ManagementCommentsContainer.class);

        return container.getManagementComment();

    }

    public static ArrayList<Follow> parseFollowEntries(InputStream inputStream) {
        FollowsContainer followsContainer = gson.fromJson(new InputStreamReader(inputStream), FollowsContainer.class);
        return followsContainer.getFollowArraylist();
    }

    /**
     * A fresh list of the CityDetails under "location_suggestions", or null without that key.
     */
    public static ArrayList<CityDetails> parseCitySuggestions(InputStream inputStream){
        CitySuggestionContainer container=gson.fromJson(new InputStreamReader(inputStream),CitySuggestionContainer.class);
        return container.getCityDetails();
    }


    /**
     * Cuisines come back keyed by id in response order, or null when "cuisines" is absent.
     */
    public static LinkedHashMap<Integer, Cuisine> parseCuisines(InputStream inputStream){
        CuisineContainer container=gson.fromJson(new InputStreamReader(inputStream),CuisineContainer.class);
        return container.getCuisines();
    }

    public static Menu parseMenu(InputStream inputStream){
        return  gson.fromJson(new InputStreamReader(inputStream),Menu.class);

    }


    /**
     * The upload result is nested in PhotoUploader.ResponseWrapper and unwrapped by getResponse.
     */
    public static PhotoUploader.PhotoResponse parseUploadResult(InputStream input) {

        return gson.fromJson(new InputStreamReader(input), PhotoUploader.ResponseWrapper.class).getResponse();

    }

    public static HomePageResponse parseHomePage(InputStream input){
        HomePageResponse homePageResponse=gson.fromJson(new InputStreamReader(input),HomePageResponse.class);

        return homePageResponse;
    }


    /**
     * The order is nested in PurchaseOrder.Container and unwrapped by getPurchaseOrder.
     */
    public static PurchaseOrder parsePurchaseOrder(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream), PurchaseOrder.Container.class).getPurchaseOrder();
    }

    /**
     * The config sits inside RedConfig.RedConfigContainer and comes out through getResponse.
     */
    public static RedConfig parseRedConfig(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream), RedConfig.RedConfigContainer.class).getResponse();
    }

    public static RedSearchResponse parseRedSearch(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream), RedSearchResponse.class);
    }

    /**
     * Gson only builds the FilterCategoryResponse; the static getFiltersData then derives the
     * String-keyed map from it.
     */
    public static HashMap<String, FilterCategory> parseFilterCategories(InputStream inputStream) {
        FilterCategoryResponse filterCategoryResponse = gson.fromJson(new
                InputStreamReader(inputStream), FilterCategoryResponse.class);
        return FilterCategoryResponse.getFiltersData(filterCategoryResponse);
    }

    /**
     * Cart data is nested in NitroRedCartData.NitroRedCartResponse and unwrapped by getResponse.
     */
    public static NitroRedCartData parseRedCartData(InputStream inputStream) {
        return gson.fromJson(new
                InputStreamReader(inputStream), NitroRedCartData.NitroRedCartResponse.class).getResponse();
    }

    public static BrandPageResponse parseBrandPage(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream), BrandPageResponse.class);
    }

    public static AerobarApiResponse parseAerobarResponse(InputStream inputStream) {
        return gson.fromJson(new
                InputStreamReader(inputStream), AerobarApiResponse.class);
    }

    /**
     * Returns the wrapper itself, unlike most methods here, leaving unwrapping to the caller.
     */
    public static GoldFeedbackDetails.Container parseGoldFeedbackDetails(InputStream inputStream) {
        return gson.fromJson(new InputStreamReader(inputStream), GoldFeedbackDetails.Container.class);
    }
}
