/*
 * Gson-mapped, Serializable model of app indexing data, where each JSON section (book, default,
 * menu, order, photos, reviews) carries its own title, description and short and long URLs. Every
 * field is nullable and defaults to null, so a section or key missing from the JSON stays null.
 */
package com.zomato.zdatakit.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppIndexInfo(
    @SerializedName("book") @Expose var book: AppIndexInfoSection? = null,
    @SerializedName("default") @Expose var defaultInfo: AppIndexInfoSection? = null,
    @SerializedName("menu") @Expose var menu: AppIndexInfoSection? = null,
    @SerializedName("order") @Expose var order: AppIndexInfoSection? = null,
    @SerializedName("photos") @Expose var photos: AppIndexInfoSection? = null,
    @SerializedName("reviews") @Expose var reviews: AppIndexInfoSection? = null
) : Serializable {

    /**
     * The nested type must also be Serializable, or Java serialization of an AppIndexInfo with a
     * non-null section fails.
     */
    data class AppIndexInfoSection(
        @SerializedName("app_short_url") @Expose var appShortUrl: String? = null,
        @SerializedName("description") @Expose var description: String? = null,
        @SerializedName("title") @Expose var title: String? = null,
        @SerializedName("web_long_url") @Expose var webLongUrl: String? = null,
        @SerializedName("web_short_url") @Expose var webShortUrl: String? = null
    ) : Serializable
}
