/*
 * Base type for the sections of a plan page. The type's @JsonAdapter sends every Gson
 * deserialization of Sections through SectionsTypeAdapter. The adapter reads "section_type" and
 * then parses the same JSON object again with ResponseParser.getGson3() into the matching section
 * class. As a result, a list declared as Sections holds concrete subclasses, and an unrecognised
 * type becomes a null entry.
 */
package com.application.zomato.red.planpage.model.data;

import com.application.zomato.red.data.ActivationPlanSection;
import com.application.zomato.red.data.BannerSection;
import com.application.zomato.red.data.BenefitSection;
import com.application.zomato.red.data.FaqPlanSection;
import com.application.zomato.red.data.FaqPlanTagSection;
import com.application.zomato.red.data.GoldLightningSection;
import com.application.zomato.red.data.GoldSuperShareSection;
import com.application.zomato.red.data.HeaderWithBenefitsSection;
import com.application.zomato.red.data.HeadingPlanSection;
import com.application.zomato.red.data.InfoActionSection;
import com.application.zomato.red.data.MembershipSection;
import com.application.zomato.red.data.OfferPlanSection;
import com.application.zomato.red.data.PerksSection;
import com.application.zomato.red.data.PlanSection;
import com.application.zomato.red.data.ProductShowcaseSection;
import com.application.zomato.red.data.RestaurantsPlanSection;
import com.application.zomato.red.data.SearchPlanSection;
import com.application.zomato.red.data.StorySection;
import com.application.zomato.red.data.SuspendedPlanSection;
import com.application.zomato.red.data.TabbedPlanSection;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.network.ResponseParser;

import java.io.Serializable;
import java.lang.reflect.Type;

@JsonAdapter(Sections.SectionsTypeAdapter.class)
public class Sections implements Serializable {

    /**
     * This constant is shared with the switch below, where "tutorial" is parsed into the same
     * OfferPlanSection class as "offer_section".
     */
    public static final String SECTION_TYPE_TUTORIAL = "tutorial";

    @Expose
    @SerializedName("section_type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The deserializer is declared raw, so it returns Object. The Sections that parseSection
     * builds is handed back to Gson unchanged.
     */
    public static class SectionsTypeAdapter implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {return parseSection(json, typeOfT, context);
        }

        public Sections parseSection(JsonElement json,
                                     Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jsonObject = json.getAsJsonObject();
            // The element must be a JSON object that carries "section_type". A non-object makes
            // getAsJsonObject throw IllegalStateException, and a missing key leaves get returning
            // null, so getAsString throws NullPointerException.
            String type = jsonObject.get("section_type").getAsString();
            switch (type) {
                case "header_with_benefits":
                    // Each branch parses the whole original object, section_type included, with
                    // getGson3 into the concrete class. Every target class must extend Sections
                    // for this method to compile.
                    return ResponseParser.getGson3().fromJson(jsonObject, HeaderWithBenefitsSection.class);

                case "perks":
                    return ResponseParser.getGson3().fromJson(jsonObject, PerksSection.class);

                case "faq_tags":
                    return ResponseParser.getGson3().fromJson(jsonObject, FaqPlanTagSection.class);


                case "header":
                    return ResponseParser.getGson3().fromJson(jsonObject, HeadingPlanSection.class);

                case "benefits":
                    return ResponseParser.getGson3().fromJson(jsonObject, BenefitSection.class);

                case "search":
                    return ResponseParser.getGson3().fromJson(jsonObject, SearchPlanSection.class);

                // Both plan layouts map to PlanSection. The layout can still be told apart
                // afterwards through getType.
                case "vertical_plans":
                case "horizontal_plans":

                    return ResponseParser.getGson3().fromJson(jsonObject, PlanSection.class);

               case "restaurants":
                    return ResponseParser.getGson3().fromJson(jsonObject, RestaurantsPlanSection.class);

                case "info_action":

                    return ResponseParser.getGson3().fromJson(jsonObject, InfoActionSection.class);


                case "activation_code":
                    return ResponseParser.getGson3().fromJson(jsonObject, ActivationPlanSection.class);

                // The tutorial and offer_section types share OfferPlanSection, so one model class
                // has to carry the fields of both kinds.
                case SECTION_TYPE_TUTORIAL:
                case "offer_section":
                    return ResponseParser.getGson3().fromJson(jsonObject, OfferPlanSection.class);

                case "faqs":
                    return ResponseParser.getGson3().fromJson(jsonObject, FaqPlanSection.class);

                case "suspended_state":
                    return ResponseParser.getGson3().fromJson(jsonObject, SuspendedPlanSection.class);

                case "membership":
                    return ResponseParser.getGson3().fromJson(jsonObject, MembershipSection.class);

                // Only the "view_pager_type_2" string selects the tabbed section. Any other pager
                // variant falls through to null.
                case "view_pager_type_2":

                    return ResponseParser.getGson3().fromJson(jsonObject, TabbedPlanSection.class);

                case "story":
                    return ResponseParser.getGson3().fromJson(jsonObject, StorySection.class);

                case "banner":
                    return ResponseParser.getGson3().fromJson(jsonObject, BannerSection.class);

                case "product_showcase":
                    return ResponseParser.getGson3().fromJson(jsonObject, ProductShowcaseSection.class);

                case "super_power_share":
                    return ResponseParser.getGson3().fromJson(jsonObject, GoldSuperShareSection.class);

                case "lightning":
                    return ResponseParser.getGson3().fromJson(jsonObject, GoldLightningSection.class);
            }
            // Any section_type that no case lists ends up here. Code reading a deserialized list
            // of sections must therefore expect null elements.
            return null;

        }
    }
}
