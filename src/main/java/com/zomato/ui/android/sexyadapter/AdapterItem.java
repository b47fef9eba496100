package com.zomato.ui.android.sexyadapter;

import android.os.Parcel;

/**
 * One row of a {@link SexyAdapter}: its type is the view type that the adapter hands to
 * createItemViewHolder. Subclasses set it in their constructors or override getType.
 * Subclasses that are Parcelable write the type first and read it back in the Parcel constructor.
 */
public class AdapterItem {

    protected int type;

    /**
     * Leaves type at 0 until a subclass sets it.
     */
    public AdapterItem() {
    }

    public AdapterItem(int type) {
        this.type = type;
    }

    /**
     * Must read the type as the first value, matching writeToParcel.
     */
    protected AdapterItem(Parcel in) {
        this.type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Written first; subclasses append their own fields after calling this.
        dest.writeInt(type);
    }

    /**
     * 0 means no file descriptors in the parcel.
     */
    public int describeContents() {
        return 0;
    }
}
