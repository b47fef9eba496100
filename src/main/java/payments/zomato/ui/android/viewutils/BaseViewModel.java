/*
 * Base for observable data-binding view models, with a Parcelable SavedState that carries no
 * fields.
 */
package payments.zomato.ui.android.viewutils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable {

    protected BaseViewModel(SavedState savedState) {
    }

    public static class SavedState implements Parcelable {

        /**
         * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
         */
        public SavedState(Parcel in) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }

        /**
         * CREATOR is the static field that Android's Parcelable contract looks up to rebuild a
         * SavedState from a parcel.
         */
        public static Parcelable.Creator<BaseViewModel.SavedState> CREATOR = new Parcelable.Creator<BaseViewModel.SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
