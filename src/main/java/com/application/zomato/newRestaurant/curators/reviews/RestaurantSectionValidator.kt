/*
 * Decides whether restaurant sections get rendered, judging each by its type string and its items.
 * addSectionIfRenderable filters one section and adds a placeholder to the render list for some
 * empty ones. areNeighboursRenderable and isRenderableSectionType reject ads and a fixed set of
 * main section types. The checks keep no state of their own.
 */
package com.application.zomato.newRestaurant.curators.reviews

import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.lib.organisms.snippets.helper.DummyViewData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantSectionValidator {

    companion object {

       /**
        * Returns true for a null list. Otherwise it checks currentSection and list[index + 1],
        * treating a null sectionType or a missing next element as valid. For example, a next
        * section of type RES_ABOUT makes the result false.
        */
       fun areNeighboursRenderable(list: List<RestaurantSectionModel>?,
                                index: Int,
                                currentSection: RestaurantSectionModel,
                                supportCommonUserReview: Boolean): Boolean {
            list?.apply {
                val currentSectionValid = currentSection.sectionType?.let { isRenderableSectionType(it,supportCommonUserReview) } ?: true

                val leftNeighbourSectionValid = if(this.size > index + 1) {
                    this[index + 1].sectionType?.let { isRenderableSectionType(it,supportCommonUserReview) } ?: true
                } else true

                return currentSectionValid && leftNeighbourSectionValid
            }
            return true
        }

        fun addSectionIfRenderable(restaurantSectionModel: RestaurantSectionModel,
                                   renderList: ArrayList<UniversalRvData>): Boolean {


            // The first matching case decides. RES_OBP is rejected first. Next, an empty ads-like
            // section adds a placeholder yet still returns false. Then a typed section with no
            // items is rejected. Finally, any item with a missing or unknown type rejects the
            // whole section.
            return when {
                restaurantSectionModel.sectionType == "RES_OBP" -> {
                    return false
                }

                hasAdsLikeSection(restaurantSectionModel) -> {
                    renderList.add(
                        DummyViewData(placeHolderType = restaurantSectionModel.sectionType!!)
                    )
                    false
                }

                restaurantSectionModel.sectionType?.isNotEmpty() == true && ListUtils.isEmpty(restaurantSectionModel.sectionItems) -> false

                // With null sectionItems, the any call is skipped and the comparison with true
                // fails, so such a section returns true. The !! runs only after isNullOrEmpty has
                // ruled out null.
                restaurantSectionModel.sectionItems?.any { sectionItem ->
                    sectionItem?.type.isNullOrEmpty() ||
                            !BaseRestaurantSectionItemData.Companion.isAValidType(sectionItem?.type!!)
                } == true -> {
                    return false
                }

                else -> {
                    return true
                }
            }
       }

        fun isMainSectionType(sectionType: String?, supportCommonUserReview: Boolean): Boolean {
            return sectionType == "RES_GOLD" ||
                    sectionType == "RES_ABOUT" ||
                    sectionType == "RES_DAILY_MENU" ||
                    sectionType == "RES_ORDER" ||
                    sectionType == "RES_TAKEAWAY" ||
                    sectionType == "RES_TABLE_RESERVATION"
        }

        fun isGenericSnippet(sectionType: String?): Boolean {
            return sectionType == "RES_GENERIC_SNIPPET"
        }

        fun isRenderableSectionType(sectionType: String, supportCommonUserReview: Boolean = false): Boolean {
            // For example, RES_ADS and RES_GOLD give false, while RES_GENERIC_SNIPPET gives true.
            return !sectionType.contentEquals("RES_ADS") && !isMainSectionType(sectionType, supportCommonUserReview)
        }


        // Sections of these types without items are shown as a placeholder view
        private fun hasAdsLikeSection(restaurantSectionModel: RestaurantSectionModel): Boolean {
            val noSectionItems  =  ListUtils.isEmpty(restaurantSectionModel.sectionItems)
            return restaurantSectionModel.sectionType == "RES_ADS" && noSectionItems ||
                    restaurantSectionModel.sectionType == "RES_RATING_META" && noSectionItems ||
                    restaurantSectionModel.sectionType ==
                    "RES_HIGHLIGHT_REVIEW" && noSectionItems ||
                    restaurantSectionModel.sectionType ==
                    "RES_REVIEWS_TAGS" && noSectionItems ||
                    restaurantSectionModel.sectionType ==
                    "RES_COLLECTION" && noSectionItems

        }
    }
}
