package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only subheading is bound to the subheading key; subHeading is not serialized.
 */
public class PerksSection extends Sections {

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  /**
   * Second field annotated with the json name subheading; it is transient so Gson skips it and
   * reads the key into subheading only.
   */
  @SerializedName("subheading")
  @Expose
  transient String subHeading;

  public String getSubHeading() {
    return subHeading != null ? subHeading : subheading;
  }

  public void setSubHeading(String subHeading) {
    this.subHeading = subHeading;
  }

  @SerializedName("image")
  @Expose
  private String image;


  @SerializedName("items")
  @Expose
  private List<PerksSectionItem> items = null;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public List<PerksSectionItem> getItems() {
    return items;
  }

  public void setItems(List<PerksSectionItem> items) {
    this.items = items;
  }

  public String getSubheading() {
    return subheading;
  }
}
