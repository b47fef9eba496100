package com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class NitroOverlayViewModel: ItemViewModel<Any?>() {

  // Null values are ignored so the last bound data stays in place
  var data: NitroOverlayRvData? = null
      set(value) {
        value?.run {
          field = value
          notifyChange()
        }
      }

  override fun setItem(item: Any?) {
    // A null item leaves earlier data showing. An item of any other type throws
    // ClassCastException.
    data = item as NitroOverlayRvData?
  }
}
