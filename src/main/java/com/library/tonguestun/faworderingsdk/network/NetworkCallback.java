package com.library.tonguestun.faworderingsdk.network;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands a successful body to onSuccess and everything else (a failed call,
 * an error status or an empty body) to onError.
 */
public abstract class NetworkCallback<T> implements Callback<T> {

    protected abstract void onSuccess(T response);

    protected abstract void onError(Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A successful status with an empty body also counts as an error.
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else {
            // For example, status 404 with message "Not Found" gives "HTTP 404 Not Found".
            onError(new IOException("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t);
    }
}
