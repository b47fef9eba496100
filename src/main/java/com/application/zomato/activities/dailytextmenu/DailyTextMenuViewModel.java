/*
 * Holds the menus of one restaurant as tabs, either text menus or daily menus, for a menu screen
 * and its pages. create builds a new static instance from the screen's bundle and replaces any
 * earlier one; pages then reach it through getInstance until clear drops it. Menu lists found in
 * the bundle are split into one row list plus one tab title per menu. onAction fetches the
 * restaurant again by id, reloads the lists from the response and reports the outcome to the view
 * contract.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.ViewRestaurant;
import com.application.zomato.newRestaurant.api.RestaurantApi;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils;
import com.zomato.restaurantkit.newRestaurant.data.DailyMenu;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.tabs.TabItemData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class DailyTextMenuViewModel extends BasePresenter<BasePresenter.ViewContract> {

    /**
     * Only one instance exists at a time; each call to create overwrites it, and getInstance hands
     * out whichever was built last.
     */
    private static DailyTextMenuViewModel instance;
    private ViewContract view;
    /**
     * Empty until read from the bundle or the response; a daily-menu tab title shows the time
     * range only when both are non-empty.
     */
    private String startTime="", endTime="";
    private boolean isTextMenu;
    private ArrayList<ArrayList<CustomRestaurantData>> dayMenus;
    private ArrayList<TabItemData> tabs;
    private int restaurantId=0;

    private DailyTextMenuViewModel(){}

    public static DailyTextMenuViewModel create(Bundle bundle, ViewContract viewContract){
        instance = new DailyTextMenuViewModel();
        instance.view = viewContract;
        // Must be set before readExtras, which picks the text or daily parser from this flag.
        instance.isTextMenu=bundle.getBoolean("IS_TEXT_MENU_EXTRA", false);
        instance.readExtras(bundle);
        return instance;
    }


    /**
     * Fails with the repository exception when create has not run yet or clear has already run.
     */
    public static DailyTextMenuViewModel getInstance() throws RepositoryNeverInitializedException {
        if(instance==null) {
            throw new RepositoryNeverInitializedException();
        }
        return instance;
    }

    private void readExtras(Bundle bundle) {
        if(bundle!=null){
            restaurantId=bundle.getInt("RESTAURANT_ID_EXTRA", 0);
            startTime=bundle.getString("START_TIME", "");
            endTime=bundle.getString("END_TIME", "");
            // The same key holds either TextMenu or DailyMenu items, and isTextMenu chooses the
            // cast, so the flag and the list in the bundle have to agree.
            if(bundle.getSerializable("MENU_LIST_EXTRA") != null) {
                if (isTextMenu) {
                    loadTextMenus((ArrayList<TextMenu>)bundle.getSerializable("MENU_LIST_EXTRA"));
                } else {
                    loadDailyMenus((ArrayList<DailyMenu>)bundle.getSerializable("MENU_LIST_EXTRA"), startTime, endTime);
                }
            }
        }
    }

    /**
     * A null or empty list changes nothing, so lists loaded earlier stay in place and stay null if
     * none were ever loaded.
     */
    private void loadTextMenus(ArrayList<TextMenu> menuList) {
        if(!ListUtils.isEmpty(menuList)) {
            dayMenus = new ArrayList<>(1);
            tabs = new ArrayList<>(1);
            // Each menu becomes one row list and one tab at the same index, so tabs.get(i) always
            // labels dayMenus.get(i).
            for (int i = 0; i < menuList.size(); i++) {
                ArrayList<CustomRestaurantData> menu = new ArrayList<>(1);
                RestaurantUtils.addTextMenuSections(menu, menuList.get(i), -1);
                dayMenus.add(menu);
                tabs.add(new TabItemData(menuList.get(i).getName()));
            }
        }
    }

    /**
     * As with text menus, a null or empty list leaves the times and both lists untouched.
     */
    private void loadDailyMenus(ArrayList<DailyMenu> menuList, String startTime, String endTime) {
        if(!ListUtils.isEmpty(menuList)) {
            // The times go into the fields before the loop because getMenuTitle reads the fields,
            // not these parameters.
            this.startTime = startTime;
            this.endTime = endTime;
            dayMenus = new ArrayList<>(1);
            tabs = new ArrayList<>(1);
            for (int i = 0; i < menuList.size(); i++) {
                ArrayList<CustomRestaurantData> menu = new ArrayList<>(1);
                RestaurantUtils.addDailyMenuDishes(menu, menuList.get(i), -1);
                dayMenus.add(menu);
                tabs.add(new TabItemData(getMenuTitle(menuList.get(i), i)));
            }
        }
    }

    public ArrayList<TabItemData> getTabs() {
        return tabs;
    }

    /**
     * Throws when no menu list has been loaded yet or the position has no matching tab.
     */
    public ArrayList<CustomRestaurantData> getMenu(int position) {
        return dayMenus.get(position);
    }

    public ArrayList<ArrayList<CustomRestaurantData>> getMenus() {
        return dayMenus;
    }

    /**
     * Titles come from, in this order, the menu's own name, then the weekday of its start date,
     * then a numbered fallback.
     */
    private String getMenuTitle(DailyMenu dailyMenu, int position) {

        if(dailyMenu!=null&&!TextUtils.isEmpty(dailyMenu.getName()))return dailyMenu.getName();

        SimpleDateFormat readFormat = null, displayFormat=null;
        try{
            readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            displayFormat = new SimpleDateFormat("EEEE");
        }catch (Exception e){
            ZCrashLogger.logException(e);
        }
        // A null menu, a missing date or one that does not match the read pattern throws here and
        // falls into the catch below.
        try {
            String dateString= dailyMenu.getStartDate();
            Date date=readFormat.parse(dateString);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            // With times "12:00" and "15:00" and a start date falling on a Monday, the title is
            // "monday(12:00 - 15:00)"; without both times it is just "monday".
            if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime))
                return displayFormat.format(date).toLowerCase()+"("+startTime+" - "+endTime+")";
            else return displayFormat.format(date).toLowerCase();
        } catch (Exception e) {
            // Fall back to a numbered title when the start date cannot be parsed
            String menu=ResourceUtils.getString(R.string.daily_menu)+" "+(position+1);
            ZCrashLogger.logException(e);
            return menu;
        }
    }

    /**
     * The screen title depends only on the flag, never on how many menus were loaded.
     */
    public String getTitle() {
        if (isTextMenu)
            return ResourceUtils.getString(R.string.text_menu);
        return ResourceUtils.getString(R.string.daily_menu);
    }

    /**
     * Also removes the static instance, so a later getInstance throws until create runs again.
     */
    public void clear(){
        view=null;
        instance=null;
    }

    @Override
    protected void onAction(String actionType, Map<String, String> actionData) {
        // Shows loading first; a restaurant id of 0 then moves straight to the error state.
        if(view!=null)view.onStop();

        if(restaurantId==0){
            if(view!=null)view.onResume2();
            return;
        }

        // The id is only reached here when non-zero, so crash reports carry a real restaurant id.
        ZCrashLogger.setRestaurantId(restaurantId);

        // Apart from the id, the user id, the ad parameters and the language map, every argument
        // is fixed at zero or an empty string.
        RetrofitServiceFactory.createService(RestaurantApi.class).getRestaurantInfo(
                restaurantId,
                AppSettings.getStoredUid(),
                0,
                0,
                "",
                AppHelper.buildAdParams(false, ""+restaurantId),
                0,
                ""+restaurantId,
                0,
                0,
                NetworkUtils.buildLanguageParamMap()).enqueue(
                new ApiCallback<ViewRestaurant>() {
                    @Override
                    public void onResponseImpl(Call<ViewRestaurant> call, Response<ViewRestaurant> response) {
                        // A response that arrives after clear has nulled the view is dropped
                        // without loading anything.
                        if(view!=null) {
                            if(response!=null&&response.body()!=null) {
                                // Only the list matching isTextMenu is read; for daily menus the
                                // response's own start and end times replace the ones taken from
                                // the bundle.
                                if(isTextMenu)loadTextMenus(response.body().getTextMenus());
                                else loadDailyMenus(response.body().getDailyMenus(),
                                        response.body().getDailyMenusStartTime(),
                                        response.body().getDailyMenusEndTime());
                                // onStart2 is called whenever there is a body, even when the
                                // loaded list was empty and the old tabs were kept.
                                view.onStart2();
                            } else {
                                // A missing body leads to the same call as a network failure.
                                view.onResume2();
                            }
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<ViewRestaurant> call, Throwable t) {
                        if(view!=null){
                            view.onResume2();
                        }
                    }
                });
    }

    @Override
    protected void onEvent(String eventType, Map<String, String> eventData) {

    }
}
