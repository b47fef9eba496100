/*
 * FilterSet is a Gson model for one filter entry. It holds an id, a type, a name, an image, a page
 * title, a deeplink, a filter name and a filter key. It also carries two kinds of tracking data: a
 * list of key-value pairs and a SearchTrackingData object. All fields except the key-value list
 * have getters and setters.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.util.List;

public class FilterSet {

    /**
     * A boxed Long, so it is null rather than 0 when "filter_id" is absent; unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("filter_id")
    @Expose
    private Long mFilterId;

    @SerializedName("filter_type")
    @Expose
    private String mFilterType;

    @SerializedName("name")
    @Expose
    private String mName;

    @SerializedName("img_url")
    @Expose
    private String mImgUrl;

    @SerializedName("page_top_title")
    @Expose
    private String mPageTopTitle;

    @SerializedName("deep_link")
    @Expose
    private String mDeepLink;

    @SerializedName("filter_name")
    @Expose
    private String mFilterName;

    @SerializedName("filter_key")
    @Expose
    private String mFilterKey;

    /**
     * Despite the field name, it is read from "tracking_data", and it has no setter.
     */
    @Expose
    @SerializedName("tracking_data")
    private List<KeyValue> adsMetaData;

    /**
     *
     * @return
     *     The deepLink
     */
    public String getDeepLink() {
        return mDeepLink;
    }

    /**
     *
     * @param deepLink
     *     The deep_link
     */
    public void setDeepLink(String deepLink) {
        mDeepLink = deepLink;
    }

    /**
     *
     * @return
     *     The filterId
     */
    public Long getFilterId() {
        return mFilterId;
    }

    /**
     *
     * @param filterId
     *     The filter_id
     */
    public void setFilterId(Long filterId) {
        mFilterId = filterId;
    }

    /**
     *
     * @return
     *     The filterKey
     */
    public String getFilterKey() {
        return mFilterKey;
    }

    /**
     *
     * @param filterKey
     *     The filter_key
     */
    public void setFilterKey(String filterKey) {
        mFilterKey = filterKey;
    }

    /**
     *
     * @return
     *     The filterName
     */
    public String getFilterName() {
        return mFilterName;
    }

    /**
     *
     * @param filterName
     *     The filter_name
     */
    public void setFilterName(String filterName) {
        mFilterName = filterName;
    }

    /**
     *
     * @return
     *     The filterType
     */
    public String getFilterType() {
        return mFilterType;
    }

    /**
     *
     * @param filterType
     *     The filter_type
     */
    public void setFilterType(String filterType) {
        mFilterType = filterType;
    }

    /**
     *
     * @return
     *     The imgUrl
     */
    public String getImgUrl() {
        return mImgUrl;
    }

    /**
     *
     * @param imgUrl
     *     The img_url
     */
    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    /**
     *
     * @return
     *     The name
     */
    public String getName() {
        return mName;
    }

    /**
     *
     * @param name
     *     The name
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     *
     * @return
     *     The pageTopTitle
     */
    public String getPageTopTitle() {
        return mPageTopTitle;
    }

    /**
     *
     * @param pageTopTitle
     *     The page_top_title
     */
    public void setPageTopTitle(String pageTopTitle) {
        mPageTopTitle = pageTopTitle;
    }

    public List<KeyValue> getAdsMetaData() {
        return adsMetaData;
    }

    /**
     * Read from "tracking", a different key from the "tracking_data" list above.
     */
    @Expose
    @SerializedName("tracking")
    private SearchTrackingData searchTrackingData;

    public SearchTrackingData getSearchTrackingData() {
        return searchTrackingData;
    }

    public void setSearchTrackingData(SearchTrackingData searchTrackingData) {
        this.searchTrackingData = searchTrackingData;
    }
}
