/*
 * Marker type that lets home list rows be handled as one recycler item kind.
 */
package com.application.zomato.nitro.home.listfragment.rv;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public interface HomeListItem extends RvItem {}
