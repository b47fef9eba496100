/*
 * Groups the two promo areas that a payload sends under bottom_left and bottom_right, which Gson
 * deserializes into nested objects. Either getter returns null when its key is missing, so a
 * caller must handle null from both.
 */
package com.library.zomato.ordering.data.homepromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePromo implements Serializable {

    //////////////////var + constants////////////////////////

    @SerializedName("bottom_left")
    @Expose
    private BottomLeft bottomLeft;

    @SerializedName("bottom_right")
    @Expose
    private BottomRight bottomRight;

    //////////////////Methods + logic//////////////////////

    public BottomLeft getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(BottomLeft bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public BottomRight getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(BottomRight bottomRight) {
        this.bottomRight = bottomRight;
    }

}
