package com.zomato.zdatakit.callbacks;

import com.zomato.zdatakit.restaurantModals.PhotoAlbumResponse;

import retrofit2.Call;

/**
 * Form-encoded POST. The message, attachment and type are sent as form fields, and the response is
 * read as a PhotoAlbumResponse.
 */
public interface FeedbackService {
    @retrofit2.b.e
    @retrofit2.b.o(a = "feedback.json?")
    Call<PhotoAlbumResponse> sendFeedback(@retrofit2.b.c(a = "message") String message, @retrofit2.b.c(a = "attachment") String attachment, @retrofit2.b.c(a = "type") String type);
}
