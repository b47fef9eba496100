/*
 * Binds a SelectMediaViewModel to a camera and media-selection layout of eleven views, and routes
 * two kinds of clicks back to the model. The constructor takes its views from the mapped bindings
 * array, clears their tags and marks everything dirty. setCameraViewModel, or setVariable with
 * BR.viewModel, registers the model in observable slot 0. onFieldChange then turns each changed
 * property into one bit of dirtyFlags. executeBindings takes and clears those bits under the lock,
 * reads only the getters whose bits are set, and pushes the values into the views. Button clicks
 * reach onDoneClicked through onClick, and bottom-layout clicks reach openAlbumPicker through
 * PermissionClickListener.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.photos.photos.view.CameraPreview;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectMediaViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Implements ClickHandler so that the ClickListener built in the constructor can call back into
 * onClick.
 */
public class CameraPermissionBinding extends CameraBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final ZTextView titleText;
    @NonNull
    private final FrameLayout previewFrame;
    @NonNull
    private final FrameLayout emptyFrame;
    @NonNull
    private final View.OnClickListener clickListener;
    // variable
    private PermissionClickListener permissionClickListener;

    // runs on UI thread, nullable
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an array of 11 views, indexed 0 to 10, which the
     * private constructor splits between the base class and local fields.
     */
    public CameraPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CameraPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observable slot, slot 0, which holds the view model.
        // Indices 3, 9, 6, 10 and 8 become the base-class views.
        super(bindingComponent, root, 1
                , (ZTextView) bindings[3]
                , (ZButton) bindings[9]
                , (CameraPreview) bindings[6]
                , (NoContentView) bindings[10]
                , (RecyclerView) bindings[8]
        );
        // Tags were only needed for mapBindings to locate views, so each one is cleared once its
        // view has been captured.
        this.textView.setTag(null);
        this.button.setTag(null);
        this.cameraPreview.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.titleText = (ZTextView) bindings[4];
        this.titleText.setTag(null);
        this.previewFrame = (FrameLayout) bindings[5];
        this.previewFrame.setTag(null);
        this.emptyFrame = (FrameLayout) bindings[7];
        this.emptyFrame.setTag(null);
        this.noContent.setTag(null);
        this.photoList.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this,1);
        // Sets the full-refresh bit so the first executeBindings pass pushes every value into the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 256 is 0x100. Every mask tested in executeBindings includes 0x100, so a full
                // invalidation runs every branch. This replaces the bits rather than OR-ing them
                // in, since every branch runs anyway.
                dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning either a full refresh or a single property is
            // still waiting.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the BR.viewModel id is accepted. Any other id returns false and leaves this binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setCameraViewModel((SelectMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCameraViewModel(@Nullable SelectMediaViewModel CameraViewModel) {
        // Registering slot 0 moves the property listener from the old model to the new one, so
        // later changes arrive in onFieldChange as localFieldId 0.
        updateRegistration(0, CameraViewModel);
        this.viewModel = CameraViewModel;
        synchronized(this) {
            // Bit 0x1 means the model reference itself changed. Every mask includes 0x1, so
            // swapping models rereads every getter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((SelectMediaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(SelectMediaViewModel ViewModel, int fieldId) {
        // Each property maps to one bit: _all to 0x1, uploading to 0x2, selectionSummary to 0x4,
        // pageTitle to 0x8, scrollOffset to 0x10, thumbnailSize to 0x20, albumTitle to 0x40 and
        // selectionActive to 0x80. For example, a pageTitle change sets 0x8, and in
        // executeBindings only the 0x109 mask then matches, so only titleText is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.uploading) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.selectionSummary) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.pageTitle) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.scrollOffset) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.thumbnailSize) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.albumTitle) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.selectionActive) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ViewModelGetText = null;
        SelectMediaViewModel ViewModel = this.viewModel;
        String ViewModelGetTitle = null;
        String ViewModelGetButtonText = null;
        View.OnTouchListener ViewModelGetTouchListener = null;
        com.zomato.zdatakit.callbacks.ClickListener ViewModelGetPermissionClick = null;
        boolean ViewModelIsPermissionGranted = false;
        boolean ViewModelIsButtonEnabled = false;
        PermissionClickListener PermissionClickListenerValue = null;
        int ViewModelGetPreviewHeight = 0;
        int ViewModelGetTranslationY = 0;
        int PermissionViewVisibility = 0;
        int TopLayoutVisibility = 0;

        // 0x1ff covers the model bit, all eight property bits and the full-refresh bit.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Listeners and the media list depend on the model object as a whole, so 0x101
                // reacts only to a model swap or a full refresh.
                if ((dirtyFlags & 0x101L) != 0) {

                        if (ViewModel != null) {
                            ViewModelGetTouchListener = ViewModel.getTouchListener();
                            ViewModelGetPermissionClick = ViewModel.getDoneListener();
                            // The listener object is kept across passes, and only the model it
                            // points to changes. The model is known to be non-null here, so
                            // setValue returns the listener itself.
                            PermissionClickListener listener = this.permissionClickListener;
                            if (listener == null) {
                                listener = new PermissionClickListener();
                                this.permissionClickListener = listener;
                            }
                            PermissionClickListenerValue = listener.setValue(ViewModel);
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {

                        if (ViewModel != null) {
                            ViewModelGetTranslationY = ViewModel.getScrollOffset();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {

                        if (ViewModel != null) {
                            ViewModelGetText = ViewModel.getSelectionSummary();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {

                        if (ViewModel != null) {
                            ViewModelGetTitle = ViewModel.getPageTitle();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {

                        if (ViewModel != null) {
                            ViewModelIsButtonEnabled = ViewModel.isSelectionActive();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {

                        if (ViewModel != null) {
                            ViewModelGetPreviewHeight = ViewModel.getThumbnailSize();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {

                        if (ViewModel != null) {
                            ViewModelGetButtonText = ViewModel.getAlbumTitle();
                        }
                }
                // 0x103 adds the uploading bit to the model and refresh bits. Both visibilities
                // below come from this single boolean.
                if ((dirtyFlags & 0x103L) != 0) {

                        if (ViewModel != null) {
                            ViewModelIsPermissionGranted = ViewModel.isUploading();
                        }
                    if((dirtyFlags & 0x103L) != 0) {
                        if(ViewModelIsPermissionGranted) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // granted permission hides the permission view and shows the top layout
                    PermissionViewVisibility = ((ViewModelIsPermissionGranted) ? (View.GONE) : (View.VISIBLE));
                    TopLayoutVisibility = ((ViewModelIsPermissionGranted) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x105L) != 0) {
            // Bit 0x4 limits this update to selectionSummary changes, model swaps and full
            // refreshes.
            TextViewBindingAdapter.setText(this.textView, ViewModelGetText);
        }
        // The click listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.button, ViewModelGetButtonText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindingAdapters.setEnabled(this.button, ViewModelIsButtonEnabled);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // One thumbnailSize value sets the height of the preview and both frames, so they stay
            // equal. With a size of 300, all three become 300 pixels tall.
            ViewBindingAdapters.setHeight(this.cameraPreview, ViewModelGetPreviewHeight);
            ViewBindingAdapters.setHeight(this.previewFrame, ViewModelGetPreviewHeight);
            ViewBindingAdapters.setHeight(this.emptyFrame, ViewModelGetPreviewHeight);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Uploading true shows topLayout and hides noContent, and false does the opposite.
            // These two views are never both visible.
            this.topLayout.setVisibility(TopLayoutVisibility);
            this.noContent.setVisibility(PermissionViewVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.bottomLayout.setOnClickListener(PermissionClickListenerValue);
            ViewBindingAdapters.setOnTouchListener(this.bottomLayout, ViewModelGetTouchListener);
            // The noContent button gets the grant_permission string as its label and the model's
            // done listener as its action.
            NoContentView.setCustomButtonAction(this.noContent, this.noContent.getResources().getString(R.string.grant_permission), ViewModelGetPermissionClick);
            // The list adapter receives the whole model rather than a single property.
            ViewBindingAdapters.bindMediaList(this.photoList, ViewModel);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelGetTitle);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // View.setTranslationY exists only from API level 11, hence the SDK check.
            if (getBuildSdkInt() >= 11){
                this.previewFrame.setTranslationY(ViewModelGetTranslationY);
            }
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SelectMediaViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A null model makes the click do nothing.
            viewModel.onDoneClicked();
        }
    }
    // Listener Stub Implementations
    public static class PermissionClickListener implements View.OnClickListener{
        private SelectMediaViewModel value;
        /**
         * Returns null for a null model, so the caller would install no listener rather than one
         * holding nothing.
         */
        public PermissionClickListener setValue(SelectMediaViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to the model's album picker.
            this.value.openAlbumPicker(arg0); 
        }
    }
}
