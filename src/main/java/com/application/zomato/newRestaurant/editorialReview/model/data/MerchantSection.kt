/*
 * Gson model for a merchant's accept and reject section, holding the two button labels, a warning
 * text and an optional confirmation dialog for each button. Gson fills each field from the JSON
 * key in its annotation, and the class is Serializable so it can be put into an Intent or Bundle.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MerchantSection : Serializable {
	/**
	 * Null when the response has no dialog for this button; the activity's showDialog needs a
	 * non-null DialogData.
	 */
	@Expose
	@SerializedName("button_accept_dialog")
	var acceptButtonDialogData: DialogData? = null

	@Expose
	@SerializedName("button_reject_dialog")
	var rejectButtonDialog: DialogData? = null

	/**
	 * Keeps its empty-string default when the JSON key is absent.
	 */
	@Expose
	@SerializedName("button_accept_text")
	var acceptButtonText: String = ""

	@Expose
	@SerializedName("button_reject_text")
	var rejectButtonText: String = ""

	@Expose
	@SerializedName("warning_text")
	var warningText: String = ""

	/**
	 * Content of one confirmation dialog. Every field is nullable and is passed to the dialog
	 * builder as it is.
	 */
	class DialogData : Serializable {
		@Expose
		@SerializedName("description")
		var description: String? = null

		@Expose
		@SerializedName("negative_button_text")
		var negativeButtonText: String? = null

		@Expose
		@SerializedName("positive_button_text")
		var positiveButtonText: String? = null

		@Expose
		@SerializedName("title")
		var title: String? = null
	}
}
