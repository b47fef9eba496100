/*
 * Holds one search suggestion as Gson reads it from JSON, with accessors for its fields and a
 * helper that copies its location fields into a new ZomatoLocationEntity. The JSON wraps each
 * suggestion in an object under a "suggestion" key, and the list sits under "suggestions";
 * Container and OuterContainer mirror that nesting, and OuterContainer converts between it and a
 * flat list of suggestions. The text fields start as empty strings, the ints as 0, and the entity
 * strings, coordinates and nested objects as null.
 */
package com.application.zomato.search.nitrosearchsuggestions.model.data.model;

import com.application.zomato.data.ImageData;
import com.application.zomato.data.Tag;
import com.application.zomato.data.ZomatoLocationEntity;
import com.application.zomato.search.trending.model.data.DisplayTagModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchSuggestion implements Serializable {

    @SerializedName("display_tag")
    @Expose
    private DisplayTagModel displayTagModel;

    @SerializedName("suggestion_id")
    @Expose
    String suggestionId = "";

    @SerializedName("suggestion")
    @Expose
    String suggestion = "";

    @SerializedName("subtext")
    @Expose
    String subtext = "";

    @SerializedName("suggestion_type")
    @Expose
    String suggestionType = "";

    @SerializedName("icon")
    @Expose
    String icon = "";

    /**
     * The numeric ids are primitives, so an absent key leaves them at 0 rather than null.
     */
    @SerializedName("res_id")
    @Expose
    int resId;

    @SerializedName("entity_id")
    @Expose
    int entityId;

    @SerializedName("cuisine_id")
    @Expose
    int cuisinId;

    @SerializedName("subzone_id")
    @Expose
    int subZoneId;

    @SerializedName("entity_type")
    @Expose
    String entityType;

    @SerializedName("entity_name")
    @Expose
    String entityName;

    /**
     * Boxed Double, so an absent coordinate stays null instead of becoming 0.0 and can be told
     * apart from a real zero.
     */
    @SerializedName("entity_latitude")
    @Expose
    Double entityLatitude;

    @SerializedName("entity_longitude")
    @Expose
    Double entityLongitude;

    @SerializedName("city_id")
    @Expose
    int cityId;

    @SerializedName("query_id")
    @Expose
    private String queryId;

    @SerializedName("query_type")
    @Expose
    private String queryType;

    @SerializedName("image_data")
    @Expose
    private ImageData imageData;

    @SerializedName("tag")
    @Expose
    private Tag tag;

    @SerializedName("deeplink")
    @Expose
    String deeplink;

    @SerializedName("should_open_o2")
    @Expose
    boolean shouldOpenO2;


    /**
     * Mirrors the JSON wrapper object around each suggestion; it starts with an empty
     * SearchSuggestion, so getSuggestion is non-null unless the JSON or setSuggestion supplies
     * null.
     */
    public static class Container implements Serializable {

        @SerializedName("suggestion")
        @Expose
        SearchSuggestion suggestion = new SearchSuggestion();

        public SearchSuggestion getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(SearchSuggestion searchSuggestion) {
            suggestion = searchSuggestion;
        }
    }

    public static class OuterContainer implements Serializable {

        @SerializedName("suggestions")
        @Expose
        ArrayList<Container> searchSuggestions = new ArrayList<>();

        /**
         * Builds a new flat list on each call, unwrapping the containers in order, so the result
         * has one entry per container; a null inner list gives an empty list.
         */
        public ArrayList<SearchSuggestion> getSuggestions() {
            ArrayList<SearchSuggestion> suggestions = new ArrayList<>();
            if (searchSuggestions != null)
                for (Container container : searchSuggestions) {
                    suggestions.add(container.getSuggestion());
                }
            return suggestions;
        }

        /**
         * Replaces the wrapped list with fresh containers, one per suggestion in the same order;
         * the argument must not be null, since the for-each loop would throw NullPointerException.
         */
        public void setSuggestions(ArrayList<SearchSuggestion> searchSuggestions) {
            this.searchSuggestions = new ArrayList<>();
            for (SearchSuggestion s : searchSuggestions) {
                Container container = new Container();
                container.setSuggestion(s);
                this.searchSuggestions.add(container);
            }
        }
    }


    public DisplayTagModel getDisplayTagModel() {
        return displayTagModel;
    }

    public boolean isShouldOpenO2() {
        return shouldOpenO2;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public void setSuggestionId(String suggestionId) {
        this.suggestionId = suggestionId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCuisineId(int cuisinId) {
        this.cuisinId = cuisinId;
    }

    public int getCuisineId() {
        return cuisinId;
    }

    public void setSubZoneId(int subZoneId) {
        this.subZoneId = subZoneId;
    }


    public int getSubZoneId() {
        return subZoneId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public Double getEntityLatitude() {
        return entityLatitude;
    }

    public Double getEntityLongitude() {
        return entityLongitude;
    }

    public int getCityId() {
        return cityId;
    }

    public String getQueryType() {
        return queryType;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
    }

    /**
     * Returns a new entity on each call with the city, id, name, type and both coordinates copied
     * in; the coordinates may be null when the JSON lacked them.
     */
    public ZomatoLocationEntity getLocationEntity() {
        ZomatoLocationEntity zomatoLocationEntity = new ZomatoLocationEntity();
        zomatoLocationEntity.setCityId(cityId);
        zomatoLocationEntity.setEntityId(entityId);
        zomatoLocationEntity.setEntityName(entityName);
        zomatoLocationEntity.setEntityType(entityType);
        zomatoLocationEntity.setEntityLatitude(entityLatitude);
        zomatoLocationEntity.setEntityLongitude(entityLongitude);
        return zomatoLocationEntity;
    }

    public String getQueryId() {
        return queryId;
    }
}
