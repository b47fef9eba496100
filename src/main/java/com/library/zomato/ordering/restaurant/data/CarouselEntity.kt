/*
 * Carousel entry whose payload depends on its JSON "type". The deserializer reads that string and
 * parses the matching sibling object into data, as either a photo or a video model. For an unknown
 * type, the entry keeps the type string with null data. JSON that is not an object yields an empty
 * entity.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.Serializable
import java.lang.reflect.Type

@JsonAdapter(CarouselEntity.CarouselEntityDeserializer::class)
class CarouselEntity : Serializable {
    companion object {
        const val TYPE = "type"
        const val DATA = "data"
    }

    @Expose
    @SerializedName(TYPE)
    var type: String? = null

    /**
     * This field has no annotation, so Gson never maps it directly. Only the deserializer fills
     * it, and readers must cast it according to type.
     */
    var data: Any? = null

    class CarouselEntityDeserializer : JsonDeserializer<CarouselEntity> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CarouselEntity {
            val entity = CarouselEntity()
            // A JSON array or primitive fails the safe cast and produces an entity whose type and
            // data are both null.
            val jsonObject = json as? JsonObject
            if (jsonObject != null) {
                // This requires a "type" key, because get returns null when the key is absent and
                // asString would then throw.
                val dataType = jsonObject.get(TYPE).asString
                entity.type = dataType
                var data : Serializable? = null
                if (dataType != null) {
                    // "FAKE_REVIEW_BANNER" reads the same "clickable_photo" key as
                    // "clickable_photo" does, while "media" reads the key named by its own type.
                    // For example, {type:"media", media:{…}} yields a NetworkVideoData.
                    when (dataType) {
                        "clickable_photo" -> data = ResponseParser.getGson().fromJson<ZPhotoDetails>(jsonObject.get("clickable_photo"), ZPhotoDetails::class.java)
                        "FAKE_REVIEW_BANNER" -> data = ResponseParser.getGson().fromJson<ZPhotoDetails>(jsonObject.get("clickable_photo"), ZPhotoDetails::class.java)
                        "media" -> data = ResponseParser.getGson().fromJson<NetworkVideoData>(jsonObject.get(dataType), NetworkVideoData::class.java)
                    }
                }
                // Stays null for any type not matched above, so callers must check data before
                // casting it.
                entity.data = data

                return entity
            } else
                return entity
        }
    }
}
