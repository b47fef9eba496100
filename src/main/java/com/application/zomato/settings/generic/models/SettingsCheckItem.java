/*
 * A row model for a checkable setting with a caption, a checked flag and a position, handed to a
 * check label through ZCheckLabel.LabelData2. It round-trips through a Parcel: writeToParcel and
 * the private constructor handle the same four fields in the same order after the base class's
 * part. The subtitle comes from getDescription, which returns null here, and the image URL is
 * null.
 */
package com.application.zomato.settings.generic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SettingsCheckItem extends AdapterItem implements ZCheckLabel.LabelData2 {
    private CharSequence caption;
    private boolean checked;
    private int position;

    /**
     * Starts false; only a Parcel carrying a non-zero byte sets it true here.
     */
    private boolean separator = false;

    @Override
    public CharSequence getSubTitle() {
        return getDescription();
    }

    public String getDescription() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads position, caption, checked, separator in the order writeToParcel writes them; changing
     * one side means changing the other.
     */
    private SettingsCheckItem(Parcel in) {
        super(in);
        position = in.readInt();
        caption = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        checked = in.readByte() != 0;
        separator = in.readByte() != 0;
    }

    public SettingsCheckItem(String caption, boolean checked, int position) {
        super();
        this.caption = caption;
        this.checked = checked;
        this.position = position;
        setType(13);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
        TextUtils.writeToParcel(caption, dest, flags);
        // Each boolean takes one byte, 1 for true; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (separator ? 1 : 0));
    }

    public static final Parcelable.Creator<SettingsCheckItem> CREATOR = new Parcelable.Creator<SettingsCheckItem>() {

        @Override
        public SettingsCheckItem[] newArray(int size) {
            return new SettingsCheckItem[size];
        }

        @Override
        public SettingsCheckItem createFromParcel(Parcel source) {
            return new SettingsCheckItem(source);
        }
    };

    public int getPosition() {
        return position;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public CharSequence getTitle() {
        return caption;
    }

    @Override
    public boolean isShowSeparator() {
        return separator;
    }

    @Override
    public String getImageUrl() {
        return null;
    }
}
