/*
 * Retrofit declaration for the password POST, sending a prebuilt request body plus query
 * parameters and answered with a status and message.
 */
package com.application.zomato.settings.account.changePassword.network;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ChangePasswordApi {

	@POST("change_password")
	Call<ChangePasswordResponse> changePassword(@Body RequestBody body, @QueryMap Map<String, String> map);
}
