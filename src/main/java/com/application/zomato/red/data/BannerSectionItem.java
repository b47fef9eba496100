/*
 * Binds one banner item: String image, deeplink and tracking data with setters, plus a title and
 * subtitle as TextData and a button as ButtonData. These last three have getters only and get
 * their values when Gson parses the JSON.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.text.TextData;

import java.io.Serializable;

public class BannerSectionItem implements Serializable {

  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("deeplink")
  @Expose
  private String deeplink;

  @SerializedName("title")
  @Expose
  private TextData title;

  @SerializedName("button")
  @Expose
  private ButtonData buttonData;

  @SerializedName("subtitle")
  @Expose
  private TextData subTitle;

  public TextData getSubTitle() {
    return subTitle;
  }

  public ButtonData getButtonData() {
    return buttonData;
  }

  /**
   * Declared after the getters above, but Gson binds by field and annotation, so its position in
   * the class changes nothing.
   */
  @SerializedName("tracking_data")
  @Expose
  private String trackingData;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getDeeplink() {
    return deeplink;
  }

  public void setDeeplink(String deeplink) {
    this.deeplink = deeplink;
  }

  public String getTrackingData() {
    return trackingData;
  }

  public void setTrackingData(String trackingData) {
    this.trackingData = trackingData;
  }

  public TextData getTitle() {
    return title;
  }
}
