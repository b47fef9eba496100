package com.zomato.ui.android.mvvm.adapter

/**
 * The object that an adapter hands to the holders it creates; each holder takes from it the
 * listener interfaces it needs.
 */
interface DataItemHolder : ItemListener
