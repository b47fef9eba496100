/*
 * A base list-row model holding a styled label, a priority and a level, whose parcelling
 * subclasses extend by appending their own fields. The public constructor starts with an empty
 * label, priority Integer.MIN_VALUE and level 0. The Parcel constructor reads label, priority and
 * level back in the order writeToParcel writes them.
 */
package com.application.zomato.settings.generic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SettingsLabelItem extends AdapterItem implements Parcelable {

    protected SpannableString label;

    protected int priority;

    protected int level;

    public SettingsLabelItem(int type) {
        super(type);
        // An empty label rather than null, so getLabel returns a usable value before any setLabel
        // call.
        this.label = new SpannableString("");
        this.priority = Integer.MIN_VALUE;
        this.level = 0;
    }

    protected SettingsLabelItem(Parcel source) {
        super(source);
        label = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        priority = source.readInt();
        level = source.readInt();
    }

    public SpannableString getLabel() {
        return this.label;
    }

    public void setLabel(String text) {
        // Null becomes an empty label, and each call wraps fresh text, so spans set on the
        // previous label are gone.
        this.label = new SpannableString(text == null ? "" : text);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(label, dest, flags);
        dest.writeInt(priority);
        dest.writeInt(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsLabelItem> CREATOR = new Creator<SettingsLabelItem>() {

        @Override
        public SettingsLabelItem[] newArray(int size) {
            return new SettingsLabelItem[size];
        }

        @Override
        public SettingsLabelItem createFromParcel(Parcel source) {
            return new SettingsLabelItem(source);
        }
    };
}
