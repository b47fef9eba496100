/*
 * A settings row model for a numeric value with text, a minimum, a count, a span, an enabled flag
 * and a hint, built on the label item with type 4 and level 51. It also holds edit-field state in
 * memory: typed text, gravity and a default value. writeToParcel appends its seven parcelled
 * fields after the label item's part, and the Parcel constructor reads them back in the same
 * order.
 */
package com.application.zomato.settings.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsRangeItem extends SettingsLabelItem implements Parcelable {

    /**
     * Starts at 0 on a new item; enabled likewise starts false.
     */
    protected int value;

    protected String text;

    protected int minimum;

    protected int count;

    protected int span;

    protected boolean enabled;

    protected String hint;

    /**
     * What the edit field holds: the text typed so far (empty at first), its gravity (none: the
     * field's own) and a default value (Integer.MIN_VALUE when unset). Not parcelled.
     */
    protected String textValue = "";

    protected int gravity = android.view.Gravity.NO_GRAVITY;

    protected int defaultValue = Integer.MIN_VALUE;

    public SettingsRangeItem() {
        super(4);
        // Set after super, which has just set level to 0, so this item ends at 51; minimum starts
        // unset at Integer.MIN_VALUE, span and count at 1.
        this.level = 51;
        this.minimum = Integer.MIN_VALUE;
        this.span = 1;
        this.count = 1;
    }

    protected SettingsRangeItem(Parcel in) {
        super(in);
        this.value = in.readInt();
        this.text = in.readString();
        this.minimum = in.readInt();
        this.count = in.readInt();
        this.span = in.readInt();
        // Stored as an int, 1 for true; any other value reads as false.
        this.enabled = (in.readInt() == 1);
        this.hint = in.readString();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getHint() {
        return hint;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public int getGravity() {
        return gravity;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is value, text, minimum, count, span, enabled, hint, matching the Parcel
        // constructor. Field initializers still run there, so an item rebuilt from a Parcel has
        // textValue "", no gravity and defaultValue Integer.MIN_VALUE.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
        dest.writeString(this.text);
        dest.writeInt(this.minimum);
        dest.writeInt(this.count);
        dest.writeInt(this.span);
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.hint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsRangeItem> CREATOR = new Creator<SettingsRangeItem>() {

        @Override
        public SettingsRangeItem[] newArray(int size) {
            return new SettingsRangeItem[size];
        }

        @Override
        public SettingsRangeItem createFromParcel(Parcel source) {
            return new SettingsRangeItem(source);
        }
    };
}
