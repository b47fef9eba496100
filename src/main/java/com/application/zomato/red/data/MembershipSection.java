/*
 * Binds the membership card section: a profile image, a title, heading and subheading each with a
 * color string, a background color and a background image, plus a gold-image flag and progress bar
 * data. Fields are package-private, so code in the same package can read them without the getters.
 * Only bgImage lacks a setter.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;

public class MembershipSection extends Sections {

  /**
   * Takes the JSON key profile_image, while the key image goes to bgImage below; mixing the two up
   * swaps the two images.
   */
  @SerializedName("profile_image")
  @Expose
  String image;

  @SerializedName("title")
  @Expose
  String title;

  @SerializedName("title_color")
  @Expose
  String titleColor;

  @SerializedName("heading")
  @Expose
  String heading;

  @SerializedName("heading_color")
  @Expose
  String headingColor;

  @SerializedName("subheading")
  @Expose
  String subheading;

  @SerializedName("subheading_color")
  @Expose
  String subheadingColor;

  @SerializedName("background_color")
  @Expose
  String backgroundColor;

  /**
   * A primitive boolean, so it is false when the key is missing or when the JSON holds null.
   */
  @SerializedName("should_show_gold_image")
  @Expose
  boolean shouldShowGoldImage;

  /**
   * Parsed from the key progress_bar_data straight into ImageTextSnippetDataType15, so its JSON
   * shape must follow that class.
   */
  @SerializedName("progress_bar_data")
  @Expose
  ImageTextSnippetDataType15 goldUnlocksData;

  @SerializedName("image")
  @Expose
  String bgImage;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public String getHeadingColor() {
    return headingColor;
  }

  public void setHeadingColor(String headingColor) {
    this.headingColor = headingColor;
  }

  public String getSubheading() {
    return subheading;
  }

  public void setSubheading(String subheading) {
    this.subheading = subheading;
  }

  public String getSubheadingColor() {
    return subheadingColor;
  }

  public void setSubheadingColor(String subheadingColor) {
    this.subheadingColor = subheadingColor;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getTitleColor() {
    return titleColor;
  }

  public void setTitleColor(String titleColor) {
    this.titleColor = titleColor;
  }

  /**
   * Returns the same field as getShouldShowGoldImage below; the two are interchangeable.
   */
  public boolean isShouldShowGoldImage() {
    return shouldShowGoldImage;
  }

  public ImageTextSnippetDataType15 getGoldUnlocksData() {
    return goldUnlocksData;
  }

  public void setGoldUnlocksData(ImageTextSnippetDataType15 goldUnlocksData) {
    this.goldUnlocksData = goldUnlocksData;
  }

  public boolean getShouldShowGoldImage() {
    return shouldShowGoldImage;
  }

  public void setShouldShowGoldImage(boolean shouldShowGoldImage) {
    this.shouldShowGoldImage = shouldShowGoldImage;
  }

  public String getBgImage() {
    return bgImage;
  }
}
