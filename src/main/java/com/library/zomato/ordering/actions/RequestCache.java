/*
 * Caches parsed server responses in a local store keyed by URL, holding each one as a
 * Java-serialized byte blob through ResponseCacheHelper. A tag string travels with every call:
 * readFromStream uses it to choose the ResponseParser method for a network body, and deserialize
 * uses it to choose the cast applied to a stored blob. fetchStream does the HTTP request, and
 * fetchAndCache, getCached, saveObject and readThroughCache combine it with the store. All state
 * sits in the static store field, so init must run before any other method.
 */
package com.library.zomato.ordering.actions;

import android.content.Context;

import com.library.zomato.ordering.database.ResponseCacheEntry;
import com.library.zomato.ordering.database.ResponseCacheHelper;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.data.ReferralPromoAppliedResponse;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZNotificationCollection;
import com.library.zomato.ordering.data.ZTabsCollection;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The suppression covers casts to parameterized types such as ArrayList<User>, which erasure
 * leaves unchecked at runtime.
 */
@SuppressWarnings("unchecked")
public class RequestCache {

    /**
     * Stays null until init runs, so every store-backed method throws NullPointerException before
     * that.
     */
    public static ResponseCacheHelper store;

    /**
     * Passes through the boolean from removeExpiredEntries, so each call also purges expired rows
     * as a side effect.
     */
    public static boolean isEnabled() {
        return store.removeExpiredEntries();
    }

    /**
     * Replaces any earlier helper, so calling init again drops the previous store reference.
     */
    public static void init(Context context) {
        store = new ResponseCacheHelper(context);
    }

