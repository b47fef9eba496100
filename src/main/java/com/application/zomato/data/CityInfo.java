/*
 * Fetches a city's establishment types and cuisines through RequestWrapper.loadWithCache and keeps
 * them in static fields shared by every caller and instance. PopulateCity must run for a city
 * before getCuisineArray returns anything for it. getCuisineArray then maps each cached cuisine id
 * to the name variant that fits the device locale. The establishment list is a single slot that
 * each PopulateCity call replaces, so getCityEstablishmentTypes reflects the last city loaded.
 */
package com.application.zomato.data;

import android.text.TextUtils;

import com.application.zomato.app.RequestWrapper;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.Establishment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;

public class CityInfo {
    /**
     * Passed as the third loadWithCache argument for cuisines, where establishment types pass
     * 86400.
     */
    public static final int TEMP = 172800;
    public static final int CONSTANT = 1209600;
    public static final String CITYCUIZINEDETAIL = "CityCuizineDetails";
    public static final String CITYARRAYLIST = "CITYARRAY";
    public static final String CITYDETAILLIST = "CITYDETAIL";
    public static final String CITYHASHLIST = "CITYHASH";
    /**
     * PopulateCity returns this on any failure, and SUCCESS below when cuisines load.
     */
    public static final int CUIZINEERROR = 25101990;
    public static final int SUCCESS = 25100000;
    public static final int FAVOURITES = -1;

    /**
     * Cuisine maps by city id, filled only by PopulateCity. Each inner map keeps its loaded key
     * order, which getCuisineArray preserves.
     */
    public static Hashtable<Integer, LinkedHashMap<Integer,Cuisine>>    cityCuisines = new Hashtable<Integer, LinkedHashMap<Integer,Cuisine>>();

    private static ArrayList<Establishment> establishmentTypes = new ArrayList<Establishment>();

    /**
     * Loads establishment types first and cuisines second, both with the city id and language
     * parameters in the URL. The return value depends only on the cuisine load: SUCCESS if it gave
     * a map, CUIZINEERROR otherwise. Any Exception, including a failed cast of the loaded object,
     * is logged and also yields CUIZINEERROR, so callers see a code rather than the exception.
     */
    public static int PopulateCity(int cityId) throws Exception {
        try {

                // Assigned before the cuisine load, so it changes even when cuisines then fail. It
                // becomes null if loadWithCache returns null.
                establishmentTypes = (ArrayList<Establishment>) RequestWrapper.loadWithCache(NetworkClient.getBaseUrl() + "establishment_types.json?city_id=" + Integer.toString(cityId) + NetworkUtils.buildLanguageParams(), "CityEstabDetails", 86400);

                LinkedHashMap<Integer,Cuisine> cuisinesCache = null;
                cuisinesCache = (LinkedHashMap<Integer, Cuisine>) RequestWrapper.loadWithCache(NetworkClient.getBaseUrl() + "cuisines.json?city_id=" + cityId +  NetworkUtils.buildLanguageParams(), CITYCUIZINEDETAIL, TEMP);


            int nRet = CUIZINEERROR;

            if (cuisinesCache != null)
                nRet = SUCCESS;

            // Hashtable rejects null values
            if (cuisinesCache != null)
                cityCuisines.put(cityId, cuisinesCache);
            return nRet;

        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }

        return CUIZINEERROR;
    }

    /**
     * Returns a new map on each call, empty when the city was never populated or has no cuisines,
     * and skips null entries. For each cuisine, the first branch wins whose language matches (and
     * for pt and es sometimes the country too) and whose translation is non-empty; otherwise the
     * default name is used. Example: for locale pt_BR with an empty namePor, the pt_PT branch
     * fails on country and the plain pt branch returns namePt if set, else name.
     */
    public static LinkedHashMap<Integer, String> getCuisineArray(int cityId) {
        LinkedHashMap<Integer, String> temp = new LinkedHashMap<Integer, String>();
        if (cityCuisines.containsKey(cityId)) {
            LinkedHashMap<Integer, Cuisine> cuisines = cityCuisines.get(cityId);
            if ( cuisines != null && cuisines.size() > 0 ) {
                String lang = Locale.getDefault().getLanguage();
                String ctry = Locale.getDefault().getCountry();
                for(Integer key : cuisines.keySet()) {
                    Cuisine cuisine = cuisines.get(key);
                    if(cuisine == null) continue;
                    if (lang.equals("tr") && !TextUtils.isEmpty(cuisine.getNameTr())) {
                        temp.put(key, cuisine.getNameTr());
                    } else if (lang.equals("hi") && !TextUtils.isEmpty(cuisine.getNameHi())) {
                        temp.put(key, cuisine.getNameHi());
                    } else if (lang.equals("pt") && ctry.equalsIgnoreCase("BR") && !TextUtils.isEmpty(cuisine.getNamePor())) {
                        temp.put(key, cuisine.getNamePor());
                    }  else if (lang.equals("in") && !TextUtils.isEmpty(cuisine.getNameId())) {
                        temp.put(key, cuisine.getNameId());
                    }
                    else if (lang.equals("pt") && ctry.equalsIgnoreCase("PT") && !TextUtils.isEmpty(cuisine.getNamePt())) {
                        temp.put(key, cuisine.getNamePt());
                    } else if(lang.equals("pt") && !TextUtils.isEmpty(cuisine.getNamePt())) {
                        temp.put(key, cuisine.getNamePt());
                    } else if(lang.equals("es") && ctry.equalsIgnoreCase("CL") && !TextUtils.isEmpty(cuisine.getNameEsCl())){
                        temp.put(key, cuisine.getNameEsCl());
                    } else if(lang.equals("es") && !TextUtils.isEmpty(cuisine.getNameEs())) {
                        temp.put(key, cuisine.getNameEs());
                    } else if(lang.equals("cs") && !TextUtils.isEmpty(cuisine.getNameCs())) {
                        temp.put(key, cuisine.getNameCs());
                    } else if(lang.equals("sk") && !TextUtils.isEmpty(cuisine.getNameSk())) {
                        temp.put(key, cuisine.getNameSk());
                    } else if(lang.equals("pl") && !TextUtils.isEmpty(cuisine.getNamePl())) {
                        temp.put(key, cuisine.getNamePl());
                    } else if(lang.equals("it") && !TextUtils.isEmpty(cuisine.getNameIt())) {
                        temp.put(key, cuisine.getNameIt());
                    } else {
                        temp.put(key, cuisine.getName());
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Instance method over the static list, so it returns the same list for every instance,
     * possibly null after a failed load.
     */
    public ArrayList<Establishment> getCityEstablishmentTypes() {
        return establishmentTypes;
    }

    public static ArrayList<String> getCityCuisines(int cityId) {
        return null;
    }
}
