/*
 * A section title row model holding a styled title and a count; a new item gets type 12 and count
 * 0. writeToParcel writes the base class's part, the title and the count, and the private
 * constructor reads type, title and count back in that sequence through the setters.
 */
package com.application.zomato.settings.generic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SettingsTitleItem extends AdapterItem implements Parcelable {

    private SpannableString title;
    private int count;

    public SettingsTitleItem(SpannableString title) {
        super();
        this.title = title;
        // Count starts at zero; setCount takes any int without bounds.
        setCount(0);
        setType(12);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private SettingsTitleItem(Parcel in) {
        setType(in.readInt());
        setTitle((SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
        setCount(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Title then count, the order the private constructor reads them in.
        TextUtils.writeToParcel(getTitle(), dest, flags);
        dest.writeInt(getCount());
    }

    public static final Creator<SettingsTitleItem> CREATOR = new Creator<SettingsTitleItem>() {
        @Override
        public SettingsTitleItem createFromParcel(Parcel p) {
            return new SettingsTitleItem(p);
        }

        @Override
        public SettingsTitleItem[] newArray(int size) {
            return new SettingsTitleItem[size];
        }
    };

    public SpannableString getTitle() {
        return title;
    }

    public void setTitle(SpannableString title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
