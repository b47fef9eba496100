/*
 * Maps a section-item type string from a restaurant page payload to the reflected Java Type that
 * Gson should deserialize that item into. getTypeToken compares the string against the type values
 * of BaseRestaurantSectionItemData.SectionItemTypes and, on a match, builds one of the nested
 * TypeToken subclasses and returns its type, while an unmatched string gives null. The nested
 * subclasses are needed because Gson recovers a generic type such as
 * RestaurantSectionSingleItemData<CarouselData> from the superclass of a TypeToken subclass, which
 * a plain class literal would lose to erasure. The class holds no state, so calls can be made in
 * any order.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.application.zomato.newRestaurant.models.models_v14.RestaurantSectionBookingItemData
import com.application.zomato.newRestaurant.models.models_v14.ResStatusDetailsData
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseActionCardData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderInactiveStateItemData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemData
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.CarouselData
import com.library.zomato.ordering.restaurant.data.CoreFeaturesGridModel
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.library.zomato.ordering.restaurant.data.TypeTokenProvider
import java.lang.reflect.Type

/**
 * For a given input string the returned Type is always equal across calls, though a fresh token
 * object is built on each call.
 */
class SectionItemTypeTokenProvider: TypeTokenProvider {

    /**
     * Matching is exact String equality on each constant's type value, so a difference in case or
     * whitespace falls through to null. Example: the string held by TYPE_CAROUSEL returns the
     * parameterized type RestaurantSectionSingleItemData<CarouselData>, while TYPE_RES_HEADER
     * returns the plain class RestaurantHeaderData.
     */
    override fun getTypeToken(sectionItemType: String): Type? {
        // Branches are tested top to bottom and the first equal value wins, so if two
        // SectionItemTypes constants carried the same string only the earlier branch would be
        // reached; any string matching no branch ends in the else branch and returns null.
        return when(sectionItemType) {
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CAROUSEL.type -> CarouselSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type -> ResHeaderTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HORIZONTAL_ICON_LIST.type -> HorizontalIconListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DEEPLINK_GRID.type -> CoreFeaturesGridTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_IMAGE_MENU.type -> MenuSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CONTACT_MAP.type -> AddressSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_BUTTON_DEEPLINK.type -> DeepLinkButtonSectionTypeToken().type
            // These four type strings share one payload shape, so each of them is parsed as
            // RestaurantSectionSingleItemData wrapping RestaurantSnippetResponseDataWrapper;
            // another snippet-like type only needs one more value in this list.
            BaseRestaurantSectionItemData.SectionItemTypes.DETAILS_BELOW_CARDS_LIST.type,
                BaseRestaurantSectionItemData.SectionItemTypes.DETAILS_ON_CARDS_LIST.type,
                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_GENERIC_SNIPPET_ITEM_TYPE.type,
                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_SIMILAR_RES_LIST.type-> SnippetSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ADD_PHOTO.type -> AddPhotoButtonTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_VIDEO_HORIZONTAL_LIST.type -> VideoListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_PARAGRAPH.type -> ParagraphTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_RESET.type -> RatingResetTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HORIZONTAL_BUTTON_DEEPLINK_LIST.type -> DeepLinkButtonListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_LIST.type -> TitleSubtitleListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DAILY_MENU_ITEMS_LIST.type -> DailyMenuItemsTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type -> IconLabelListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_DESCRIPTION_LIST.type -> TitleDescriptionListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_DESCRIPTION_BUTTON.type -> TitleDescriptionButtonTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_PHONE.type -> FunctionBookingTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CFT_DETAILS.type -> CftDetailsTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_DATE.type -> PostSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_TAGS_DATE_IMAGE.type -> EventSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION_INACTIVE.type -> InactiveOrderTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION_ACTIVE.type -> ActiveOrderTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_ACTION_BUTTON.type -> TitleSubtitleButtonTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ACTION_CARD.type-> ActionCardTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_LIST.type -> PostListTypeToken().type
            // Distinct from TYPE_ORDER_ITEM_ACTION_INACTIVE above: this string yields
            // OrderInactiveStateItemData, the other yields InActiveStateOrderData, so the two
            // strings are not interchangeable.
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION.type -> OrderInactiveItemTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TEXT_MENU_ITEMS_LIST.type -> TextMenuListTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_DATE_SLOTS.type -> TableBookingTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_BG_IMAGE.type -> ResStatusDetailsTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_IMAGE_ALERT_LIST.type -> TitleSubtitleImageAlertTypeToken().type
            // Review details, rating meta details and highlighted reviews are all parsed into the
            // same RestaurantSectionSingleItemData<ReviewSectionItemData> type.
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_REVIEW_DETAILS.type,
                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_META_DETAILS.type,
                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HIGHLIGHTED_REVIEWS.type -> ReviewSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_UPCOMING_BOOKING_ITEM.type -> BookingSectionTypeToken().type
            BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TAGS_PILLS.type -> TagPillsTypeToken().type
            else -> null
        }
    }

