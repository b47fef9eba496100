/*
 * Backs the buffet details screen. It reads the buffet list and text fields from the nested
 * "BuffetBundle" in the extras. It then turns each buffet entry into a DailyMenuSectionViewModel
 * whose title is a price line. The getters feed the page header, section header, menu rows and
 * description, and the has methods report which texts are non-empty.
 */
package com.application.zomato.activities.brunchPage;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantBuffetDetails;
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.restaurantkit.newRestaurant.models.kt.RestaurantSectionHeaderData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel;

import java.util.ArrayList;

public class BrunchAndBuffetViewModel extends BaseViewModel {
  private ArrayList<RestaurantBuffetDetails> buffetItems;
  private ArrayList<DailyMenuSectionViewModel> menuItems;
  /**
   * The text fields default to empty, so the has checks and headers get "" rather than null when a
   * key is missing.
   */
  private String currency = "";
  private String restaurantName = "";
  private String restaurantAddress = "";
  private String sectionTitle = "";
  private String sectionDescription = "";
  private String description = "";

  /**
   * Expects a non-null extras bundle. If "BuffetBundle" is missing inside it, every field stays at
   * its default.
   */
  public BrunchAndBuffetViewModel(Bundle bundle) {
    loadFromBundle(bundle.getBundle("BuffetBundle"));
    buildMenuItems();
  }

  /**
   * Each key is read only if present, so absent keys keep the defaults above.
   */
  private void loadFromBundle(Bundle bundle) {
    if (bundle != null) {
      if (bundle.containsKey("BuffetDetails")) {
        buffetItems = (ArrayList<RestaurantBuffetDetails>) bundle.getSerializable("BuffetDetails");
      }

      if (bundle.containsKey("Currency")) {
        currency = bundle.getString("Currency");
      }

      if (bundle.containsKey("ResName")) {
        restaurantName = bundle.getString("ResName");
      }

      if (bundle.containsKey("ResAddress")) {
        restaurantAddress = bundle.getString("ResAddress");
      }

      if (bundle.containsKey("SectionTitle")) {
        sectionTitle = bundle.getString("SectionTitle");
      }

      if (bundle.containsKey("SectionDescription")) {
        sectionDescription = bundle.getString("SectionDescription");
      }

      if (bundle.containsKey("Description")) {
        description = bundle.getString("Description");
      }
    }
  }

  /**
   * Reuses one StringBuilder and resets it for each item. With currency "$", price 25 and tax
   * extra, the title becomes "$25" followed by a space and the plus_tax text. Null entries are
   * skipped, and a null or empty buffet list leaves menuItems null.
   */
  private void buildMenuItems() {
    if (!ListUtils.isEmpty(buffetItems)) {
      menuItems = new ArrayList<>(buffetItems.size());
      StringBuilder stringBuilder = new StringBuilder();
      for (RestaurantBuffetDetails item : buffetItems) {
        if (item != null) {
          stringBuilder.setLength(0);
          stringBuilder.append(currency);
          stringBuilder.append(item.getPrice());
          if (item.isTaxExtra()) {
            stringBuilder.append(" " + ResourceUtils.getString3(R.string.plus_tax));
          }
          // The price line is the first text and the item details the third, with an empty text in
          // between.
          menuItems.add(new DailyMenuSectionViewModel(new DailyMenuSectionData(
              stringBuilder.toString(), "", item.getDetails())));
        }
      }
    }
  }

  public PageHeaderViewModel getPageHeader() {
    return new PageHeaderViewModel(new PageHeaderItem(restaurantName, restaurantAddress));
  }

  public SectionHeaderViewModel getSectionHeader() {
    RestaurantSectionHeaderData sectionHeaderData = new RestaurantSectionHeaderData(sectionTitle, sectionDescription, null, false);
    return new SectionHeaderViewModel<>(sectionHeaderData);
  }

  /**
   * Null when there were no buffet entries.
   */
  public ArrayList<DailyMenuSectionViewModel> getMenuItems() {
    return menuItems;
  }

  public String getDescription() {
    return description;
  }

  /**
   * These checks treat null and "" alike through TextUtils.isEmpty.
   */
  public boolean hasDescription() {
    return !TextUtils.isEmpty(description);
  }

  public boolean hasSectionTitle() {
    return !TextUtils.isEmpty(sectionTitle);
  }

  public boolean hasRestaurantName() {
    return !TextUtils.isEmpty(restaurantName);
  }
}
