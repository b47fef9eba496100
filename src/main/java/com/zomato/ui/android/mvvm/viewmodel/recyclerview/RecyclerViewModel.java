package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

/**
 * <p>
 * RecyclerViewModel is base class for all view model that needs to control recyclerView,
 * it exposes important parameter like {@link androidx.recyclerview.widget.RecyclerView.Adapter} so
 * that child view model doesn't have create and provide the underlying instance all the time.
 * </p>
 */
public abstract class RecyclerViewModel<T extends RecyclerView.Adapter> extends BaseViewModel implements RecyclerViewAttachable {
    RecyclerView.LayoutManager layoutManager;

    /**
     * Any layout manager state that's pending for this instance of view model, it defaults
     * to {@code null} for most of the time
     */
    private Parcelable pendingState;

    public RecyclerViewModel() {
    }

    public RecyclerViewModel(BaseViewModel.SavedState savedState) {
        super(savedState);
        // We need to resume the layout manager state as soon as we have the instance
        // of SavedState
        if (savedState instanceof SavedState) {
            pendingState = ((SavedState) savedState).savedLayoutManagerState;
        }
    }

    @Override
    public void attachTo(RecyclerView recyclerView) {
        // Creates a new layout manager and then assigns it to the layout manger
        layoutManager = createLayoutManager(recyclerView.getContext());

        // Restores the layout from the last saved state at the first possible
        // moment, after that we null it
        if (pendingState != null) {
            layoutManager.onRestoreInstanceState(pendingState);
            pendingState = null;
        }

        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(layoutManager);
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        // A paging list hears its scrolls through the listener its model makes, if any.
        RecyclerView.OnScrollListener scrollListener = createScrollListener();
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * The scroll listener added to the list on attach; none by default.
     */
    protected RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    protected abstract <LM extends RecyclerView.LayoutManager> LM createLayoutManager(Context context);
    public abstract T createAdapter();
    public abstract RecyclerView.ItemDecoration getItemDecoration();

    protected static class SavedState extends BaseViewModel.SavedState {
        private Parcelable savedLayoutManagerState;

        public SavedState(RecyclerViewModel recyclerViewModel) {
            super(recyclerViewModel);
            if (recyclerViewModel.layoutManager == null) {
                return;
            }

            this.savedLayoutManagerState = recyclerViewModel.layoutManager.onSaveInstanceState();
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            savedLayoutManagerState = parcel.readParcelable(RecyclerView.LayoutManager.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // It's really important to call the super.writeParcelable, this will
            // ensure child view model can put on more data on top of this thanks to
            // inherence
            super.writeToParcel(dest, flags);
            dest.writeParcelable(savedLayoutManagerState, flags);
        }

        public static Parcelable.Creator<SavedState> CREATOR2 = new Parcelable.Creator<SavedState>() {
            @Override
            public RecyclerViewModel.SavedState createFromParcel(Parcel source) {
                return fromParcel(source);
            }

            @Override
            public RecyclerViewModel.SavedState[] newArray(int size) {
                return newArrayOf(size);
            }

            private SavedState fromParcel(Parcel source) {
                return new SavedState(source);
            }

            private SavedState[] newArrayOf(int size) {
                return new SavedState[size];
            }
        };
    }
}
