/*
 * Maps one section item's type string to the recycler-view data built for it. An if-else chain
 * compares the type against each SectionItemTypes constant and hands the item, cast to the class
 * that type implies, to the matching RestaurantSectionCurator.RvBuilder method. Depending on the
 * branch, the builder also gets the meta-data holder, the restaurant, the owning section model,
 * the shared rendererDataList or the full list of sections. The private helper hasUserReview turns
 * the restaurant's meta-data into a flag for the rating, review and tag-pill builders. A type that
 * matches no constant yields null.
 */
package com.application.zomato.newRestaurant.curators.reviews

import com.application.zomato.newRestaurant.curators.RestaurantSectionCurator
import com.application.zomato.newRestaurant.models.data.v14.DailyMenuItem
import com.application.zomato.newRestaurant.models.data.v14.DeepLinkButtonData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAddressSectionItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMenuSectionModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantPostItemData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantRatingResetData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantSnippetResponseDataWrapper
import com.application.zomato.newRestaurant.models.data.v14.RestaurantVideoData
import com.application.zomato.newRestaurant.models.data.v14.ReviewSectionItemData
import com.application.zomato.newRestaurant.models.data.v14.TextMenuItem
import com.application.zomato.newRestaurant.models.data.v14.TitleSubtitleModel
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.application.zomato.newRestaurant.models.models_v14.RestaurantSectionBookingItemData
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemData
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

    /**
     * The factory lives in the companion, so callers use
     * RestaurantSectionRenderFactory.createRenderData without creating an instance.
     */
    companion object {
        /**
         * Returns whatever the chosen builder returns, or null when type matches no branch. The
         * first matching branch wins. rendererDataList and sections are passed by reference, so
         * any builder that receives them works on the caller's own lists.
         */
        fun createRenderData(
            type: String,
            sectionData: BaseRestaurantSectionItemData,
            holder: RestaurantMetaDataHolder?,
            restaurant: Restaurant?,
            restaurantSectionModel: RestaurantSectionModel,
            rendererDataList: ArrayList<UniversalRvData>,
            sections: List<RestaurantSectionModel>): UniversalRvData? {

            // Each test compares against the type string of a SectionItemTypes constant, so the
            // incoming type must equal it exactly, case included. For example, a header reaches
            // buildRestaurantHeader only when type equals TYPE_RES_HEADER.type.
            return if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type) {
                // Every cast uses as?, so data of the wrong class becomes null instead of throwing
                // ClassCastException, and the builder receives that null. Generic casts such as
                // RestaurantSectionMultipleItemData<UserActionButton> check only the raw class at
                // run time, because type arguments are erased.
                RestaurantSectionCurator.RvBuilder.buildRestaurantHeader(sectionData as? RestaurantHeaderData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HORIZONTAL_ICON_LIST.type) {
                RestaurantSectionCurator.RvBuilder.buildUserActionBar(sectionData as? RestaurantSectionMultipleItemData<UserActionButton>, holder)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CONTACT_MAP.type) {
                // The address builder also receives the restaurant, which may be null.
                RestaurantSectionCurator.RvBuilder.buildAddress(sectionData as? RestaurantSectionSingleItemData<RestaurantAddressSectionItemData>, restaurant)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ADD_PHOTO.type) {
                RestaurantSectionCurator.RvBuilder.buildAddPhotoButton(sectionData as? RestaurantAddPhotoSectionButtonModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_BUTTON_DEEPLINK.type) {
                // The deep-link button is built with the owning section model as well as its data.
                RestaurantSectionCurator.RvBuilder.buildDeepLinkButton(sectionData as? RestaurantSectionSingleItemData<DeepLinkButtonData>, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_IMAGE_MENU.type) {
                // From here on, builders given rendererDataList receive the caller's list itself,
                // not a copy.
                RestaurantSectionCurator.RvBuilder.buildMenuSections(sectionData as? RestaurantSectionMultipleItemData<RestaurantMenuSectionModel>, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_SIMILAR_RES_LIST.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.DETAILS_BELOW_CARDS_LIST.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_GENERIC_SNIPPET_ITEM_TYPE.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.DETAILS_ON_CARDS_LIST.type) {
                // Four item types share this branch and one builder, which is also given the
                // section's type. The !! means a section whose sectionType is null throws
                // NullPointerException here rather than returning null.
                RestaurantSectionCurator.RvBuilder
                    .buildSnippet(sectionData as? RestaurantSectionSingleItemData<RestaurantSnippetResponseDataWrapper>,
                        rendererDataList, restaurantSectionModel.sectionType!!)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DEEPLINK_GRID.type) {
                RestaurantSectionCurator.RvBuilder.buildCoreFeatures(sectionData as? CoreFeaturesGridModel,
                    rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_RESET.type) {
                // The rating builder gets the flag from hasUserReview, computed from the
                // restaurant's meta-data. A null restaurant gives false.
                RestaurantSectionCurator.RvBuilder.buildRating(
                    sectionData as? RestaurantSectionSingleItemData<RestaurantRatingResetData>,
                    holder, hasUserReview(restaurant?.metaData))
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_LIST.type) {
                RestaurantSectionCurator.RvBuilder.buildTitleSubtitles(
                    sectionData as? RestaurantSectionMultipleItemData<TitleSubtitleModel>, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DAILY_MENU_ITEMS_LIST.type) {
                RestaurantSectionCurator.RvBuilder.addDailyMenu(
                    sectionData as? RestaurantSectionSingleItemData<DailyMenuItem>, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TEXT_MENU_ITEMS_LIST.type) {
                RestaurantSectionCurator.RvBuilder.addTextMenu(
                    sectionData as? RestaurantSectionMultipleItemData<TextMenuItem>, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_PARAGRAPH.type) {
                // Paragraph data is built with the owning section model rather than the renderer
                // list.
                RestaurantSectionCurator.RvBuilder.buildParagraph(
                    sectionData as? ParagraphData, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HORIZONTAL_BUTTON_DEEPLINK_LIST.type) {
                RestaurantSectionCurator.RvBuilder.buildDeepLinkButtonList(
                    sectionData as? DeepLinkButtonListData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type) {
                // Icon labels, like the title-description, CFT, post, event and alert branches
                // below, receive the shared list along with their data.
                RestaurantSectionCurator.RvBuilder.buildIconLabels(sectionData as? RestaurantIconLabelListModel, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_DESCRIPTION_LIST.type) {
                RestaurantSectionCurator.RvBuilder.buildTitleDescriptionList(
                    sectionData as? RestaurantTitleDescriptionListModel, rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_DESCRIPTION_BUTTON.type) {
                RestaurantSectionCurator.RvBuilder.buildTitleDescriptionButton(
                    sectionData as? RestaurantTitleDescriptionButtonModel,
                    rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_PHONE.type) {
                RestaurantSectionCurator.RvBuilder.buildFunctionBooking(
                    sectionData as? FunctionBookingData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CFT_DETAILS.type) {
                RestaurantSectionCurator.RvBuilder.buildCftDetails(
                    sectionData as? CFTDetailsData, rendererDataList)
            }  else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_TAGS_DATE_IMAGE.type) {
                RestaurantSectionCurator.RvBuilder.buildPostItems(
                    sectionData as? RestaurantSectionSingleItemData<RestaurantPostItemData>, rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_DATE.type) {
                RestaurantSectionCurator.RvBuilder.buildEvents(
                    sectionData as? RestaurantSectionSingleItemData<RestaurantEventItemData>, rendererDataList, restaurantSectionModel)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION_INACTIVE.type) {
                RestaurantSectionCurator.RvBuilder.buildInactiveOrder(
                    sectionData as? InActiveStateOrderData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ORDER_ITEM_ACTION_ACTIVE.type) {
                RestaurantSectionCurator.RvBuilder.buildActiveOrder(
                    sectionData as? ActiveStateOrderData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_ACTION_BUTTON.type) {
                RestaurantSectionCurator.RvBuilder.buildTitleSubtitleButton(
                    sectionData as? RestaurantSectionSingleItemData<TitleSubtitleButtonData>)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ACTION_CARD.type) {
                // Unlike the snippet branch, the section type is passed without !!, so a null
                // sectionType reaches buildActionCard as null.
                RestaurantSectionCurator.RvBuilder.buildActionCard(sectionData as? BaseActionCardData, rendererDataList, holder, restaurantSectionModel.sectionType)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_LIST.type) {
                // sectionData is passed uncast, as its base type, so this branch does no class
                // check.
                RestaurantSectionCurator.RvBuilder.buildRestaurantPost(sectionData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_DATE_SLOTS.type) {
                // Table booking is always built with a literal true second argument in this
                // factory.
                RestaurantSectionCurator.RvBuilder.buildTableBooking(
                    sectionData as? RestaurantSectionSingleItemData<TableBookingItemData>, true)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_BG_IMAGE.type) {
                RestaurantSectionCurator.RvBuilder.buildResStatus(
                    sectionData as? ResStatusDetailsData)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TITLE_SUBTITLE_IMAGE_ALERT_LIST.type) {
                RestaurantSectionCurator.RvBuilder.buildTitleSubtitleAlert(
                    sectionData as? TitleSubtitleImageAlertData, rendererDataList)
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_VIDEO_HORIZONTAL_LIST.type) {
                // Only the restaurant id is taken from the holder, and a null holder passes a null
                // id.
                RestaurantSectionCurator.RvBuilder.buildVideos(
                    sectionData as? RestaurantSectionMultipleItemData<RestaurantVideoData>, holder?.resId)
            }  else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_REVIEW_DETAILS.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_META_DETAILS.type ||
                type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_HIGHLIGHTED_REVIEWS.type) {
                // Three item types share the reviews builder. It alone receives the full sections
                // list, along with the holder and the user-review flag.
                RestaurantSectionCurator.RvBuilder.buildReviews(
                    sectionData as? RestaurantSectionSingleItemData<ReviewSectionItemData>, rendererDataList, holder, sections, hasUserReview(restaurant?.metaData))
            } else if(type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_UPCOMING_BOOKING_ITEM.type) {
                RestaurantSectionCurator.RvBuilder.buildSectionBooking(
                    sectionData as? RestaurantSectionSingleItemData<RestaurantSectionBookingItemData>)
            } else if (type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TAGS_PILLS.type) {
                // Tag pills get the section type and the user-review flag. A type matched by
                // neither this branch nor an earlier one falls to the final else, and the factory
                // returns null.
                RestaurantSectionCurator.RvBuilder.buildTagPills(sectionData as? ResturantSectionTagPillsData, restaurantSectionModel.sectionType, rendererDataList, hasUserReview(restaurant?.metaData))
            }
            else null
        }

        /**
         * Maps a missing restaurant, missing meta-data or missing userReviewId to Int.MIN_VALUE,
         * then rejects both that value and zero. For example, userReviewId 42 gives true, while
         * null or 0 gives false. A real id equal to Int.MIN_VALUE would also read as false.
         */
        private fun hasUserReview(data: RestaurantMetaData?): Boolean {
            val userReviewId = data?.userReviewId ?: Int.MIN_VALUE
            return userReviewId != Int.MIN_VALUE && userReviewId != 0
        }
    }
}
