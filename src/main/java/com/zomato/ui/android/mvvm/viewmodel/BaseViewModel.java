/*
 * Observable base view model whose lifecycle hooks do nothing until subclasses override them. Its
 * nested SavedState is a Parcelable that writes and reads nothing, and the constructor that takes
 * a SavedState ignores it.
 */
package com.zomato.ui.android.mvvm.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable {

    protected BaseViewModel(SavedState savedState) {
    }

    protected BaseViewModel() {
    }

    public void onStart() {
    }

    public void onPause2() {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public static class SavedState implements Parcelable {
        /**
         * Rebuilds through the Parcel constructor, which reads nothing to match writeToParcel
         * writing nothing. Any field added to one of them must be added to the other in the same
         * order.
         */
        public static Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        protected SavedState(BaseViewModel viewModel) {
        }

        public SavedState(Parcel in) {

        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }


}
