/*
 * Row model with an id and a list of photo details that may be null, reported as view type 1032.
 */
package com.application.zomato.user.feed.ui.rv.data

import com.zomato.ui.android.mvvm.models.RvModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoListData(val id: String, val photos: List<ZPhotoDetails>?) : RvModel {
    override fun getType(): Int {
        return 1032
    }
}
