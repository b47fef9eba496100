/*
 * Gson-mapped, serializable holder for one integer read from its JSON key, which stays 0 when that
 * key is absent.
 */
package com.zomato.library.payments.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AsdfasdfResponseObject implements Serializable {
	@Expose
	@SerializedName("nxj")
	int nxj = 0;

	public int getNxj() {
		return nxj;
	}

	public void setNxj(int nxj) {
		this.nxj = nxj;
	}
}
