/*
 * Holds one benefit entry that Gson reads from JSON: image, heading and subheading text, a tag, a
 * CTA, a deeplink, colours for the heading, subheading and CTA, a view type and a tracking
 * identifier, all as nullable strings. equals and hashCode both use all thirteen fields, so two
 * items with the same values count as the same item in sets and maps.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BenefitSectionItem(
        @SerializedName("image")
        @Expose val image: String?,

        @SerializedName("heading")
        @Expose val heading: String?,

        @SerializedName("subheading")
        @Expose val subheading: String?,

        @SerializedName("tag_text")
        @Expose val tagText: String?,

        @SerializedName("tag_color")
        @Expose val tagColor: String?,

        @SerializedName("view_type")
        @Expose val viewType: String?,

        @SerializedName("cta_text")
        @Expose val ctaText: String?,

        @SerializedName("cta_icon")
        @Expose val ctaIcon: String?,

        @SerializedName("deeplink")
        @Expose val deeplink: String?,

        @SerializedName("heading_color")
        @Expose val headingColor: String?,

        @SerializedName("subheading_color")
        @Expose val subheadingColor: String?,

        @SerializedName("cta_color")
        @Expose val ctaColor: String?,

        @SerializedName("tracking_identifier")
        @Expose val trackingIdentifier: String?
        ) {

    /**
     * Equal only to another BenefitSectionItem whose thirteen fields all match. Kotlin == on
     * String? treats two nulls as equal, so two items with every field null are equal.
     */
    override fun equals(other: Any?): Boolean {
        //first check if this class is same instance
        if(other === this){
            return true
        }else if(other is BenefitSectionItem){
            return (image == other.image
                    && heading == other.heading
                    && subheading == other.subheading
                    && tagText == other.tagText
                    && tagColor == other.tagColor
                    && viewType == other.viewType
                    && ctaText == other.ctaText
                    && ctaIcon == other.ctaIcon
                    && deeplink == other.deeplink
                    && headingColor == other.headingColor
                    && subheadingColor == other.subheadingColor
                    && ctaColor == other.ctaColor
                    && trackingIdentifier == other.trackingIdentifier)
        }
        return false
    }

    /**
     * Folds the same thirteen fields as equals, in declaration order, as result = 31 * result +
     * hash, with null adding 0, so equal items always give equal hashes. Starting at 0 makes the
     * first step just the hash of image: if only image is set, with hash h, the result is h *
     * 31^12, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (subheading?.hashCode() ?: 0)
        result = 31 * result + (tagText?.hashCode() ?: 0)
        result = 31 * result + (tagColor?.hashCode() ?: 0)
        result = 31 * result + (viewType?.hashCode() ?: 0)
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        result = 31 * result + (ctaIcon?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + (headingColor?.hashCode() ?: 0)
        result = 31 * result + (subheadingColor?.hashCode() ?: 0)
        result = 31 * result + (ctaColor?.hashCode() ?: 0)
        result = 31 * result + (trackingIdentifier?.hashCode() ?: 0)
        return result
    }



    /**
     * Prints every field by name, and a null field prints as null.
     */
    override fun toString(): String {
        return "BenefitSectionItem(image=$image, heading=$heading, subheading=$subheading, tagText=$tagText, tagColor=$tagColor, viewType=$viewType, ctaText=$ctaText, ctaIcon=$ctaIcon, deeplink=$deeplink, headingColor=$headingColor, subheadingColor=$subheadingColor, ctaColor=$ctaColor, trackingIdentifier=$trackingIdentifier)"
    }

    /**
     * Named companion with no members of its own.
     */
    companion object BenefitSectionItemCompanion
}
