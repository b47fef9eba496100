/*
 * Marker interface that adds a header view-type constant to HygieneRvData.
 */
package com.library.zomato.ordering.restaurant.hyperpure.models;

import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRvData;

public interface HyperPureRvData extends HygieneRvData {
    public static final int HYPER_PURE_HEADER = 100;
}
