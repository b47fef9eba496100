package com.zomato.ui.android.mvvm.adapter

import com.zomato.ui.android.mvvm.viewholder.ItemListener

/**
 * What an adapter hands to its view holders: each holder checks which of its own listener
 * interfaces the object also implements and wires only those.
 */
interface AdapterListener : ItemListener, com.zomato.ui.android.mvvm.adapter.ItemListener
