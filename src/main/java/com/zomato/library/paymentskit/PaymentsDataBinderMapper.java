/*
 * Answers data-binding lookups for a module with no layouts of its own. Its view-type and tag
 * tables are empty, so getDataBinder returns null for every view and getLayoutId returns 0 for
 * every tag. The only part with content is the list of three mappers from collectDependencies.
 */
package com.zomato.library.paymentskit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentsDataBinderMapper extends DataBinderMapper {
  private static final SparseIntArray viewTypeIds = new SparseIntArray(
      0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int viewTypeId) {
    // SparseIntArray.get gives 0 for an absent key, and this table has no entries, so viewTypes
    // stays 0 and the tag check below is skipped.
    int viewTypes = viewTypeIds.get(viewTypeId);
    if(viewTypes > 0) {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int viewTypeId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) return null;
    if(viewTypeIds.get(viewTypeId) > 0) {
      if(view[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    // The table is empty, so tmpVal is null and 0 comes back for any tag.
    Integer tmpVal = PaymentsLayoutTagLookup.layoutIdsByTag.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // This module has no binding variables of its own.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new payments.zomato.paymentkit.PaymentKitDataBinderMapper());
    result.add(new payments.zomato.ui.android.ItemHeaderDataBinderMapper());
    return result;
  }
  private static class PaymentsLayoutTagLookup {
    // This module has no layouts of its own, so the table stays empty.
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(0);
  }
}
