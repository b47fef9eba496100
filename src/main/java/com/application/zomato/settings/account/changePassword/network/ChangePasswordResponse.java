/*
 * Gson model of the change-password reply. The activity compares status with "success" ignoring
 * case and shows message when it does not match.
 */
package com.application.zomato.settings.account.changePassword.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

	@SerializedName(value = "status")
	@Expose
	String status;

	@SerializedName(value = "message")
	@Expose
	String message;

	public String getStatus() {
		return status;
	}
	public String getMessage() {
		return message;
	}
}
