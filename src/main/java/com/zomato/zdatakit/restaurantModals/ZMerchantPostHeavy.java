/*
 * Extends the merchant post holder with a compact restaurant read from the "restaurant" key. It
 * declares its own adapter so that Gson builds this subclass. The adapter repeats the base steps,
 * type first and then the post via deserializeMerchantPost, and then parses the restaurant with
 * the Gson instance from ResponseParser.getGson3().
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.network.ResponseParser;

import java.lang.reflect.Type;

@JsonAdapter(ZMerchantPostHeavy.ZMerchantPostTypeAdapter.class)
public class ZMerchantPostHeavy extends ZMerchantPost {
    protected static final String RES_KEY = "restaurant";

    @Expose
    @SerializedName(value = RES_KEY)
    private RestaurantCompact restaurantCompact;

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    public static class ZMerchantPostTypeAdapter implements JsonDeserializer<ZMerchantPostHeavy> {

        @Override
        public ZMerchantPostHeavy deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseMerchantPostHeavy(json, typeOfT, context);
        }

        public ZMerchantPostHeavy parseMerchantPostHeavy(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Uses the implicit constructor, which runs the package-private base constructor and
            // leaves type and merchantPost null until the next two lines.
            ZMerchantPostHeavy merchantPost = new ZMerchantPostHeavy();
            JsonObject jsonResponseObject = json.getAsJsonObject();

            merchantPost.type = jsonResponseObject.get(TYPE_KEY).getAsString();
            merchantPost.merchantPost = deserializeMerchantPost(merchantPost.type, jsonResponseObject);
            // The field is assigned directly here, so the annotations on it are not what fills it
            // on this path. If the key is absent, Gson's fromJson on a null element yields null.
            merchantPost.restaurantCompact = ResponseParser.getGson3().fromJson(jsonResponseObject.get(RES_KEY), RestaurantCompact.class);

            return merchantPost;
        }

    }

}
