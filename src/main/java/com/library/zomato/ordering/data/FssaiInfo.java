/*
 * FssaiInfo is a read-only Gson model holding an image and a text string, both null when their
 * keys are missing.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FssaiInfo implements Serializable {

  @Expose @SerializedName("image")
  String image;

  @Expose @SerializedName("text")
  String text;

  public String getText() {
    return text;
  }

  public String getImage() {
    return image;
  }
}
