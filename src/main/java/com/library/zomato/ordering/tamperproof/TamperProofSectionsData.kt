/*
 * Gson model for one section row. Its type string picks the subtitle color in SectionRenderer and
 * which image the layout may show.
 */
package com.library.zomato.ordering.tamperproof

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class TamperProofSectionsData(
	@SerializedName("image") @Expose val image: String,
	@SerializedName("subtitle") @Expose val subtitle: String,
	@SerializedName("title") @Expose val title: String,
	@SerializedName("type") @Expose val sectionType :String) : UniversalRvData {

	companion object{
		const val SECTION_TYPE_FOODGRADE = "FoodGrade"
		const val SECTION_TYPE_INTRO = "Intro"
		const val SECTION_TYPE_QA = "QA"
		const val SECTION_TYPE_DESCRIPTION = "Description"
	}

	/**
	 * True only for type "Intro" with a non-empty image. The comparison is case-sensitive, so
	 * "intro" gives false.
	 */
	fun shouldShowBigImage() = sectionType.equals(SECTION_TYPE_INTRO) && !TextUtils.isEmpty(image)

	fun shouldShowSmallImage() = sectionType.equals(SECTION_TYPE_FOODGRADE) && !TextUtils.isEmpty(image)
}
