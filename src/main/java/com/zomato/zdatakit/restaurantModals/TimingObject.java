/*
 * Pairs one timing text with the days it applies to. Both are plain strings from the "timing" and
 * "days" JSON keys, with no parsing or validation here.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimingObject implements Serializable {
	
	@Expose
	@SerializedName(value = "timing")
	String timing;
	
	@Expose
	@SerializedName(value = "days")
	String days;

    public TimingObject(String timing, String days) {
        this.timing = timing;
        this.days = days;
    }

    public String getTiming() {
		return timing;
	}

	public String getDays() {
		return days;
	}
}
