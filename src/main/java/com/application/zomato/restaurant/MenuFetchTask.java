/*
 * Loads one restaurant's menu off the main thread and hands it to a subclass. onPreExecute calls
 * onFetchStarted with the id on the UI thread. doInBackground runs fetchMenu, which requests the
 * menus endpoint and keeps the parsed result in the menu field. onPostExecute then routes through
 * onFetchComplete to onMenuReady.
 */
package com.application.zomato.restaurant;

import android.content.Context;
import android.os.AsyncTask;

import com.application.zomato.app.RequestWrapper;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.Menu;

public abstract class MenuFetchTask extends AsyncTask<Void, Void, Void> {
    int restaurantId;
    Context context;
    Menu menu;

    @Override
    protected Void doInBackground(Void... params) {
        return fetchMenu(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onFetchComplete(aVoid);
    }

    public MenuFetchTask(Context c, int restId) {
        context = c;
        restaurantId = restId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onFetchStarted(restaurantId);
    }

    protected Void fetchMenu(Void... aVoid) {
        String url = NetworkClient.getBaseUrl() + "restaurant/" + restaurantId + "/menus.json?";
        url = url + NetworkUtils.buildLanguageParams();

        // The parsed object is kept in a field, not returned, because the task's result type is
        // Void; onFetchComplete reads it back on the UI thread.
        menu = (Menu) RequestWrapper.fetchAndParse(url, "restaurantMenu", 86400);

        return null;
    }

    protected void onFetchComplete(Void aVoid) {
        super.onPostExecute(aVoid);
        onMenuReady(menu);
    }

    protected abstract void onFetchStarted(int restId);

    protected abstract void onMenuReady(Menu menu);

}
