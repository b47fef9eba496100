package payments.zomato.network;

import retrofit2.Callback;

/**
 * Retrofit callback that the kit's calls are enqueued with; each caller overrides onResponse and
 * onFailure.
 */
public abstract class ApiCallback<T> implements Callback<T> {
}
