/*
 * Carries a list of CrystalSectionVisibility entries, each telling whether one identified section
 * should be hidden.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateSectionVisibilityAction(
        @Expose
        @SerializedName("sections")
        val sectionVisibilityList: List<CrystalSectionVisibility>
)