    /**
     * Each token subclass fixes its type argument at compile time, and Gson reads it from the
     * generic superclass, so the returned Type keeps nested arguments such as the CarouselData
     * inside RestaurantSectionSingleItemData. Removing a subclass or changing its argument changes
     * the model that every matching section is parsed into.
     */
    class CarouselSectionTypeToken: TypeToken<RestaurantSectionSingleItemData<CarouselData>>()
    class ResHeaderTypeToken: TypeToken<RestaurantHeaderData>()
    class CoreFeaturesGridTypeToken : TypeToken<CoreFeaturesGridModel>()
    /**
     * The wrapper chosen in each token, Multiple or Single, has to match the JSON the section
     * carries, since Gson builds exactly the type it is given.
     */
    class MenuSectionTypeToken : TypeToken<RestaurantSectionMultipleItemData<RestaurantMenuSectionModel>>()
    class AddressSectionTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantAddressSectionItemData>>()
    class DeepLinkButtonSectionTypeToken : TypeToken<RestaurantSectionSingleItemData<DeepLinkButtonData>>()
    class SnippetSectionTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantSnippetResponseDataWrapper>>()
    class AddPhotoButtonTypeToken : TypeToken<RestaurantAddPhotoSectionButtonModel>()
    class VideoListTypeToken : TypeToken<RestaurantSectionMultipleItemData<RestaurantVideoData>>()
    class ParagraphTypeToken : TypeToken<ParagraphData>()
    class RatingResetTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantRatingResetData>>()
    class DeepLinkButtonListTypeToken : TypeToken<DeepLinkButtonListData>()
    class TitleSubtitleListTypeToken : TypeToken<RestaurantSectionMultipleItemData<TitleSubtitleModel>>()
    class DailyMenuItemsTypeToken : TypeToken<RestaurantSectionSingleItemData<DailyMenuItem>>()
    class IconLabelListTypeToken : TypeToken<RestaurantIconLabelListModel>()
    class TitleDescriptionListTypeToken : TypeToken<RestaurantTitleDescriptionListModel>()
    class TitleDescriptionButtonTypeToken : TypeToken<RestaurantTitleDescriptionButtonModel>()
    class FunctionBookingTypeToken : TypeToken<FunctionBookingData>()
    class CftDetailsTypeToken : TypeToken<CFTDetailsData>()
    class PostSectionTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantPostItemData>>()
    class EventSectionTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantEventItemData>>()
    class InactiveOrderTypeToken : TypeToken<InActiveStateOrderData>()
    /**
     * Active and inactive order states resolve to separate models, ActiveStateOrderData and
     * InActiveStateOrderData, chosen only by which type string arrived.
     */
    class ActiveOrderTypeToken : TypeToken<ActiveStateOrderData>()
    class TitleSubtitleButtonTypeToken : TypeToken<RestaurantSectionSingleItemData<TitleSubtitleButtonData>>()
    class ActionCardTypeToken : TypeToken<BaseActionCardData>()
    class PostListTypeToken : TypeToken<RestaurantSectionMultipleItemData<RestaurantPostItemData>>()
    class OrderInactiveItemTypeToken: TypeToken<OrderInactiveStateItemData>()
    class TextMenuListTypeToken : TypeToken<RestaurantSectionMultipleItemData<TextMenuItem>>()
    /**
     * Declared apart from the others, yet TYPE_HORIZONTAL_ICON_LIST resolves to this token and
     * yields RestaurantSectionMultipleItemData<UserActionButton>.
     */
    class HorizontalIconListTypeToken : TypeToken<RestaurantSectionMultipleItemData<UserActionButton>>()
    class TableBookingTypeToken : TypeToken<RestaurantSectionSingleItemData<TableBookingItemData>>()
    class ResStatusDetailsTypeToken : TypeToken<ResStatusDetailsData>()
    class TitleSubtitleImageAlertTypeToken : TypeToken<TitleSubtitleImageAlertData>()
    class ReviewSectionTypeToken : TypeToken<RestaurantSectionSingleItemData<ReviewSectionItemData>>()
    class BookingSectionTypeToken: TypeToken<RestaurantSectionSingleItemData<RestaurantSectionBookingItemData>>()
    /**
     * Like ResHeaderTypeToken and the other unwrapped tokens, this yields the data class itself
     * with no section wrapper around it.
     */
    class TagPillsTypeToken: TypeToken<ResturantSectionTagPillsData>()
}
