/*
 * Parcelable list entry carrying one int value, which SexyAdapter uses as the view type;
 * writeToParcel and the Parcel constructor write and read only that int.
 */
package payments.zomato.ui.android.sexyadapter;

import android.os.Parcel;
import android.os.Parcelable;

public class SexyItem implements Parcelable {

    protected int value;

    protected SexyItem(Parcel in) {
        value = in.readInt();
    }

    /**
     * Always rebuilds a plain SexyItem, so a subclass passed through this creator comes back as
     * the base type holding only value.
     */
    public static final Creator<SexyItem> CREATOR = new Creator<SexyItem>() {
        @Override
        public SexyItem createFromParcel(Parcel in) {
            return new SexyItem(in);
        }

        @Override
        public SexyItem[] newArray(int size) {
            return new SexyItem[size];
        }
    };

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public SexyItem() {
    }

    public SexyItem(int value){
       this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
