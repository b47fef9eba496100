/*
 * Holds one loyalty ledger entry, a title and a subtitle, each of which Gson deserializes as a
 * TextAndColorObject.
 */
package com.library.zomato.ordering.data.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

public class Transaction implements Serializable {

////////////////////////////////var+constants///////////////////////////////////

    @SerializedName("title")
    @Expose
    private TextAndColorObject title;

    @SerializedName("subtitle")
    @Expose
    private TextAndColorObject subtitle;

////////////////////////////////method+logic///////////////////////////////////

    public TextAndColorObject getTitle() {
        // When the key was absent or the field was set to null, builds a fallback with empty text
        // and the color string "#173143" and stores it. Later calls return that same object, so
        // this getter never returns null.
        if(title==null){
            title=new TextAndColorObject("","#173143");
        }
        return title;
    }

    public void setTitle(TextAndColorObject title) {
        this.title = title;
    }

    public TextAndColorObject getSubtitle() {
        if(subtitle==null){
            subtitle=new TextAndColorObject("","#173143");
        }
        return subtitle;
    }

    public void setSubtitle(TextAndColorObject subtitle) {
        this.subtitle = subtitle;
    }
}
