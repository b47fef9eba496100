/*
 * Retrofit declaration of review endpoints: fetching paged reviews, one review, comments and
 * management comments, and adding, editing or deleting comments. Paths are relative and resolve
 * against the base URL the Retrofit instance is built with. Each method returns a Call the caller
 * must execute or enqueue. Gson-annotated classes in the data package describe the response
 * bodies. The params map on every method is appended as extra query parameters, including on the
 * form-encoded POSTs.
 */
package com.zomato.ui.android.snippets.network;

import com.zomato.ui.android.snippets.network.data.ManagementCommentResponse;
import com.zomato.ui.android.snippets.network.data.ResponseData;
import com.zomato.ui.android.snippets.network.data.ReviewCommentResponse;
import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse;
import com.zomato.zdatakit.restaurantModals.ManagementComment;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ReviewApi {

    /**
     * res_id is substituted into the path. offset and limit page through the reviews, for example
     * offset 20 with limit 10 for the third page of ten.
     */
    @GET(value = "reviews.json/{res_id}/category_filtered")
    Call<ReviewsApiResponse> fetchReviews
            (@Path(value = "res_id") int resId, @Query(value = "offset") int offset,
             @Query(value = "limit") int limit, @QueryMap Map<String, String> params);

    /**
     * The offset argument is sent under the query key start, not offset.
     */
    @GET(value = "reviewcomments.json")
    Call<ReviewCommentResponse> fetchComments(@Query(value = "review_id") int reviewId,
                                              @Query(value = "start") int offset, @QueryMap Map<String, String> params);

    /**
     * review_id and comment go in the form body; the params map still goes in the query string.
     */
    @FormUrlEncoded
    @POST(value = "replytomanagementcomment.json?")
    Call<ManagementComment.Container> replyToManagementComment(@Field(value = "review_id") int reviewId,
                                             @Field(value = "comment") String reply, @QueryMap Map<String, String> params);

    @GET(value = "reviews.json/get/{review_id}")
    Call<Review> fetchReview(@Path(value = "review_id") int reviewId, @QueryMap Map<String, String> params);

    /**
     * The ids are passed as Strings here, unlike the int review id in addComment, so callers
     * format them before the call.
     */
    @FormUrlEncoded
    @POST(value = "edit_review_comment.json?")
    Call<ResponseData> editComment(@Field(value = "client_id") String clientId,
                                   @Field("review_id") String reviewId,
                                   @Field("comment_id") String commentId,
                                   @Field("comment") String reply,
                                   @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(value = "delete_review_comment.json?")
    Call<BaseResponse.Container> deleteComment(@Field("review_id") String reviewId,
                                               @Field("comment_id") String commentId,
                                               @QueryMap Map<String, String> params);

    /**
     * Unlike fetchComments, the paging value is sent as offset, and user_id is also required.
     */
    @GET(value = "reviewmanagementcomments.json")
    Call<ManagementCommentResponse> fetchManagementComments(@Query(value = "review_id") int reviewId,
                                                            @Query(value = "offset") int offset,
                                                            @Query(value = "user_id") int userId, @QueryMap Map<String, String> params);

    /**
     * The ResponseData reply carries the new comment's id under response.comment.id.
     */
    @FormUrlEncoded
    @POST(value = "addreviewcomment.json?")
    Call<ResponseData> addComment(@Field(value = "review_id") int reviewId,
                                  @Field("comment") String reply, @QueryMap Map<String, String> params);
}
