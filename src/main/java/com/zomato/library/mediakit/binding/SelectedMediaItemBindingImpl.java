/*
 * Keeps a selected-media row in step with a SelectedPhotoViewModel and the Photo it exposes.
 * Observer slot 1 holds the view model and slot 0 holds the Photo, which executeBindings
 * re-registers on each pass. Dirty bits are 0x1 for a Photo change, 0x2 for a new or changed model
 * and 0x4 for a full refresh. The image, caption text and thumbnail height follow the Photo, and
 * the caption watcher and input visibility follow the model. The two click listeners are attached
 * only on a full refresh, and taps arrive in onClick with id 1 from the icon and id 2 from the
 * caption label.
 */
package com.zomato.library.mediakit.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectedPhotoViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.textViewNew.ZBaseTextView;

public class SelectedMediaItemBindingImpl extends SelectedMediaItemBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    /**
     * Callback ids 2 and 1 let the single onClick tell a caption-label tap from an icon tap.
     */
    private final View.OnClickListener secondaryClickCallback;

    private final View.OnClickListener primaryClickCallback;

    private long dirtyFlags = -1L;

    public SelectedMediaItemBindingImpl(DataBindingComponent bindingComponent, View view
    ) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SelectedMediaItemBindingImpl(DataBindingComponent bindingComponent, View view
            , Object[] bindings) {
        super(bindingComponent, view, 2
                , (ZEditTextFinal) bindings[4]
                , (ZBaseTextView) bindings[3]
                , (IconFont) bindings[2]
                , (ImageView) bindings[1]);
        this.captionInput.setTag(null);
        this.captionView.setTag(null);
        this.iconView.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.secondaryClickCallback = new ClickListener(this, 2);
        this.primaryClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit and lies inside every mask used by executeBindings, so the
            // first pass fills all views and attaches both listeners.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex
            , Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableIndex) {
            setSelected((SelectedPhotoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(SelectedPhotoViewModel Selected) {
        // Moves observation in slot 1 to the new model, so its whole-object notifications come
        // back as bit 0x2.
        updateRegistration(1, Selected);
        this.selectedModel = Selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handlePhotoChange((Photo) object, fieldId);
            case 1:
                return handleSelectedChange((SelectedPhotoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean handlePhotoChange(Photo Photo
            , int fieldId) {
        // A change to a single property of the Photo is ignored; only a whole-object notification
        // marks the row dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean handleSelectedChange(SelectedPhotoViewModel Selected
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectedPhotoViewModel selected = this.selectedModel;

        int selectedPhotoHeight = 0;
        String selectedPhotoImagePath = null;
        String selectedPhotoCaption = null;
        TextWatcher selectedCaptionWatcher = null;
        Photo selectedPhoto = null;
        int selectedCaptionViewVisibility = 0;
        boolean selectedCaptionEnabled = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Values taken from the model are read only for a new model or a full refresh (0x6). A
            // Photo-only change (0x1) skips them, and the views that use them are left untouched
            // below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (selected != null) {
                    selectedCaptionWatcher = selected.getCaptionWatcher();
                    // read selected.captionEnabled
                    selectedCaptionEnabled = selected.isCaptionEnabled();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= selectedCaptionEnabled ? 16L : 8L;
                }

                // read selected.captionEnabled ? View.VISIBLE : View.GONE
                selectedCaptionViewVisibility = selectedCaptionEnabled ? 0 : 8;
            }
            // The Photo is read again on every dirty pass, including a Photo-only change, so the
            // image, height and caption reflect its current values.
            if (selected != null) {
                selectedPhoto = selected.getPhoto();
            }
            // Moves slot 0 to whatever Photo the model returns now; a null model registers null
            // and drops the previous Photo.
            updateRegistration(0, selectedPhoto);


            if (selectedPhoto != null) {
                selectedPhotoImagePath = selectedPhoto.getImagePath();
                selectedPhotoHeight = selectedPhoto.getHeight();
                selectedPhotoCaption = selectedPhoto.getCaption();
            }
        }

        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With no Photo, the caption input is cleared and loadImage receives a null path.
            this.captionInput.setText(selectedPhotoCaption);
            PhotoItemViewModel.loadImage(this.thumbnail, selectedPhotoImagePath);
            // The thumbnail takes the photo's height worked out for the preview list; with no photo it receives 0.
            ViewBindings.setViewHeight(this.thumbnail, selectedPhotoHeight);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: isCaptionEnabled true gives visibility 0, so the input shows. False, or a
            // null model, gives 8 and hides it, and a null model also sets a null watcher.
            this.captionInput.setTextWatcher(selectedCaptionWatcher);
            this.captionInput.setVisibility(selectedCaptionViewVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.captionView.setOnClickListener(this.secondaryClickCallback);
            this.iconView.setOnClickListener(this.primaryClickCallback);
        }
    }

    @Override
    public final void onClick(int i
            , View v) {
        // i is the id given to each ClickListener in the constructor: 2 for the caption label and
        // 1 for the icon. Any other id does nothing.
        switch (i) {
            case 2: {
                // Each case reads the field into a local, so the null check and the call see the
                // same model.
                SelectedPhotoViewModel Selected = this.selectedModel;

                boolean selected = Selected != null;
                if (selected) {
                    Selected.onCaptionViewClicked();
                }
                break;
            }
            case 1: {
                SelectedPhotoViewModel Selected = this.selectedModel;

                boolean selected = Selected != null;
                if (selected) {
                    Selected.onIconClicked();
                }
                break;
            }
        }

    }

}
