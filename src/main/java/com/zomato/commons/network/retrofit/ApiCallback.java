package com.zomato.commons.network.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback whose subclasses implement the Impl methods; every response, whatever its
 * status, goes to onResponseImpl, and a failed or cancelled call to onFailureImpl.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * Final, so subclasses can't bypass onResponseImpl; error statuses such as 404 or 500 arrive
     * here, not in onFailure.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        onResponseImpl(call, response);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onFailureImpl(call, t);
    }

    public abstract void onResponseImpl(Call<T> call, Response<T> response);

    public abstract void onFailureImpl(Call<T> call, Throwable t);
}
