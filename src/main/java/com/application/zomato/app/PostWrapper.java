/*
 * Sends HTTP requests through NetworkClient with its common headers and turns the JSON replies
 * into loosely typed Object[] results. sendRequest and sendMultipartRequest execute the request,
 * pick a private parse method from a post-type string, and close the response body in a finally
 * block, so the parsers never close anything themselves. Every parser starts from a default
 * failure array, usually {"failed", message, empty model}, and replaces it with the array built by
 * the parsed container's getResponse() when decoding succeeds. Errors are caught and mostly
 * logged, so callers get a result array instead of an exception. All decoding goes through one
 * shared Gson instance.
 */
package com.application.zomato.app;

import android.content.Context;

import com.application.zomato.R;
import com.application.zomato.data.AddedPlacesPostResponse;
import com.application.zomato.data.ApiResponse;
import com.application.zomato.data.FBConnect;
import com.application.zomato.data.Restaurant;
import com.application.zomato.data.ThanksLikesCollection;
import com.application.zomato.data.User;
import com.application.zomato.data.UserCollection;
import com.application.zomato.data.ZomatoLocationEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.zdatakit.restaurantModals.Rate;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostWrapper {

    private static Gson gson;

    static {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    
    /**
     * Runs a request synchronously and returns the live Response; the caller must close its body.
     * With a null requestBody no method is set, so OkHttp's builder sends a GET.
     */
    public static Response execute(String apiUrl, RequestBody requestBody)
            throws Exception {



        Request.Builder builder = new Request.Builder().url(apiUrl);
        builder = NetworkClient.addCommonHeaders(builder);
        // Only a non-null body makes this a POST; the URL and common headers are the same either
        // way.
        if (requestBody != null) {
            builder = builder.post(requestBody);
        }
        Request request = builder.build();
        Response response = NetworkClient.execute(request);
        // Logs the HTTP status code only; no status is rejected here, so a 4xx or 5xx reply still
        // reaches the parser.
        AppHelper.logString("code", " " + response.code());

        return response;
    }



    /**
     * Builds a POST whose body is the built multipart form, then runs it synchronously and returns
     * the open Response for the caller to close.
     */
    public static Response executeMultipart(String apiUrl, RequestBody requestBody, MultipartBody.Builder multipartBody, Context context)
            throws Exception {

        {

        // The multipart body is set first; a later post() call on the same builder replaces it.
        Request.Builder builder = new Request.Builder().url(apiUrl).post(multipartBody.build());
        builder = NetworkClient.addCommonHeaders(builder);
        // When requestBody is non-null it overrides the multipart body set above, because OkHttp
        // keeps only the last method and body given to the builder.
        if (requestBody != null) {
            builder = builder.post(requestBody);
        }
        Request request = builder.build();

        Response response = NetworkClient.execute(request);

        return response;
        

        }
    }





    /**
     * Multipart counterpart of sendRequest: only the "upload_profile_pic" post type is parsed, so
     * any other postType returns the default failure array even after the request has run.
     */
    public static Object[] sendMultipartRequest(String apiUrl, RequestBody requestBody, MultipartBody.Builder multipartBody, String postType, Context context) {
        // Default three-slot result kept on a connection error or unmatched post type: status,
        // user-facing message, and a null payload.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), null};

        Response httpResponse = null;
        try {
            httpResponse = executeMultipart(apiUrl, requestBody, multipartBody, context);
            // A null postType throws here; the exception is swallowed by the catch below and the
            // default array is returned.
            if (postType.equals("upload_profile_pic")) {
                response = parseApiContainer(httpResponse);
            }

        } catch (Exception e) {
            // the failure result is returned


        } finally {
            // Closing the body frees the connection; it runs whether parsing succeeded or threw,
            // and a failure while closing is only logged.
            try {
                if (httpResponse != null) {
                    if (httpResponse.body() != null) {
                        httpResponse.body().close();
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        return response;
    }

    // Picks the parser matching the post type.
    public static Object[] sendRequest(String apiUrl, RequestBody requestBody, String postType) {
        
        // Default result kept if execute throws, for example on a network error, or if the chosen
        // parser throws outside its own catch.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), null};

        Response httpResponse = null;
        try {
            httpResponse = execute(apiUrl, requestBody);

            // Matching is by exact, case-sensitive string equality, so a post type with different
            // spacing or case, such as "Follow User", falls through to parseApiContainer at the
            // end.
            if (postType.equals("follow user")) {
                response = parseUser(httpResponse);

            } else if (postType.equals("Fav Restaurant") || postType.equals("Been There") || postType.equals("Wishlist Restaurant")) {
                response = parseRestaurantSave(httpResponse);

            } else if (postType.equals("like review")) {
                response = parseReview(httpResponse);

            } else if (postType.equals("like photo")) {
                response = parsePhotoLike(httpResponse);

            } else if (postType.equals("add comment")) {
                response = parseCommentAdd(httpResponse);
                
            } else if (postType.equals("add reply")) {
                response = parseReplyAdd(httpResponse);

            } else if (postType.equals("edit comment")) {
                response = parseCommentEdit(httpResponse);

            } else if (postType.equals("edit photo")) {
                response = parsePhotoEditRestaurant(httpResponse);
            } else if (postType.equals("delete review")) {

                response = parseDeleteReview(httpResponse);

            } else if (postType.equals("like a comment")) {
                response = parseCommentLike(httpResponse);

            } else if (postType.equals("notifications_read")) {
		        response = parseNotificationsRead(httpResponse);

            } else if (postType.equals("add expert story comment")) {
                response = parseExpertStoryComment(httpResponse);

            } else if (postType.equals("like expert story")) {
                response = parseExpertStoryLike(httpResponse);

            } else if (postType.equals("more comment")) {
                response = parseMoreComments(httpResponse);
                
            } else if (postType.equals("get expert likes") || postType.equals("get likes on a comment")) {
                response = parseThanksLikes(httpResponse);
            } else if(postType.equals("save an offer")){
                response = parseOfferSave(httpResponse);
            } else if (postType.equals("create_collection") || postType.equals("bookmark_collections") || postType.equals("add_restaurant_to_user_collection")) {
                response = parseCollectionUpdate(httpResponse);
            } else if(postType.equals("edit_collection")) {
                response = parseUserCollection(httpResponse);
            } else if (postType.equals("rate")) {
                response = parseRate(httpResponse);
                
            } else if (postType.equals("geocode")) {
                response = parseLocationEntity(httpResponse);
                
            } else if (postType.equals("facebook_connect")) {

                response = parseFbConnect(httpResponse);
                
            } else if (postType.equals("log_exception")) {
                response = parseLogException(httpResponse);
            } else if (postType.equals("logout")) {
                response = parseGenericResponse(httpResponse);
            } else if (postType.equals("flag content")) {
                response = parseFlagContent(httpResponse);
            } else if (postType.equals("suggest restaurant")) {
                // The current default array is passed along, but the result comes only from the
                // parser's own decoding.
                response = parseAddedPlacesPost(response, httpResponse);
            } else {
                // Any post type not listed above is decoded as a generic ApiResponse.Container,
                // giving a two-slot failure default.
                response = parseApiContainer(httpResponse);
            }

        } catch (Exception e) {
            // Unlike sendMultipartRequest, failures here are logged before the default array is
            // returned.
            ZCrashLogger.logException(e);
        } finally {
            // The parsers read the body stream without closing it, so this is the single place the
            // body is released for every branch.
            try {
                if (httpResponse != null) {
                    if (httpResponse.body() != null) {
                        httpResponse.body().close();
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
        return response;
    }

    /**
     * Decodes an AddedPlacesPostResponse.Container and returns the array its
     * getAddedPlacesPostResponse builds.
     */
    private static Object[] parseAddedPlacesPost(Object[] response, Response httpResponse) {
        // On any failure the result is a one-slot array holding null, not the status-and-message
        // shape the other parsers default to.
        Object[] responseNew= {null};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            responseNew = gson.fromJson(new InputStreamReader(iStream), AddedPlacesPostResponse.Container.class).getAddedPlacesPostResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return responseNew;
    }

    private static Object[] parseFlagContent(Response httpResponse) {
        // Two-slot default; the reply is decoded as a bare ApiResponse rather than its Container,
        // so the JSON must carry those fields at the top level.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect)};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseGenericResponse(Response httpResponse) {
        // Same flow as parseApiContainer but with the generic error message as the fallback text
        // instead of the connection message.
        Object[] response = {"failed", ResourceUtils.getString(R.string.error_generic)};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }
    
    private static Object[] parseUserCollection(Response httpResponse) {
        // Falls back to an empty UserCollection; the reply is decoded as a bare ApiResponse, not a
        // Container.
        Object[] response = {"failed", ResourceUtils.getString(R.string.error_generic), new UserCollection()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseFbConnect(Response httpResponse) {
        // Unlike most parsers, this one fills the default array in place instead of replacing it,
        // so a success keeps the three-slot shape with the FBConnect itself in the last slot.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new FBConnect()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            FBConnect fbConnect = gson.fromJson(new InputStreamReader(iStream), FBConnect.Container.class).getFbConnect();
            // If the container has no FBConnect, this dereference throws, the exception is logged,
            // and the untouched default array is returned.
            response[0] = fbConnect.getStatus();
            response[1] = fbConnect.getMessage();
            response[2] = fbConnect;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    /**
     * Decodes the reply straight into a ZomatoLocationEntity without any container, and only when
     * the status code allows it.
     */
    private static Object[] parseLocationEntity(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ZomatoLocationEntity()};
        try {
            int responseCode = httpResponse.code();
            // Only 200 and 304 are read; any other code, for example 404, returns the failure
            // default without touching the body.
            if (responseCode == 200 || responseCode == 304) {
                // The status and message are set to success before the body is decoded, so if
                // decoding throws afterwards the array reports success with the empty default
                // entity.
                response[0] = "success";
                response[1] = ResourceUtils.getString(R.string.SUCCESS);
                InputStream iStream = NetworkUtils.openDecodedStream(httpResponse);
                response[2] = gson.fromJson(new InputStreamReader(iStream), ZomatoLocationEntity.class);
            }
        } catch (Throwable e) {
            // Catches Throwable, so errors as well as exceptions end up logged here instead of
            // escaping to sendRequest.
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseReview(Response httpResponse) {
        // Falls back to an empty Review in the third slot; a successful decode returns whatever
        // the container's getResponse() builds.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new Review()};
        try {
            InputStream iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseLogException(Response httpResponse) {
        // Falls back to an empty message string rather than a resource string.
        Object[] response = {"failed", ""};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseCollectionUpdate(Response httpResponse) {
        // Same defaults as parseUserCollection and also decoded as a bare ApiResponse, used for
        // the create, bookmark and add-to-collection types.
        Object[] response = {"failed", ResourceUtils.getString(R.string.error_generic), new UserCollection()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.class).getResponse();
            
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseOfferSave(Response httpResponse) {
        // Falls back to an empty ZPromo payload for the offer-save request.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ZPromo()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    /**
     * Judges success from the decoded data, not the HTTP status, and decodes the body straight
     * into ThanksLikesCollection.
     */
    private static Object[] parseThanksLikes(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ThanksLikesCollection()};
        try {
            InputStream iStream;
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            ThanksLikesCollection collection = gson.fromJson(new InputStreamReader(iStream), ThanksLikesCollection.class);
            // All three checks must pass: a reply with a null user list or a total count of 0
            // stays "failed" even if the server answered normally.
            if (collection != null && collection.getUsers() != null && collection.getTotalCount() > 0) {
                response[0] = "success";
                // On success the message slot holds the literal text "SUCCESS" rather than a
                // localized resource string.
                response[1] = "SUCCESS";
                response[2] = collection;
            }
        } catch (Exception e) {
        }
        // Exceptions here leave the default array unchanged and are not logged.
        return response;
    }

    private static Object[] parseMoreComments(Response httpResponse) {
        // Default is a one-slot array holding an empty list, so a failed decode gives the caller
        // no comments rather than a status pair; exceptions are not logged.
        Object[] response = {new ArrayList<>()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
        }
        return response;
    }

    private static Object[] parseExpertStoryLike(Response httpResponse) {
        // Four-slot default ending in false then 0; parseCommentLike uses the reverse order, 0
        // then false, so callers must read the slots per post type.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), false, 0};
        try {
            InputStream iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseExpertStoryComment(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ZComment()};
        try {
            InputStream iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseNotificationsRead(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect)};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;

    }

    private static Object[] parseCommentLike(Response httpResponse) {
        // Four-slot default with 0 before false, decoded as a bare ApiResponse instead of a
        // Container.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), 0, false};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseDeleteReview(Response httpResponse) {
        // Three-slot default with a null payload, since a deleted review has no object to return.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), null};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;

    }

    private static Object[] parsePhotoEditRestaurant(Response httpResponse) {
        // Falls back to an empty Restaurant for the photo-edit request.
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new Restaurant()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;

    }

    private static Object[] parseCommentEdit(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ZComment()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseReplyAdd(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect)};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseCommentAdd(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ZComment()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parsePhotoLike(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new ZPhotoDetails()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseRestaurantSave(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new Restaurant()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);

            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseRate(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new Rate()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            // Rate replies use Rate's own container, not ApiResponse, and its getResponse()
            // supplies the result array.
            response = gson.fromJson(new InputStreamReader(iStream), Rate.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    private static Object[] parseUser(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new User()};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return response;
    }

    /**
     * Fallback parser for every unmatched post type and for the profile-picture upload; its
     * default has only two slots.
     */
    private static Object[] parseApiContainer(Response httpResponse) {
        Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect)};
        InputStream iStream;
        try {
            iStream = NetworkUtils.openDecodedStream(httpResponse);
            response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }catch(IncompatibleClassChangeError e){
            ZCrashLogger.logException(e);
        }
        return response;
    }

    /**
     * Decodes an already opened stream as an ApiResponse.Container with an empty Review as the
     * fallback payload; the stream is not closed here, so the caller owns it.
     */
    private static Object[] parseReviewStream(InputStream iStream, Context context) {
            Object[] response = {"failed", ResourceUtils.getString(R.string.could_not_connect), new Review()};
            try {

                response = gson.fromJson(new InputStreamReader(iStream), ApiResponse.Container.class).getResponse();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return response;
    }

    /**
     * Public entry for parsing a review reply from a stream the caller supplies, delegating to
     * parseReviewStream.
     */
    public static Object[] parseStream(InputStream iStream, Context context) {
        // context must be non-null, because its resources are read before any parsing starts.
        String message = context.getResources().getString(R.string.could_not_connect);
        Review data = new Review();
        Object[] response;
        response = parseReviewStream(iStream, context);
        return response;
    }

    /**
     * Serializable holder for two string fields read from JSON keys "envelope" and
     * "server_checksum".
     */
    public static class DHResponse implements Serializable {
        @Expose
        @SerializedName("envelope")
        String envelope;
        @Expose
        @SerializedName("server_checksum")
        String serverChecksum;

        /**
         * Returns null when the JSON had no "server_checksum" key.
         */
        public String getServerChecksum() {
            return serverChecksum;
        }

        public String getEnvelope() {
            return envelope;
        }
    }
}
