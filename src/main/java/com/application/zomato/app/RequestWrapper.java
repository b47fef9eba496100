/*
 * Downloads JSON over HTTP, turns it into model objects chosen by a string type key, and keeps
 * results as Java-serialized bytes in a store keyed by URL. fetchUrl or fetchUrlUncached return a
 * decoded stream; parseStream hands it to parseByType, which picks a GsonParser method by key.
 * loadWithCache and refreshCachedData combine both paths: they read an entry, rebuild it through
 * deserialize and readFromStream with the same key, and on a miss, expiry or fresh fetch serialize
 * the parsed object and save it. The static cacheStore is shared by every cache method and is set
 * by init, which must run before isCacheReady or saveToCache, since those use the store without a
 * null check.
 */
package com.application.zomato.app;

import android.content.Context;

import com.application.zomato.appblocker.AppStartResponse;
import com.application.zomato.data.CityDetails;
import com.application.zomato.data.HomePageResponse;
import com.application.zomato.data.LeaderboardWrapper;
import com.application.zomato.data.NewsFeed;
import com.application.zomato.data.NewsFeedCollection;
import com.application.zomato.data.NotificationPreferences;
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
import com.application.zomato.searchLegacy.SearchResponse;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.commons.network.NetworkClient;
import com.zomato.library.mediakit.model.ReviewLimit;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.restaurantkit.newRestaurant.data.Menu;
import com.zomato.zdatakit.restaurantModals.ManagementComment;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.Showcase;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.Follow;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Every member is static, so all callers share one cache store and no instance state exists.
 */
public class RequestWrapper {

	/**
	 * Null until init runs; loadWithCache and readCached test it before their first lookup, while
	 * the other cache methods dereference it directly.
	 */
	public static ResponseCacheDbHelper cacheStore;

	/**
	 * Returns whatever the store's deleteExpired call reports, so asking for readiness also runs
	 * that call; throws NullPointerException if init has not run yet.
	 */
	public static boolean isCacheReady() {
		return cacheStore.deleteExpired();
	}
	
	/**
	 * Calling it again replaces the shared store with a new helper built from the given context.
	 */
	public static void init(Context context) {
		cacheStore = new ResponseCacheDbHelper(context);
	}
	
