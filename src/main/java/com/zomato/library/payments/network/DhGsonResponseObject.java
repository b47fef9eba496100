/*
 * Gson-mapped, serializable holder for four string values of a server response, each bound to its
 * JSON key by @SerializedName. Each field starts as an empty string, so a key missing from the
 * JSON reads back as "" rather than null. The getters and setters pass values through unchanged,
 * with no checking or decoding.
 */
package com.zomato.library.payments.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DhGsonResponseObject implements Serializable {

	@Expose
	@SerializedName("composite")
	String composite = "";

	@Expose
	@SerializedName("server_checksum")
	String serverChecksum = "";

	@Expose
	@SerializedName("secret")
	String secret = "";

	@Expose
	@SerializedName("envelope")
	String envelope = "";

	public String getComposite() {
		return composite;
	}

	public void setComposite(String composite) {
		this.composite = composite;
	}

	public String getServerChecksum() {
		return serverChecksum;
	}

	public void setServerChecksum(String serverChecksum) {
		this.serverChecksum = serverChecksum;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getEnvelope() {
		return envelope;
	}

	public void setEnvelope(String envelope) {
		this.envelope = envelope;
	}

}
