package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;

import java.io.Serializable;

/**
 * The server's answer for an unlocked gold visit: the visit's page and, when the membership shows
 * its unlock progress, the gold unlocks snippet.
 */
public class UnlockedPageWrapper implements Serializable {

  @SerializedName("unlocked_page")
  @Expose
  private UnlockedPageData unlockedPageData;

  /**
   * Null when the membership does not show its unlock progress. The visit page does not depend on
   * it.
   */
  @SerializedName("gold_unlocks_data")
  @Expose
  private ImageTextSnippetDataType15 goldUnlocksData;

  public UnlockedPageData getUnlockedPageData() {
    return unlockedPageData;
  }

  public ImageTextSnippetDataType15 getGoldUnlocksData() {
    return goldUnlocksData;
  }

  /**
   * Unwraps the "response" object. getResponse returns null when the body lacks that key.
   */
  public static class Container implements Serializable {

    @SerializedName("response")
    @Expose
    private UnlockedPageWrapper response;

    public UnlockedPageWrapper getResponse() {
      return response;
    }
  }
}