	/** deserialize from byte array */
	public static Object deserialize(byte[] byteArray, String type) throws IOException, ClassNotFoundException {
		// The ObjectInputStream constructor reads the stream header at once, so a truncated array
		// fails here with an IOException that reaches the caller; loadWithCache treats that
		// exception as a cue to refetch. An OutOfMemoryError while reading is logged and becomes a
		// null result instead.
		try {
			  ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteArray));
			  return readFromStream(type,in);
			} catch (OutOfMemoryError e) {
				ZCrashLogger.logException(e);
				return null;
			}
	}
	
	/**
	 * Branches compare the type with ==, which compares references. Only the same interned string,
	 * such as a literal constant, selects a branch. Every branch closes the stream before it
	 * returns, and an unknown type is read as a plain Object before closing it.
	 */
	private static Object readFromStream(String type, ObjectInputStream in) throws ClassNotFoundException, IOException {
		// Each branch reads one object and casts it to the class expected for that key; a stored
		// object of another class makes the cast throw ClassCastException, which deserialize does
		// not catch. For generic lists only the outer class is checked, since element types are
		// erased at run time.
		if(type == "Restaurant"){
			Restaurant result = (Restaurant) in.readObject();
			in.close();
			return result;
		}
		else if(type== "HOME_PAGE_RESPONSE"){
			HomePageResponse response = (HomePageResponse) in.readObject();
			in.close();
			return response;
		}
		else if(type == "user_activity"){
			Object response = in.readObject();
			in.close();
			return response;
		}
		else if(type == "city_object"){
			CityDetails response = (CityDetails) in.readObject();
			in.close();
			return response;
		}
		else if(type=="feed"){
			Object response = in.readObject();
			in.close();
			return response;
		}
		else if(type=="SEARCH_SUGGESTIONS"){
			Object response = in.readObject();
			in.close();
			return response;
		}
		else if(type=="SEARCH_LOCATION_SUGGESTIONS"){
			Object response = in.readObject();
			in.close();
			return response;
		}
		else if(type=="ArrayList" || type=="QueryArrayList"){
			SearchResponse response = (SearchResponse) in.readObject();
			in.close();
			return response;
		}
		else if(type=="CITYDETAIL"){
			ArrayList<String> response = (ArrayList<String>) in.readObject();
			in.close();
			return response;
		}
		else if(type=="CityCuizineDetails"){
		    LinkedHashMap<String,ArrayList<String>> response = (LinkedHashMap<String,ArrayList<String>>) in.readObject();
			in.close();
			return response;
		}
		else if(type=="CityEstabDetails"){
			ArrayList<String[]> response = (ArrayList<String[]>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "UserData"){
			User response = (User) in.readObject();
			in.close();
			return response;
 		}
		else if(type == "followedBy" || type == "follows" || type == "wishlist"){
			ArrayList<Follow> response = (ArrayList<Follow>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "activities"){
			User response = (User) in.readObject();
			in.close();
			return response;
		}
		else if(type=="ConceptRestaurantList"){
			ArrayList<Restaurant> response = (ArrayList<Restaurant>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "recommendations"){
			ArrayList<Restaurant> response = (ArrayList<Restaurant>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "reviewdetails"){
			Review response = (Review) in.readObject();
			in.close();
			return response;
		}
		else if(type == "notifications"){
			ZNotificationCollection response = (ZNotificationCollection) in.readObject();
			in.close();
			return response;
		}
		else if(type == "photodetails"){
			ZPhotoDetails response = (ZPhotoDetails) in.readObject();
			in.close();
			return response;
		}
		else if(type == "multiple photo details" || type == "multiple photo details for sub expert"){
			ArrayList<ZPhotoDetails> response = (ArrayList<ZPhotoDetails>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "multiple photo details for res"){
			ArrayList<ZPhotoDetails> response = (ArrayList<ZPhotoDetails>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "multiple photo details for user"){
			ArrayList<ZPhotoDetails> response = (ArrayList<ZPhotoDetails>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "comments load more"){
			ArrayList<ZComment> response = (ArrayList<ZComment>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "NOTIFICATIONSETTINGS"){
			NotificationPreferences response = (NotificationPreferences) in.readObject();
			in.close();
			return response;
		}
		else if(type == "SUGGESTEDUSERS"){
			ArrayList<Follow> response = (ArrayList<Follow>) in.readObject();
			in.close();
			return response;
		}
		else if(type == "THANKS_LIKES"){
			ThanksLikesCollection response = (ThanksLikesCollection) in.readObject();
			in.close();
			return response;
		}
		else if(type == "COLLECTIONS"){
			ArrayList response = (ArrayList) in.readObject();
			in.close();
			return response;
		}
		else if(type == "COLLECTION_DETAILS"){
			ZCollectionResponse response = (ZCollectionResponse) in.readObject();
			in.close();
			return response;
		} else if (type == "RECENTLY_VIEWED_RESTAURANTS") {
			ArrayList<Restaurant> response = (ArrayList<Restaurant>) in.readObject();
			in.close();
			return response;
		} else if (type == "REVIEW_SUGGESTIONS") {
			ArrayList<Restaurant> response = (ArrayList<Restaurant>) in.readObject();
			in.close();
			return response;
		}
		else if (type == "TAG_USERS") {
			ArrayList<Follow> response = (ArrayList<Follow>) in.readObject();
			in.close();
			return response;
		}
		else if (type == "EXPERT_SUBZONE") {
			ExpertSubzone response = (ExpertSubzone) in.readObject();
			in.close();
			return response;
		}
		else if (type == "SAVED_OFFERS") {
			SavedOffersResponse response = (SavedOffersResponse) in.readObject();
			in.close();
			return response;
		}
		else if (type == "home_recommendation_list") {
			ArrayList<Restaurant> response = (ArrayList<Restaurant>) in.readObject();
			in.close();
			return response;
		}
		else if (type == "home_recommendations_container") {
			RecommendationsContainer response = (RecommendationsContainer) in.readObject();
			in.close();
			return response;
		}
		else if (type == "account_banners_list") {
			ArrayList response = (ArrayList) in.readObject();
			in.close();
			return response;
		}
		else if (type.equals("")) {
			Object response = in.readObject();
			in.close();
			return response;
		}
		else if (type == "leaderboard_wrapper") {
			LeaderboardWrapper response = (LeaderboardWrapper)in.readObject();
			in.close();
			return response;
		}
		else if (type == "showcase") {
			Showcase response = (Showcase) in.readObject();
			in.close();
			return response;
		}
		else if (type == "user_collections") {
			UserCollectionWrapper response = (UserCollectionWrapper) in.readObject();
			in.close();
			return response;
		}
		else if (type == "restaurantMenu") {
			Menu response = (Menu) in.readObject();
			in.close();
			return response;
		}
		else if(type == "RED_SEARCH_FILTERS")
        {
            // A raw HashMap cast, so neither key nor value types are checked here.
            HashMap response = (HashMap)in.readObject();
            in.close();
            return response;
        }
		else{
			// Keys with no branch here, such as "ReviewLimit", "UPLOADED_PHOTOS" or "APP_START",
			// which parseByType does handle, come back uncast and callers do the cast.
			Object response = in.readObject();
			in.close();
			return response;
		}
	}


	/**
	 * parse the json stream for a given type of object
	 * @param is the input stream for the json object
	 * @param type the type of object
	 */

	public static Object parseStream(InputStream is, String type){
		// A null stream returns null without parsing anything.
		if(is != null){
			try {
				// parseByType catches most parse failures itself; this catch takes what escapes,
				// for example a NullPointerException from a null type reaching the first equals
				// call, and turns it into a null result.
				return parseByType(is, type);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block closes the stream on every path, including after a successful
				// parse, so the caller must not read it again.
				if(is != null) {
	        		try {
	    					is.close();
	    				} catch (IOException e) {
	    					e.printStackTrace();
	    				}
	            }
			}
		}
		return null;
	}
	

	/**
	 * Failures inside each branch are logged and swallowed, so the caller gets either a default
	 * object or null rather than an exception.
	 */
	private static Object parseByType(InputStream is, String type) {
		// Branches that preset an empty object, such as new Review(), return that empty object
		// when parsing throws, while branches that only assign result return null. This matters to
		// loadWithCache, which drops a cache entry for a null result but keeps one for an empty
		// default.
		Object result = null;
		if (type == "Restaurant") {
			try {
				result = GsonParser.parseRestaurant(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
			return result;
		} else if (type.equals("HOME_PAGE_RESPONSE")) {
			try {
				result = GsonParser.parseHomePage(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
			return result;
		} else if (type == "taggedUsers") {
			// Starts as an empty list, so a throwing parseFollowItems yields an empty list instead
			// of null; an OutOfMemoryError is also caught here.
			ArrayList<Follow> result1 = new ArrayList<Follow>();
			try {
				result1 = GsonParser.parseFollowItems(is);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				ZCrashLogger.logException(e);
			}
			result = result1;
			return result;

		} else if (type == "subzone_expert_list") {
			ArrayList<Follow> result1 = new ArrayList<Follow>();
			try {
				result1 = GsonParser.parseFollowEntries(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
			result = result1;
			return result;
		} else if (type == "ArrayList" || type == "QueryArrayList") {
			// Catches Throwable, so even an Error from parsing leaves the empty SearchResponse as
			// the result.
			SearchResponse result1 = new SearchResponse();
			try {
				result1 = GsonParser.parseSearchResponse(is);
			} catch (Throwable e) {
				ZCrashLogger.logException(e);
			}
			result = result1;
			return result;

		} else if (type == "CityEstabDetails") {
			try {
				result = GsonParser.parseEstablishments(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;

		} else if (type == "CITYDETAIL") {
			try {
				result = GsonParser.parseCitySuggestions(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			} catch (Error e) {

			}
			return result;

		} else if (type == "CityCuizineDetails") {
			try {
                result = GsonParser.parseCuisines(is);
            } catch (Exception e) {

            }
			return result;
		} else if (type == "UserData") {
			try {
                // The logged value is end minus start, the time parseUser took in milliseconds.
                long serializationTime = System.currentTimeMillis();
                result = GsonParser.parseUser(is);
				long deserializationTime = System.currentTimeMillis();
				AppHelper.logLong("time - in request wrapper parse", deserializationTime-serializationTime);
			} catch (Exception e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			} catch (Error e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "wishlist") {
			try {
				result = GsonParser.parseWishlist(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "activities") {
			try {
				result = GsonParser.parseUser(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "feed") {
			try {
				result = GsonParser.parseNewsFeed(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "SEARCH_SUGGESTIONS") {
			try {
				result = GsonParser.parseSearchSuggestions(is);
			} catch (Throwable e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "SEARCH_LOCATION_SUGGESTIONS") {
			try {
				result = GsonParser.parseLocations(is);
			} catch (Exception e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "follows") {
			try {
				result = GsonParser.parseFollowing(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "followedBy") {
			try {
				result = GsonParser.parseFollowers(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "reviewdetails") {
			Review result1 = new Review();
			try {
				result1 = GsonParser.parseReview(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "ReviewLimit") {
			ReviewLimit result1 = new ReviewLimit();
			try {
				result1 = GsonParser.parseReviewLimit(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
			result = result1;
			return result;
		} else if (type == "filtered reviews") {
			ArrayList<Review> result1 = new ArrayList<>();
			try {
				 result1 = GsonParser.parseReviews(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
			result = result1;
			return result;
		} else if (type == "filtered_reviews_response") {
			ReviewResponse result1 = new ReviewResponse();
			try {
				result1 = GsonParser.parseReviewResponse(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "photodetails") {
			ZPhotoDetails result1 = new ZPhotoDetails();
			try {
				result1 = GsonParser.parsePhotoDetail(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "multiple photo details"
				|| type == "multiple photo details for sub expert") {
			ArrayList<ZPhotoDetails> result1 = new ArrayList<ZPhotoDetails>();
			try {
				// Both keys pass the type string itself as the selector, while the user and
				// restaurant variants below pass "user" and "restaurant".
				result1 = GsonParser.parsePhotoDetails(is,type);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "multiple photo details for user") {
			ArrayList<ZPhotoDetails> result1 = new ArrayList<ZPhotoDetails>();
			try {
				result1 = GsonParser.parsePhotoDetails(is,"user");
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "multiple photo details for res") {
			ArrayList<ZPhotoDetails> result1 = new ArrayList<ZPhotoDetails>();
			try {
				result1 = GsonParser.parsePhotoDetails(is,"restaurant");
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "comments load more") {
			ArrayList<ZComment> result1 = new ArrayList<ZComment>();
			try {
				result1 = GsonParser.parseComments(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "management comments load more") {
			ArrayList<ManagementComment> result1 = new ArrayList<ManagementComment>();
			try {
				result1 = GsonParser.parseManagementComments(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "SUGGESTEDUSERS") {
			ArrayList<User> result1 = new ArrayList<>();
			try {
				result1 = GsonParser.parseUsers(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "NOTIFICATIONSETTINGS") {
			NotificationPreferences result1 = new NotificationPreferences();
			try {
				result1 = GsonParser.parseNotificationPreferences(is);
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "UserStats") {
			UserStatistics result1 = new UserStatistics();
			try {
				// Logs the stream object's string form, before anything is parsed.
				AppHelper.logString("statistics", "result parsed is " + is);
				result1 = GsonParser.parseUserStatistics(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "my_review") {
			Review result1 = new Review();
			try {
				result1 = GsonParser.parseMyReview(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "THANKS_LIKES") {
			ThanksLikesCollection result1 = new ThanksLikesCollection();
			try {
				result1 = GsonParser.parseThanksLikes(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "UPLOADED_PHOTOS") {
			ZUploadedPhotos result1 = new ZUploadedPhotos();
			try {
				result1 = GsonParser.parseUploadedPhotos(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "COLLECTION_DETAILS") {
			ZCollectionResponse result1 = new ZCollectionResponse();
			try {
				result1 = GsonParser.parseCollectionResponse(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "RECENTLY_VIEWED_RESTAURANTS") {
			ArrayList<Restaurant> result1 = new ArrayList<>();
			try {
				result1 = GsonParser.parseRestaurantList(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "REVIEW_SUGGESTIONS") {
			ArrayList<Restaurant> result1 = new ArrayList<>();
			try {
				result1 = GsonParser.parseRestaurants(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "TAG_USERS") {
			ArrayList<UserTag> result1 = new ArrayList<>();
			try {
				result1 = GsonParser.parseUserTags(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "EXPERT_SUBZONE") {
			ExpertSubzone result1 = new ExpertSubzone();
			try {
				result1 = GsonParser.parseExpertSubzone(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "expert_review_response") {
			ArrayList<Review> result1 = new ArrayList<>();
			try {
				result1 = GsonParser.parseReviewContainerList(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "SAVED_OFFERS") {
			SavedOffersResponse result1 = new SavedOffersResponse();
			try {
				result1 = GsonParser.parseSavedOffers(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
			result = result1;
			return result;
		} else if (type == "home_recommendation_list") {
			AppHelper.logString("reco", "home_reco_list");
			try {
				result = GsonParser.parseRecommendations(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "home_recommendations_container") {
			try {
				result = GsonParser.parseRecommendationsContainer(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "account_banners_list") {
			AppHelper.logString("banner", "account_banner_list");
			try {
				result = GsonParser.parseAccountBanners(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			return result;
		} else if (type == "user_collections") {
			AppHelper.logString("RequestWrapper", "User_Collections");
			UserCollectionWrapper result1 = new UserCollectionWrapper();
			try {
				result1 = GsonParser.parseUserCollection(is);
			} catch (Exception | Error e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "leaderboard_wrapper") {
			AppHelper.logString("RequestWrapper", "Leaderboard_wrapper");
			LeaderboardWrapper result1 = new LeaderboardWrapper();
			try {
				result1 = GsonParser.parseLeaderboard(is);
			} catch (Exception | Error e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "showcase") {
			AppHelper.logString("RequestWrapper", "Showcase");
			Showcase result1 = new Showcase();
			try {
				result1 = GsonParser.parseShowcase(is);
			} catch (Exception | Error e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "restaurantMenu") {
			Menu result1 = new Menu();
			try {
				result1 = GsonParser.parseMenu(is);
			} catch (Exception | Error e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "GOOGLE_RESTAURANT_DISTANCE") {
			GoogleDistanceMatrix result1 = new GoogleDistanceMatrix();
			try {
				result1 = GsonParser.parseDistanceMatrix(is);
			} catch (Exception | Error e) {
                e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "APP_START") {
			AppStartResponse result1 = new AppStartResponse();
			try {
				result1 = GsonParser.parseAppStart(is);
			} catch (Throwable e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type == "notifications") {
			ZNotificationCollection result1 = new ZNotificationCollection();
			try {
				result1 = GsonParser.parseNotifications(is);
			} catch (Throwable e) {
                ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type.equalsIgnoreCase("restaurant_events")) {
			ArrayList<ZEvent> result1 = new ArrayList<>();
			try {
				result1 = GsonParser.parseEvents(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
				e.printStackTrace();
			}
			result = result1;
			return result;
		} else if (type.equalsIgnoreCase("red_configuration")) {
            // These last branches return the parser result directly; on failure they fall through
            // to the final return null instead of a default object.
            try {
                return GsonParser.parseRedConfig(is);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        } else if(type.equalsIgnoreCase("RED_SEARCH_RESULTS")) {
            try {
                return GsonParser.parseRedSearch(is);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        } else if(type.equalsIgnoreCase("RED_SEARCH_FILTERS"))
        {
            try{
                return GsonParser.parseFilterCategories(is);
            }
            catch (Exception e)
            {
                ZCrashLogger.logException(e);
            }
        }
        else if(type.equalsIgnoreCase("RED_UNRATED_VISITS"))
        {
            try{
                return GsonParser.parseGoldFeedbackDetails(is);
            }
            catch (Exception e)
            {
                ZCrashLogger.logException(e);
            }
        } else if (type.equalsIgnoreCase("BRAND_PAGE")) {
			try {
				return GsonParser.parseBrandPage(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
		} else if (type.equalsIgnoreCase("AEROBAR_DATA")) {
			try {
				return GsonParser.parseAerobarResponse(is);
			} catch (Exception e) {
				ZCrashLogger.logException(e);
			}
		}
		// Keys with no branch, and failures in the last six branches, end here with null.
		return null;
	}

	/**
	 * fetches the data using stream
	 * @param urlString the url to open
	 */

	public static InputStream fetchUrl(String urlString) {
		 // Builds a GET request with the client's common headers and runs it through
		 // NetworkClient.execute.
		 try
		    {
			Request request = NetworkClient.addCommonHeaders(new Request.Builder().url(urlString)).build();

			Response response = NetworkClient.execute(request);
			int responseCode = response.code();

		    	// Only status 200 counts as success; any other code, including other 2xx codes, is
		    	// logged with the URL, the response is closed, and null is returned.
		    	if (responseCode == HttpURLConnection.HTTP_OK) {
					// The response body is handed back as a stream the caller owns; parseStream
					// closes it after parsing.
					return NetworkUtils.openDecodedStream(response);

		    	} else {						
		    		AppHelper.logString("fetchhttp(); Response Code: ", responseCode + "-------" + urlString);
		    		response.close();
				}
		    }catch(Exception e){
		    	    AppHelper.logString("Error fetching http url", e.toString());
                    ZCrashLogger.logException(e);
		    }
		return null;
	}

	/**
	 * Fetches HTTP URL through the base client, using the stream to return data.
	 * @param urlString the url to open
	 */

	public static InputStream fetchUrlUncached(String urlString) {
		// Same flow as fetchUrl, but the request runs through NetworkClient.executeBase instead of
		// execute.
		try {
			Request request = NetworkClient.addCommonHeaders(new Request.Builder().url(urlString)).build();

			Response response = NetworkClient.executeBase(request);

			int responseCode = response.code();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				return NetworkUtils.openDecodedStream(response);
			} else {
				AppHelper.logString("fetchhttp(); Response Code: ", responseCode + "-------" + urlString);
				response.close();
			}
		}catch(Exception e){
			AppHelper.logString("Error fetching http url", e.toString());
            ZCrashLogger.logException(e);
		}
		return null;
	}




	/**
	 * Cache first: on a hit the entry is rebuilt with the same type key and checked for age, where
	 * timeLive is in seconds and -1 means no expiry. On a miss the URL is fetched, parsed,
	 * serialized and saved with the current time as its timestamp. Null results and empty
	 * "QueryArrayList" searches are dropped from the store after being returned, so the next call
	 * fetches again.
	 */
	public static Object loadWithCache(String uri, String type, int timeLive) {
		byte[] byteData;
		CacheEntry entry=null;
		if(cacheStore!=null)
			entry = cacheStore.getResponse(uri);
		Object parsedObj = null;
		try {
			if(entry!=null) {
				byteData = entry.getObject();
				try {
					parsedObj = deserialize(byteData,type);
				} catch (IOException e) {
					AppHelper.logString("Error", "Deserialization Error IO 2");
					ZCrashLogger.logException(e);
					// Refetches when the stored bytes cannot be read; startTime is taken before
					// parsing, so the new entry's age counts from the fetch.
					InputStream jsonFeed = fetchUrl(uri);
					long startTime = System.currentTimeMillis();
					 parsedObj = parseStream(jsonFeed, type);
					// the cached copy could not be read, so the fresh response replaces it
					try {
						byteData = NetworkUtils.serialize(parsedObj);
						entry = new CacheEntry(uri, type, timeLive, startTime, -1, byteData);
						cacheStore.save(entry);
						// This path returns straight away, skipping the age and emptiness checks
						// below.
						return parsedObj;
					} catch (IOException e1) {
						ZCrashLogger.logException(e1);
						AppHelper.logString("Error", "Serialization Error");
						return null;
					} catch (OutOfMemoryError e1) {
						ZCrashLogger.logException(e1);
						return null;
					}
				}catch ( ClassNotFoundException e) {
					ZCrashLogger.logException(e);
					return null;
				}catch(Exception e){
                    ZCrashLogger.logException(e);
                    return null;
                }
				// With -1 the deserialized object is returned at once, even if null, skipping
				// every check below.
				if(entry.getTimeLive() == -1)
					return parsedObj;
				else if(System.currentTimeMillis() >= entry.getTimestamp() + entry.getTimeLive()*1000L) {
					cacheStore.deleteByUrl(uri);
					// The recursive call repeats the lookup after the delete, using the caller's
					// timeLive rather than the stale entry's.
					return loadWithCache(uri, type, timeLive);
				}
				else if (parsedObj == null)
					cacheStore.deleteByUrl(uri);
				else if (type.equals("QueryArrayList")) {
					if (((SearchResponse)parsedObj).getRestaurants().size() == 0) {
						cacheStore.deleteByUrl(uri);
					}
				}
				
				
			}else {
				AppHelper.logString("RequestWrapper", "Query Null");
				InputStream jsonFeed = fetchUrl(uri);
				AppHelper.logString("RequestWrapper", "Query Null + " + jsonFeed);
				// A failed fetch returns null before anything is written to the store.
				if (jsonFeed == null) {
					return null;
					}

				long startTime = System.currentTimeMillis();
				parsedObj = parseStream(jsonFeed, type);
				// If the parsed object cannot be serialized, it is returned without being cached.
				try {
					byteData = NetworkUtils.serialize(parsedObj);
				} catch (IOException e) {
					ZCrashLogger.logException(e);
					return parsedObj;
				}catch(OutOfMemoryError e){
					ZCrashLogger.logException(e);
					return parsedObj;
				}
				entry = new CacheEntry(uri, type, timeLive, startTime, -1, byteData);
				// A feed with no items is not saved, and any older entry for the URL is deleted,
				// so an empty response never shadows cached items.
				if (type == "feed") {
					if (parsedObj == null
							|| ((NewsFeedCollection)parsedObj).getNewsFeed() == null
							|| ((NewsFeedCollection)parsedObj).getNewsFeed().size() <= 0) {
						cacheStore.deleteByUrl(uri);
					}else {
						cacheStore.save(entry);
						AppHelper.logString("RequestWrapper", "NFC not null");
					}
				}else
					cacheStore.save(entry);

				
				
				// A null result or an empty "QueryArrayList" search removes the entry just saved,
				// so such results are never kept.
				if(parsedObj==null){
					AppHelper.logString("RequestWrapper", "Parsed Obj null");
					cacheStore.deleteByUrl(uri);
				}else if (type.equals("QueryArrayList")) {
					if (((SearchResponse)parsedObj).getRestaurants().size() == 0) {
						cacheStore.deleteByUrl(uri);
					}
				}
				
				

				return parsedObj;
			}
		} catch (Exception e) {
            // Any runtime failure, such as a ClassCastException in the feed check, is logged and
            // whatever parsedObj holds at that point is returned.
            ZCrashLogger.logException(e);
		}

		return parsedObj;
	}
	
	/**
	 * Reads from the store only, never the network. An entry found expired is still returned on
	 * this call and deleted afterwards, so the next read for the URL gets null.
	 */
	public static Object readCached(String uri, String type)
	{
		byte[] byteData;
		if(cacheStore == null){
			return null;
		}
		CacheEntry entry = cacheStore.getResponse(uri);
		if(entry == null){
			return null;
		}
		
		byteData = entry.getObject();
		Object cachedObj;
		try {
			// A ClassCastException from readFromStream is not caught here and reaches the caller;
			// a null from an OutOfMemoryError is returned as is.
			cachedObj = deserialize(byteData,type);
		} catch (IOException e) {
			ZCrashLogger.logException(e);
			return null;
		} catch (ClassNotFoundException e) {
			ZCrashLogger.logException(e);
			return null;
		}
		// Entries never expire when timeLive is -1 or either type is "CITYDETAIL". In this check
		// the timestamp is in milliseconds and timeLive in seconds.
		if( !(entry.getTimeLive() == -1 || entry.getType().equals("CITYDETAIL") || type.equals("CITYDETAIL") || (System.currentTimeMillis() < entry.getTimestamp() + entry.getTimeLive()*1000L)))
			cacheStore.deleteByUrl(uri);
		
	
		return cachedObj;
	}

	/**
	 * Replaces an existing entry through update or adds one through save; both stamp it with the
	 * current time. The lookup sits outside the try, so the store must already be initialised.
	 * Serialization failures are logged and nothing is stored, without any exception reaching the
	 * caller.
	 */
	public static void saveToCache(String uri, Object objToSave, String type, int timeLive){
		byte[] byteData;

		if (cacheStore.getResponse(uri) != null){//Update
			try {
				byteData = NetworkUtils.serialize(objToSave);
				long startTime = System.currentTimeMillis();
				CacheEntry entry = new CacheEntry(uri, type, timeLive, startTime, -1, byteData);
				cacheStore.update(entry);
			} catch (Exception e) {
				AppHelper.logString("Error", "Serialization Error");

			}catch(OutOfMemoryError e){
				ZCrashLogger.logException(e);
			}
		}
		else{
			try {
				byteData = NetworkUtils.serialize(objToSave);
				long startTime = System.currentTimeMillis();
				CacheEntry entry = new CacheEntry(uri, type, timeLive, startTime, -1, byteData);
				cacheStore.save(entry);
			} catch (Exception e) {
				AppHelper.logString("Error", "Serialization Error");

			}catch(OutOfMemoryError e){
				ZCrashLogger.logException(e);
			}
		}

	}
	
	/* fetches and parses without reading or writing the response cache */
	public static Object fetchAndParse(String uri, String type, int timeLive) {
		InputStream jsonFeed;
		// These two keys go through fetchUrlUncached; every other key uses fetchUrl.
		if(type.equals("CITYDETAIL") || type.equals("GOOGLE_RESTAURANT_DISTANCE"))
			jsonFeed = fetchUrlUncached(uri);
		else
			jsonFeed = fetchUrl(uri);
		// A failed or non-200 fetch gives null without parsing.
		if(jsonFeed == null)
			return null;
		Object parsedData = parseStream(jsonFeed, type);
		return parsedData;
	}
	
	/**
	 * Network first: a successful parse is saved over the cached copy and returned. If the fetch
	 * fails or parsing yields null, it falls back to loadWithCache, which may serve the cached
	 * copy or try fetching again on a miss.
	 */
	public static Object refreshCachedData(String uri, String type, int timeLive) {
		InputStream jsonFeed = fetchUrl(uri);
		if(jsonFeed == null) {
			return loadWithCache(uri, type, timeLive);
		}
		Object parsedData = parseStream(jsonFeed, type);
		if(parsedData != null) {
			if (type.equals("feed")) {
				NewsFeedCollection fetchedCollection = (NewsFeedCollection)parsedData;
				// An empty fresh feed is returned without being saved, so the cached feed stays
				// untouched.
				if (fetchedCollection == null || fetchedCollection.getNewsFeed() == null || fetchedCollection.getNewsFeed().size() <= 0)
					return parsedData;
				// A merged feed page is capped at 20 items, counting fresh and cached ones
				// together.
				int newCount = fetchedCollection.getNewsFeed().size(), callbackCount = 20;
				// The uri must contain "&after"; otherwise indexOf returns -1 and substring throws
				// StringIndexOutOfBoundsException. Example: "feed?x=1&after=55" becomes
				// "feed?x=1", so pages with different after values share one cache entry.
				String newUrl = uri.substring(0, uri.indexOf("&after"));
				// Only a batch with fewer than 20 fresh items is topped up from the cached feed.
				if (newCount < callbackCount) {
					NewsFeedCollection cachedCollection = (NewsFeedCollection)readCached(newUrl, type);
					if (cachedCollection != null) {
						ArrayList<NewsFeed> cache = cachedCollection.getNewsFeed();
						// The cached more value replaces the fresh one whenever a cached feed
						// exists, even if that feed has no items.
						fetchedCollection.setMore(cachedCollection.getMore());
						if (cache != null && cache.size() > 0) {
							// Drops cached items equal to fresh ones, by NewsFeed.equals, so none
							// appear twice after the merge.
							cache.removeAll(fetchedCollection.getNewsFeed());
							ArrayList<NewsFeed> temp =  fetchedCollection.getNewsFeed();
							// Appends a marker item with timestamp -1 and the fresh minimum score.
							// Long.parseLong throws NumberFormatException on a null or non-numeric
							// value, and nothing here catches it. newCount was taken before the
							// marker, so with a marker the list can reach 21 items.
							if (fetchedCollection.getRemoveOld() == 1) {
								NewsFeed deleteItem = new NewsFeed();
								deleteItem.setTimestamp(-1L);
								deleteItem.setScore(Long.parseLong(fetchedCollection.getMinScore()));
								temp.add(deleteItem);
								fetchedCollection.setNewsFeed(temp);
							}
							// Example: 8 fresh and 30 cached gives 38 > 20, so the first 12 cached
							// items are added for 20 in all. With 8 fresh and 10 cached, 18 ≤ 20
							// and all 10 are added.
							if (cache.size() + newCount > callbackCount) {
								temp.addAll(cache.subList(0, callbackCount - newCount));
								fetchedCollection.setNewsFeed(temp);
							}else {
								temp.addAll(cache);
								fetchedCollection.setNewsFeed(temp);
							}
						}
					}else {
						AppHelper.logString("feed", "news feed from cache null");
					}
				}
				// The feed is saved under the base URL, merged or not, and even when no cached
				// feed was found.
				saveToCache(newUrl, fetchedCollection, type, timeLive); // always save data
			}else {
				// Other types are saved under the full uri, replacing any cached copy.
				saveToCache(uri, parsedData, type, timeLive); // always save data
			}
			// For a feed this is the same object as fetchedCollection, so the caller receives the
			// merged list.
			return parsedData;
		}else{
			return loadWithCache(uri, type, timeLive); //fetch cached data if loading returns null
		}
	}

}
