package com.application.zomato.newRestaurant.curators.reviews

import com.application.zomato.newRestaurant.curators.RestaurantSectionConverter
import com.application.zomato.newRestaurant.models.data.v14.ActiveStateOrderData
import com.application.zomato.newRestaurant.models.data.v14.CFTDetailsData
import com.application.zomato.newRestaurant.models.data.v14.DeepLinkButtonListData
import com.application.zomato.newRestaurant.models.data.v14.FunctionBookingData
import com.application.zomato.newRestaurant.models.data.v14.InActiveStateOrderData
import com.application.zomato.newRestaurant.models.data.v14.ParagraphData
import com.application.zomato.newRestaurant.models.data.v14.Restaurant
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAddPhotoSectionButtonModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantIconLabelListModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.newRestaurant.models.data.v14.RestaurantTitleDescriptionButtonModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantTitleDescriptionListModel
import com.application.zomato.newRestaurant.models.data.v14.ResturantSectionTagPillsData
import com.application.zomato.newRestaurant.models.data.v14.TitleSubtitleImageAlertData
import com.application.zomato.newRestaurant.models.models_v14.ResStatusDetailsData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseActionCardData
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.CoreFeaturesGridModel
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantSectionRenderFactory {

    companion object {
        /**
         * Maps one section item to its recycler row by its type string. rendererDataList is the
         * list being built, handed on to builders that need the rows already produced; sections is
         * the whole page, used only by the review branch.
         */
        fun createRenderData(
            type: String,
            sectionData: BaseRestaurantSectionItemData,
            holder: RestaurantMetaDataHolder?,
            restaurant: Restaurant?,
            restaurantSectionModel: RestaurantSectionModel,
            rendererDataList: ArrayList<UniversalRvData>,
            sections: List<RestaurantSectionModel>): UniversalRvData? {

            // Matching is by exact string equality on the item type, tested in order; the first
            // match wins, and an unknown type yields null so the caller can skip the item.
            return if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type) {
                // Every branch uses a safe cast, so a sectionData whose class does not fit its
                // type string reaches the builder as null instead of throwing.
                RestaurantSectionConverter.RvBuilder.getRestaurantHeaderRenderData(sectionData as? RestaurantHeaderData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HORIZONTAL_ICON_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getRestaurantFeatureRenderData(sectionData as? RestaurantSectionMultipleItemData, holder)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CONTACT_MAP.type) {
                RestaurantSectionConverter.RvBuilder.getContactMapRenderData(sectionData as? RestaurantSectionSingleItemData, restaurant)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ADD_PHOTO.type) {
                RestaurantSectionConverter.RvBuilder.getAddPhotoRenderData(sectionData as? RestaurantAddPhotoSectionButtonModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_BUTTON_DEEPLINK.type) {
                RestaurantSectionConverter.RvBuilder.getDeepLinkRenderData(sectionData as? RestaurantSectionSingleItemData, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_IMAGE_MENU.type) {
                RestaurantSectionConverter.RvBuilder.getImageMenuRenderData(sectionData as? RestaurantSectionMultipleItemData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_SIMILAR_RES_LIST.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.DETAILS_BELOW_CARDS_LIST.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_GENERIC_SNIPPET_ITEM_TYPE.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.DETAILS_ON_CARDS_LIST.type) {
                RestaurantSectionConverter.RvBuilder
                    .getResListSnippetRenderData(sectionData as? RestaurantSectionSingleItemData,
                        rendererDataList, restaurantSectionModel.sectionType!!)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DEEPLINK_GRID.type) {
                RestaurantSectionConverter.RvBuilder.getCoreFeaturesGridData(sectionData as? CoreFeaturesGridModel,
                    rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_RESET.type) {
                // Whether the current user has a review is worked out here from the restaurant
                // metadata, not read from the item.
                RestaurantSectionConverter.RvBuilder.getRatingItemRenderData(
                    sectionData as? RestaurantSectionSingleItemData,
                    holder, hasUserReview(restaurant?.metaData))
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getHorizontalTitleSubtitleListRenderData(
                    sectionData as? RestaurantSectionMultipleItemData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DAILY_MENU_ITEMS_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getDailyMenuRenderData(
                    sectionData as? RestaurantSectionSingleItemData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TEXT_MENU_ITEMS_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getTextMenuRenderData(
                    sectionData as? RestaurantSectionMultipleItemData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_PARAGRAPH.type) {
                RestaurantSectionConverter.RvBuilder.getParagraphRenderData(
                    sectionData as? ParagraphData, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HORIZONTAL_BUTTON_DEEPLINK_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getDeepLinkButtonListRenderData(
                    sectionData as? DeepLinkButtonListData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getIconLabelListRenderData(sectionData as? RestaurantIconLabelListModel, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_DESCRIPTION_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getTitleDescriptionListRenderData(
                    sectionData as? RestaurantTitleDescriptionListModel, rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_DESCRIPTION_BUTTON.type) {
                RestaurantSectionConverter.RvBuilder.getTitleDescriptionButtonRenderData(
                    sectionData as? RestaurantTitleDescriptionButtonModel,
                    rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_PHONE.type) {
                RestaurantSectionConverter.RvBuilder.getFunctionBookingRenderData(
                    sectionData as? FunctionBookingData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CFT_DETAILS.type) {
                RestaurantSectionConverter.RvBuilder.getCFTDetailsRendererData(
                    sectionData as? CFTDetailsData, rendererDataList)
            }  else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_TAGS_DATE_IMAGE.type) {
                RestaurantSectionConverter.RvBuilder.getTitleTagsDateImageRenderData(
                    sectionData as? RestaurantSectionSingleItemData, rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_DATE.type) {
                RestaurantSectionConverter.RvBuilder.getTitleTagsDateRenderData(
                    sectionData as? RestaurantSectionSingleItemData, rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION_INACTIVE.type) {
                RestaurantSectionConverter.RvBuilder.getInActiveOrderRenderData(
                    sectionData as? InActiveStateOrderData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION_ACTIVE.type) {
                RestaurantSectionConverter.RvBuilder.getActiveOrderRenderData(
                    sectionData as? ActiveStateOrderData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_ACTION_BUTTON.type) {
                RestaurantSectionConverter.RvBuilder.getTitleSubtitleLinkData(
                    sectionData as? RestaurantSectionSingleItemData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ACTION_CARD.type) {
                RestaurantSectionConverter.RvBuilder.getActionCardRenderData(sectionData as? BaseActionCardData, rendererDataList, holder, restaurantSectionModel.sectionType)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_LIST.type) {
                // This builder takes sectionData without a cast, so it receives the item whatever
                // its class.
                RestaurantSectionConverter.RvBuilder.getTitleTagListRenderData(sectionData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_DATE_SLOTS.type) {
                RestaurantSectionConverter.RvBuilder.getTitleSubtitleLabelListRenderData(
                    sectionData as? RestaurantSectionSingleItemData, true)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_BG_IMAGE.type) {
                RestaurantSectionConverter.RvBuilder.getTitleSubtitleBgImageRenderData(
                    sectionData as? ResStatusDetailsData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_IMAGE_ALERT_LIST.type) {
                RestaurantSectionConverter.RvBuilder.getTitleSubtitleImageAlertRenderData(
                    sectionData as? TitleSubtitleImageAlertData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_VIDEO_HORIZONTAL_LIST.type) {
                // A null holder gives a null resId here, not an exception.
                RestaurantSectionConverter.RvBuilder.getVideosDataRenderer(
                    sectionData as? RestaurantSectionMultipleItemData, holder?.resId)
            }  else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_REVIEW_DETAILS.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_META_DETAILS.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HIGHLIGHTED_REVIEWS.type) {
                RestaurantSectionConverter.RvBuilder.getReviewRenderData(
                    sectionData as? RestaurantSectionSingleItemData, rendererDataList, holder, sections, hasUserReview(restaurant?.metaData))
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_UPCOMING_BOOKING_ITEM.type) {
                RestaurantSectionConverter.RvBuilder.getGoldBenefitsItemRenderData(
                    sectionData as? RestaurantSectionSingleItemData)
            } else if (type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TAGS_PILLS.type) {
                RestaurantSectionConverter.RvBuilder.getResTagPillsData(sectionData as? ResturantSectionTagPillsData, restaurantSectionModel.sectionType, rendererDataList, hasUserReview(restaurant?.metaData))
            }
            else null
        }

        private fun hasUserReview(data: RestaurantMetaData?): Boolean {
            // A missing metadata object or review id maps to Int.MIN_VALUE, so null and absent
            // both count as "no review".
            val userReviewId = data?.userReviewId ?: Int.MIN_VALUE
            // Zero is also treated as no review; any other value, negative ones included, counts
            // as the user having reviewed.
            return userReviewId != Int.MIN_VALUE && userReviewId != 0
        }
    }
}
