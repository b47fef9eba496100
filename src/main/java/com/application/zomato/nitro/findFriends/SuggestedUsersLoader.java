/*
 * Fetches suggested users for one city over Retrofit and reports the result through a three-way
 * listener. load() builds the request from the constructor's city id, an integer preference stored
 * under "uid" (0 when absent) sent as browser_id, and the language query map, then enqueues it.
 * The asynchronous callback keeps the list only when it is non-empty and signals loaded, empty or
 * failed. getUsers2() returns that kept list, which stays null until a non-empty response has
 * arrived.
 */
package com.application.zomato.nitro.findFriends;

import com.application.zomato.app.GsonParser;
import com.application.zomato.data.User;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class SuggestedUsersLoader
{
    public interface SuggestedUsersApi
    {
        @GET("suggestedusers.json?")
        Call<GsonParser.UsersContainer> fetchSuggestedUsers(@Query("city_id") int cityId, @Query("browser_id") int browserId, @QueryMap Map<String, String> params);
    }

    public interface SuggestedUsersListener
    {
        void onUsersLoaded();

        void onLoadFailed();

        void onUsersEmpty();
    }


    private SuggestedUsersListener listener;

    private int cityId;

    private ArrayList<User> users;

    /**
     * Holds the most recently enqueued call; each load() replaces it with a new one.
     */
    Call<GsonParser.UsersContainer> call;

    public SuggestedUsersLoader (int cityId,  SuggestedUsersListener listener)
    {
        this.cityId = cityId;
        this.listener = listener;
    }

    public void load()
    {
        fetchUsers();
    }

    public ArrayList<User> getUsers2()
    {
        return users;
    }

    private void fetchUsers()
    {

        // The "uid" preference is read at request time, so a change to it takes effect on the next
        // load().
        call = RetrofitServiceFactory.create(SuggestedUsersApi.class).fetchSuggestedUsers(cityId, BookPreferences.getInt("uid", 0), NetworkUtils.buildLanguageParamMap());

        call.enqueue(new ApiCallback<GsonParser.UsersContainer>()
        {
            @Override
            public void onResponseImpl(Call<GsonParser.UsersContainer> call, Response<GsonParser.UsersContainer> response)
            {
                if(response.isSuccessful() && response.body() != null)
                {
                    // An empty or missing list counts as "empty", not as a failure, and leaves any
                    // previously kept users untouched.
                    if (ListUtils.isEmpty(response.body().getUsers()))
                    {
                        if(listener != null)
                        {
                            listener.onUsersEmpty();
                        }
                    }
                    else
                    {

                        GsonParser.UsersContainer container = response.body();
                        // The list is stored before onUsersLoaded() fires, so the listener can
                        // read it through getUsers2() inside that callback.
                        users = container.getUsers();

                        listener.onUsersLoaded();
                    }
                }
                else
                {
                    // Unsuccessful responses and successful ones without a body both go down the
                    // failure path, with the HTTP message wrapped in a Throwable.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailureImpl(Call<GsonParser.UsersContainer> call, Throwable t)
            {
                listener.onLoadFailed();
            }
        });
    }
}
