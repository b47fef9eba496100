/*
 * Holds one merchant post together with a type string and rebuilds the right post class from JSON.
 * The class annotation sends Gson to the nested adapter. The adapter reads "post_type", and the
 * static deserializeMerchantPost then picks a concrete class for that string. It parses the "post"
 * object into that class with the Gson instance from ResponseParser.getGson3(). ZMerchantPostHeavy
 * reuses both key constants and the static method.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.network.ResponseParser;

import java.io.Serializable;
import java.lang.reflect.Type;

@JsonAdapter(ZMerchantPost.ZMerchantPostTypeAdapter.class)
public class ZMerchantPost implements Serializable {
    protected static final String POST_KEY = "post";
    protected static final String TYPE_KEY = "post_type";

    @SerializedName(value = TYPE_KEY)
    public String type;

    @SerializedName(value = POST_KEY)
    public MerchantPost merchantPost;

    /**
     * Package-private no-argument constructor used by the adapters, leaving both fields null until
     * they are filled in.
     */
    ZMerchantPost(){}

    /**
     * Derives the type string from the runtime class so it matches a string
     * deserializeMerchantPost accepts. A ZPromo always gets "promo", never "discount", and any
     * other class or a null post leaves type null.
     */
    public ZMerchantPost(MerchantPost merchantPost){
        this.merchantPost = merchantPost;
        if(merchantPost instanceof ZEvent){
            type = "event";
        } else if(merchantPost instanceof ZPromo){
            type = "promo";
        } else if(merchantPost instanceof ZSpecialMenu){
            type = "special_menu";
        }
    }

    public static class ZMerchantPostTypeAdapter implements JsonDeserializer<ZMerchantPost> {
        public ZMerchantPostTypeAdapter(){}

        @Override
        public ZMerchantPost deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseMerchantPost(json, typeOfT, context);
        }

        public ZMerchantPost parseMerchantPost(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            ZMerchantPost merchantPost = new ZMerchantPost();
            JsonObject jsonResponseObject = json.getAsJsonObject();

            merchantPost.type = jsonResponseObject.get(TYPE_KEY).getAsString();
            // type must be set first because it selects the class used to parse the "post" object.
            merchantPost.merchantPost = deserializeMerchantPost(merchantPost.type, jsonResponseObject);

            return merchantPost;
        }

    }

    /**
     * Maps the type string to a class: "promo" and "discount" both give ZPromo, and "generic"
     * gives GenericPost. For any other string no class is chosen, and null is returned without
     * reading "post".
     */
    protected static MerchantPost deserializeMerchantPost(String type, JsonObject jsonResponseObject){
        Class className = null;
        switch (type){
            case "event":
                className = ZEvent.class;
                break;
            case ZPromo.POST_TYPE:
            case ZPromo.POST_TYPE_DISCOUNT:
                className = ZPromo.class;
                break;
            case "special_menu":
                className = ZSpecialMenu.class;
                break;
            case "generic":
                className = GenericPost.class;
                break;
        }

        if(className != null){
            return (MerchantPost) ResponseParser.getGson3().fromJson(jsonResponseObject.get(POST_KEY), className);
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MerchantPost getMerchantPost() {
        return merchantPost;
    }

    public void setMerchantPost(MerchantPost merchantPost) {
        this.merchantPost = merchantPost;
    }
}
