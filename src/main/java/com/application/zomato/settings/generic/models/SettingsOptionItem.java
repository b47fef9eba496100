/*
 * A row model for a settings option with a title, a caption and a rank, plus flags for top and
 * bottom dividers, clickability and expansion. A new item gets type 3, both dividers on, not
 * clickable and collapsed. writeToParcel writes the base class's part, then title, caption, rank
 * and the four flags as bytes. The private constructor reads type, title, caption, rank and the
 * flags back in that sequence through the setters.
 */
package com.application.zomato.settings.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SettingsOptionItem extends AdapterItem implements Parcelable {

    private String title;

    private String caption;

    private int rank;

    private boolean topDivider;

    private boolean bottomDivider;

    private boolean clickable;

    private boolean expanded;

    public SettingsOptionItem(String title, String caption, int rank) {
        super();
        this.title = title;
        this.caption = caption;
        this.rank = rank;
        setType(3);
        // Defaults for every new item; callers change them with the setters after construction.
        setTopDivider(true);
        setBottomDivider(true);
        setClickable(false);
        setExpanded(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel field by field, so a new field has to go in the same
     * place on both sides.
     */
    private SettingsOptionItem(Parcel in) {
        setType(in.readInt());
        setTitle(in.readString());
        setCaption(in.readString());
        setRank(in.readInt());
        // Flag byte 1 reads as true; 0, or any other value, reads as false.
        setTopDivider((in.readByte()) == ((byte) 1));
        setBottomDivider((in.readByte()) == ((byte) 1));
        setClickable((in.readByte()) == ((byte) 1));
        setExpanded((in.readByte()) == ((byte) 1));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(getTitle());
        dest.writeString(getCaption());
        dest.writeInt(getRank());
        // Writes the field directly, the same value isTopDivider returns.
        dest.writeByte(topDivider ? (byte) 1 : (byte) 0);
        dest.writeByte(isBottomDivider() ? (byte) 1 : (byte) 0);
        dest.writeByte(isClickable() ? (byte) 1 : (byte) 0);
        dest.writeByte(isExpanded() ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SettingsOptionItem> CREATOR = new Creator<SettingsOptionItem>() {
        @Override
        public SettingsOptionItem createFromParcel(Parcel p) {
            return new SettingsOptionItem(p);
        }

        @Override
        public SettingsOptionItem[] newArray(int size) {
            return new SettingsOptionItem[size];
        }
    };

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isTopDivider() {
        return topDivider;
    }

    public void setTopDivider(boolean topDivider) {
        this.topDivider = topDivider;
    }

    public boolean isBottomDivider() {
        return bottomDivider;
    }

    public void setBottomDivider(boolean bottomDivider) {
        this.bottomDivider = bottomDivider;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