    /**
     * The blob is a standard Java serialization stream, so obj and everything it references must
     * be Serializable; a null obj serializes without error.
     */
    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream o = new ObjectOutputStream(b);
        o.writeObject(obj);
        // Closing the ObjectOutputStream flushes its buffered block data into b, and without the
        // close toByteArray could return a truncated stream.
        o.close();
        return b.toByteArray();
    }

    // The comment key selects the type expected in the cached blob.
    public static Object deserialize(byte[] bytes, String comment)
            throws IOException, ClassNotFoundException {
        ByteArrayInputStream b = new ByteArrayInputStream(bytes);
        ObjectInputStream o = new ObjectInputStream(b);
        Object obj;

        // Tags match case-insensitively, so "FEED" and "feed" take the same branch.
        if (comment.equalsIgnoreCase("user_activity")) {
            obj = o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("feed")) {
            obj = o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("tags")) {
            obj = o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("SEARCH_LOCATION_SUGGESTIONS")) {
            obj = o.readObject();
            o.close();
            return obj;
        }  else if (comment.equalsIgnoreCase("UserData")) {
            // A class cast such as (User) throws ClassCastException when the blob holds another
            // class, while ArrayList<...> casts check only the list class and never its elements.
            obj = (User) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("photodetails")) {
            obj = (ZPhotoDetails) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("multiple photo details")) {
            obj = (ArrayList<ZPhotoDetails>) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("favourites")
                || comment.equalsIgnoreCase("followedBy")
                || comment.equalsIgnoreCase("follows")
                || comment.equalsIgnoreCase("wishlist")) {
            obj = (ArrayList) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("TopRestaurants")) {
            obj = (ArrayList) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("UserActionList")) {
            obj = (ArrayList) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("notifications")) {
            obj = (ArrayList) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("SUGGESTEDUSERS")) {
            obj = (ArrayList<User>) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("PROMOTIONS")) {
            obj = (String) o.readObject();
            o.close();
            return obj;
        } else if (comment.equalsIgnoreCase("COLLECTIONS")) {
            ArrayList things = (ArrayList) o.readObject();
            o.close();
            return things;
        } else if (comment.equalsIgnoreCase("RECENTLY_VIEWED_RESTAURANTS")) {
            ArrayList things = (ArrayList) o.readObject();
            o.close();
            return things;
        } else if (comment.equalsIgnoreCase("REVIEW_SUGGESTIONS")) {
            ArrayList things = (ArrayList) o.readObject();
            o.close();
            return things;
        } else if (comment.equalsIgnoreCase("CHECKIN_SUGGESTIONS")) {
            ArrayList things = (ArrayList) o.readObject();
            o.close();
            return things;
        } else if (comment.equalsIgnoreCase("CHECKIN_DETAILS")) {
            // This tag returns null without reading the blob, so entries stored under it always
            // come back empty.
            return null;

        }
        else if (comment.equalsIgnoreCase("DELIVERY_INFO")) {
            obj = (ZMenuInfo) o.readObject();
            o.close();
            return obj;
        }
        else if (comment.equalsIgnoreCase("ACTIVE_TABS_COLLECTION")) {
            obj = (ZTabsCollection) o.readObject();
            o.close();
            return obj;
        }
        else if (comment.equalsIgnoreCase("ORDER_PREREQUISITES")) {
            obj = (OrderPrerequisites) o.readObject();
            o.close();
            return obj;
        }
        else if (comment.equalsIgnoreCase("BANKS_LIST")) {
            obj = (ArrayList<String>) o.readObject();
            o.close();
            return obj;
        }
        else if (comment.equalsIgnoreCase("SAVED_CART")) {
            obj = (SavedCart) o.readObject();
            o.close();
            return obj;
        }
        else if (comment.equalsIgnoreCase("ORDERING_NOTIFICATIONS")) {
            obj = (ZNotificationCollection) o.readObject();
            o.close();
            return obj;
        }
        else if (comment.equals("")) {
            obj = o.readObject();
            o.close();
            return obj;
        }else {
            // Any unrecognised tag closes the stream and yields null, so an object cached under a
            // tag that has no branch here is returned as null from the cache.
            o.close();
            return null;
        }
    }

    /**
     * Turns a response body into an object with the parser the tag selects. Every parse failure is
     * logged and swallowed, so callers see either null or a default-constructed object, never an
     * exception. UserData and SEARCH_LOCATION_SUGGESTIONS catch Throwable, so Errors are swallowed
     * there too.
     */
    public static Object readFromStream(InputStream instream, String comment) {
        Object obj = null;
        // Returns null at once and leaves the stream open.
        if (comment.equalsIgnoreCase("CACHE_REQUEST")) {
            return null;
        } else if (comment.equalsIgnoreCase("UserData")) {
            try {
                obj = ResponseParser.parseUser(instream);
            } catch (Throwable e) {
                ZCrashLogger.logException(e);
            }
            return obj;
        } else if (comment.equalsIgnoreCase("SEARCH_LOCATION_SUGGESTIONS")) {
            try {
                obj = ResponseParser.parseLocations(instream);
            } catch (Throwable e) {
                ZCrashLogger.logException(e);
            }
            return obj;
        }
        else if (comment.equalsIgnoreCase("DELIVERY_INFO")) {
            // Starting with a new ZMenuInfo means a failed parse returns an empty object rather
            // than null; the other branches that pre-build a default work the same way.
            ZMenuInfo info = new ZMenuInfo();
            try {
                info = ResponseParser.parseMenuInfo(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return info;
        }
        else if (comment.equalsIgnoreCase("referral_apply_promo")) {
            ReferralPromoAppliedResponse response = new ReferralPromoAppliedResponse();
            try {
                response = ResponseParser.parseReferralPromoAppliedResponse(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return response;
        }
        else if (comment.equalsIgnoreCase("ACTIVE_TABS_COLLECTION")) {
            ZTabsCollection collection = new ZTabsCollection();
            try {
                collection = ResponseParser.parseTabsCollection(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return collection;
        }

        else if (comment.equalsIgnoreCase("TABS_COLLECTION_ORDERING")) {
            ZTabsCollection collection = new ZTabsCollection();
            try {
                collection = ResponseParser.parseTabsCollectionResponse(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return collection;
        }
        else if (comment.equalsIgnoreCase("ORDER_PREREQUISITES")) {
            OrderPrerequisites response = new OrderPrerequisites();
            try {
                response = ResponseParser.parseOrderPrerequisites(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return response;
        }
        else if (comment.equalsIgnoreCase("ordering_tab_status")) {
            try {
                obj = ResponseParser.parseTabPollingResponse(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return obj;
        }
        else if (comment.equalsIgnoreCase("app_config")) {
            try {
                obj = ResponseParser.parseAppConfig(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return obj;
        }
        else if (comment.equalsIgnoreCase("check_call_verification")) {
            // The boolean is autoboxed to a Boolean, and a failed check yields false rather than
            // null.
            boolean response = false;
            try {
                response = ResponseParser.isSuccessResponse(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return response;
        }
        else if (comment.equalsIgnoreCase("ORDERING_NOTIFICATIONS")) {
            ZNotificationCollection collection = new ZNotificationCollection();
            try {
                collection = ResponseParser.parseNotificationCollection(instream);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            // Only this branch and the final else close the stream here; the other branches hand
            // it to the parser and do not close it themselves.
            try {
                if(instream != null)
                    instream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return collection;
        }
        else {
            // With a null instream the close throws NullPointerException, which the catch below
            // logs, so the method still returns null.
            try {
                instream.close();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return null;
        }
    }

    /**
     * Builds a request for url with the common headers, runs it through NetworkClient, and returns
     * the decoded body stream. The caller owns that stream and must close it. Null is returned for
     * a null response, any status other than 200, or any exception.
     */
    public static InputStream fetchStream(String url) {
        InputStream instream = null;
        try {
            Request.Builder request = new Request.Builder().url(url);

            OrderUtils.logValue("RW url", url + ".");

            Request.Builder builder = NetworkClient.addCommonHeaders(request);
            Request builtRequest = builder.build();

            // The elapsed time logged below covers only NetworkClient.execute, not building the
            // request or decoding the body.
            long startTime = System.currentTimeMillis();

            Response response = NetworkClient.execute(builtRequest);

            long endTime = System.currentTimeMillis();
            long timeDiff = endTime - startTime;
            OrderUtils.logFloatValue("fetchhttp(); LocationResponse Time: ", timeDiff);

            if(response == null ){
                return null;
            }else {
                int code = response.code();

                // Only exactly 200 is accepted, so a 204 or 304 is treated as a failure and its
                // response is closed here.
                if (code != 200) {

                    String respString = code + "-------" + url;
                    OrderUtils.logValue("fetchhttp(); LocationResponse Code: ", respString);

                    response.close();
                    instream = null;

                } else {
                    // The response is not closed on this path because the returned stream reads
                    // from its body.
                    instream = NetworkUtils.openDecodedStream(response);
                }
            }
        } catch (Exception e) {
            OrderUtils.logValue("Error fetching http url", e.toString());
            ZCrashLogger.logException(e);
        }
        return instream;
    }

    /**
     * Returns the stored object for URL if one exists, otherwise fetches, parses and stores it.
     * timeToLive is written into new entries and read back as seconds.
     */
    public static Object fetchAndCache(String URL, String comment,
                                       int timeToLive) {
        Object obj = null;
        InputStream instream;
        ResponseCacheEntry entry;
        byte[] byteblob;
        long starttime = 0;
        entry = store.getEntry(URL);
        try {

            // A cache miss goes to the network, and if the fetch fails it returns null before
            // anything is written.
            if (entry == null) {
                OrderUtils.logValue("RequestWrapper", "Query Null");
                instream = RequestCache.fetchStream(URL);

                if (instream == null) {
                    return null;
                }

                // The timestamp is taken after the fetch, so an entry's lifetime counts from when
                // parsing starts.
                starttime = System.currentTimeMillis();

                obj = readFromStream(instream, comment);
                try {
                    // A null result is still serialized and saved, then deleted just below, so a
                    // failed parse leaves no entry behind.
                    byteblob = serialize(obj);
                    entry = new ResponseCacheEntry(URL, comment, timeToLive,
                            starttime, -1, byteblob);
                    store.saveEntry(entry);
                    if (obj == null) {
                        OrderUtils.logValue("RequestWrapper", "Parsed Obj null");
                        store.deleteEntry(URL);
                    }

                } catch (IOException e) {
                    OrderUtils.logValue("Error", "Serialization Error");
                    ZCrashLogger.logException(e);
                } catch (java.lang.OutOfMemoryError e){
                    ZCrashLogger.logException(e);
                }
            }
            else {
                OrderUtils.logValue("RequestWrapper", "Query Not Null");
                byteblob = entry.getObject();
                try {
                    // A blob that cannot be read as the tag's type surfaces here as IOException,
                    // ClassNotFoundException or, through the casts, ClassCastException.
                    obj = deserialize(byteblob, comment);
                } catch (IOException e) {
                    ZCrashLogger.logException(e);

                    OrderUtils.logValue("Error", "Deserialization Error IO 2");
                    // On an unreadable blob the object is fetched and parsed again and a fresh
                    // entry replaces the old one, and its object is returned without the expiry
                    // checks below.
                    instream = RequestCache.fetchStream(URL);
                    starttime = System.currentTimeMillis();
                    obj = readFromStream(instream, comment);

                    try {
                        byteblob = serialize(obj);
                        entry = new ResponseCacheEntry(URL, comment, timeToLive,
                                starttime, -1, byteblob);
                        store.saveEntry(entry);
                    } catch (IOException s) {
                        ZCrashLogger.logException(s);
                        OrderUtils.logValue("Error", "Serialization Error");
                        return null;
                    } catch (java.lang.OutOfMemoryError err){
                        ZCrashLogger.logException(err);
                        return null;
                    }
                    return obj;
                } catch (ClassNotFoundException e) {
                    ZCrashLogger.logException(e);
                    return null;
                } catch (Exception d) {
                    ZCrashLogger.logException(d);
                    return null;
                }

                // The expiry instant is timestamp + timeLive * 1000, so a timestamp of 1,000,000
                // ms with timeLive 60 expires at 1,060,000 ms.
                long entryValidity = entry.getTimeLive();
                long currtime = System.currentTimeMillis();

                // A time-to-live of -1 marks an entry that never expires.
                if ((entryValidity == -1)) {
                    return obj;
                }
                if ((currtime >= ((long) entry.getTimestamp() + entryValidity * 1000))) {
                    return obj;
                }
                // The entry is removed only when the stored blob deserialized to null.
                if (obj == null) {
                    store.deleteEntry(URL);
                }

            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return obj;
        }

        return obj;
    }

    /**
     * Reads only the store and never touches the network, so a miss returns null.
     */
    public static Object getCached(String URL, String comment, int timeLive) {

        Object obj = null;
        ResponseCacheEntry entry;
        byte[] byteblob;

        entry = store.getEntry(URL);

        if (entry == null) {
            return null;
        }
        byteblob = entry.getObject();
        try {
            // ClassCastException from a tag mismatch is not caught here and propagates to the
            // caller.
            obj = deserialize(byteblob, comment);
        } catch (IOException e) {
            ZCrashLogger.logException(e);
            return null;
        } catch (ClassNotFoundException e) {
            ZCrashLogger.logException(e);
            return null;
        }
        long entryValidity = entry.getTimeLive();
        long currtime = System.currentTimeMillis();

        if ((entryValidity == -1)) {
            return obj;
        }
        // This check compares currtime with the stored timestamp, both in milliseconds. When it
        // passes, the entry is deleted but the object already read is still returned to the caller.
        if (currtime >= ((long) entry.getTimestamp() + entryValidity * 1000)) {
            store.deleteEntry(URL);
        }
        return obj;
    }

    /**
     * Writes object under URL, updating the row if one exists and inserting otherwise. The
     * timestamp is reset to now, so saving restarts the entry's lifetime. A non-Serializable
     * object raises NotSerializableException, which is logged, and nothing is written.
     */
    public static void saveObject(String URL, Object object, String comment,
                                  int timeToLive) {
        byte[] byteblob;
        ResponseCacheEntry entry;
        // The existence check and the write are separate store calls.
        if (store.getEntry(URL) != null) {
            try {
                byteblob = serialize(object);
                long starttime = System.currentTimeMillis();
                entry = new ResponseCacheEntry(URL, comment, timeToLive,
                        starttime, -1, byteblob);
                store.updateEntry(entry);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                OrderUtils.logValue("Error", "Serialization Error");
            }catch (java.lang.OutOfMemoryError err){
                ZCrashLogger.logException(err);
            }
        } else {
            try {
                byteblob = serialize(object);
                long starttime = System.currentTimeMillis();
                entry = new ResponseCacheEntry(URL, comment, timeToLive,
                        starttime, -1, byteblob);
                store.saveEntry(entry);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                OrderUtils.logValue("Error", "Serialization Error");
            }catch (java.lang.OutOfMemoryError err){
                ZCrashLogger.logException(err);
            }
        }
    }

    /**
     * Catching Error as well means a failed delete never propagates to the caller.
     */
    public static void removeCache(String URL) {
        try {
            store.deleteEntry(URL);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        } catch (Error err) {
            ZCrashLogger.logException(err);
        }
    }

    /**
     * Always goes to the network and neither reads nor writes the store, returning whatever
     * readFromStream gives for the tag.
     */
    public static Object readCache(String URL, String comment, int timeToLive) {

        InputStream instream = RequestCache.fetchStream(URL);
        Object obj = readFromStream(instream, comment);

        return obj;
    }

    /**
     * Prefers a fresh network result and falls back to the cache. When the fresh parse is non-null
     * it is saved over any stored entry. Tags whose parse failures yield default objects return
     * non-null, so those defaults are saved too.
     */
    public static Object readThroughCache(String URL, String comment,
                                          int timeToLive) {

        InputStream instream = RequestCache.fetchStream(URL);

        Object obj = readFromStream(instream, comment);

        if (obj != null) {
            saveObject(URL, obj, comment, timeToLive);
        } else {
            // A failed fetch or a null parse falls back to fetchAndCache, which returns the stored
            // copy if one exists and otherwise fetches again.
            obj = fetchAndCache(URL, comment, timeToLive);
        }

        return obj;
    }
}
