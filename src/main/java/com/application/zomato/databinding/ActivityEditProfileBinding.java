/*
 * Keeps the edit-profile screen's views in step with an EditProfileViewModel, an included
 * page-header binding and a LiveData that enables the continue button. Change callbacks arrive
 * through onFieldChange and only set bits in dirtyFlags. executeBindings then takes and clears
 * those bits, reads only the view-model getters whose masks match, and writes the results into the
 * views. Every mask contains 0x10 (a new view model or a whole-object change) and 0x40000
 * (invalidateAll), so either of these refreshes everything. Clicks go through five cached wrapper
 * listeners that forward to view-model methods, and the included header binding is also given
 * invalidation, pending checks, the lifecycle owner, its data and execution.
 */
package com.application.zomato.databinding;

import android.text.TextWatcher;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.R;
import com.application.zomato.user.EditProfileViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class ActivityEditProfileBinding extends ProfileBinding {
    /**
     * One included layout, page_header_layout, is placed inside the view at slot 1, and its
     * binding is stored at slot 20 of the 25 binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * These views are found by resource id instead of by binding tag, and they fill slots 21 to
     * 24.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * The click wrappers are created lazily in executeBindings and reused on every later pass, so
     * a rebind repoints the existing listener instead of allocating a new one.
     */
    private ChangePhotoWrapper changePhotoWrapper;
    private ClickWrapper clickWrapper;
    private FinishWrapper finishWrapper;
    private HelpWrapper helpWrapper;
    private CancelWrapper cancelWrapper;
    // Bit set of bindings that still have to be executed
    private long dirtyFlags;
    private final LinearLayout headerContainer;
    private final LinearLayout phoneContainer;
    private final View editOverlay;
    private final NitroTextView bioCounterText;
    private final ZButton dismissButton;
    private final RelativeLayout photoContainer;
    private final ZButton changePhotoButton;
    private final NitroTextView handleHintText;

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because change callbacks write dirtyFlags while executeBindings reads
        // and clears it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included header binding also counts as pending here.
        return this.progressView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 262144 is 0x40000, the bit that every mask in executeBindings contains, so the next
            // pass recomputes and writes every view; the assignment also discards any bits set
            // earlier.
            this.dirtyFlags = 262144L;
        }
        // The included binding is invalidated too, so its own views refresh in the same cycle.
        this.progressView.invalidateAll();
        requestRebind();
    }

    static {
        // There are 25 slots: 0 to 19 are tagged views, 20 is the included header, and 21 to 24
        // are the views found by id.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"page_header_layout"}, new int[]{20}, new int[]{R.layout.page_header_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 21);
        sparseIntArray.put(R.id.edit_profile_input_container, 22);
        sparseIntArray.put(R.id.phone_number_layout, 23);
        sparseIntArray.put(R.id.progressBar, 24);
    }

    public ActivityEditProfileBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills the 25-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, includes, viewsWithIds));
    }

    private ActivityEditProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the superclass's slot order, and 5 is the number of observable
        // slots, which matches cases 0 to 4 in onFieldChange.
        super(bindingComponent, view, 5, (View) bindings[12], (ZRoundedImageView) bindings[2], (ZButton) bindings[14], (ZEditTextFinal) bindings[17], (ZEditTextFinal) bindings[15], (ZEditTextFinal) bindings[8], (LinearLayout) bindings[22], (ZEditTextFinal) bindings[7], (PageHeaderBinding) bindings[20], (IsdEditText) bindings[11], (LinearLayout) bindings[23], (ZTextView) bindings[13], (FrameLayout) bindings[24], (ZBottomSheetHouse) bindings[0], (ZUKButton) bindings[19], (ZToolBar) bindings[21], (ZCircularImageView) bindings[5]);
        this.dirtyFlags = -1L;
        // Clears the tags on the bound views now that mapBindings has used them to locate those
        // views.
        this.accountView.setTag(null);
        this.avatar.setTag(null);
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        // Views that the superclass does not hold are kept in final fields here, because
        // executeBindings writes to them.
        LinearLayout headerContainer = (LinearLayout) bindings[1];
        this.headerContainer = headerContainer;
        headerContainer.setTag(null);
        LinearLayout phoneContainer = (LinearLayout) bindings[10];
        this.phoneContainer = phoneContainer;
        phoneContainer.setTag(null);
        View editOverlay = (View) bindings[16];
        this.editOverlay = editOverlay;
        editOverlay.setTag(null);
        NitroTextView bioCounterText = (NitroTextView) bindings[18];
        this.bioCounterText = bioCounterText;
        bioCounterText.setTag(null);
        ZButton dismissButton = (ZButton) bindings[3];
        this.dismissButton = dismissButton;
        dismissButton.setTag(null);
        RelativeLayout photoContainer = (RelativeLayout) bindings[4];
        this.photoContainer = photoContainer;
        photoContainer.setTag(null);
        ZButton changePhotoButton = (ZButton) bindings[6];
        this.changePhotoButton = changePhotoButton;
        changePhotoButton.setTag(null);
        NitroTextView handleHintText = (NitroTextView) bindings[9];
        this.handleHintText = handleHintText;
        handleHintText.setTag(null);
        this.isdInput.setTag(null);
        this.titleText.setTag(null);
        this.bottomSheet.setTag(null);
        this.continueButton.setTag(null);
        this.profileImage.setTag(null);
        // Tags the root view so this binding can later be recovered from it.
        setRootTag(view);
        // Sets the full-refresh bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only these two variable ids are accepted; any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (256 == variableId) {
            setPageHeader((PageHeaderViewModel) variable);
            return true;
        } else if (857 != variableId) {
            return false;
        } else {
            setViewModel((EditProfileViewModel) variable);
            return true;
        }
    }

    public void setPageHeader(PageHeaderViewModel pageHeaderData) {
        // This only stores the value; no dirty bit is set and no rebind is requested, and
        // executeBindings takes its header from the view model's getPageHeader instead.
        this.mPageHeader = pageHeaderData;
    }

    @Override
    public void setViewModel(EditProfileViewModel editProfileViewModel) {
        // Registering the model in observable slot 4 routes its property changes to
        // onViewModelChanged, and the new model replaces whatever was in that slot before.
        updateRegistration(4, editProfileViewModel);
        this.mViewModel = editProfileViewModel;
        synchronized (this) {
            // Bit 16 (0x10) is in every mask, so a new view model recomputes every bound value.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        this.progressView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the observable slot and fieldId the changed property id. Returning true
     * makes the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the page header that executeBindings registers, slot 3 is the
        // hasModifiedValues LiveData, and slot 4 is the view model; an unknown slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onPageHeaderChanged((PageHeaderViewModel) object, fieldId);
            case 1:
                return onInputChanged((PageHeaderBinding) object, fieldId);
            case 2:
                return onSubtitleChanged((PageHeaderViewModel) object, fieldId);
            case 3:
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onViewModelChanged((EditProfileViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPageHeaderChanged(PageHeaderViewModel pageHeaderData, int fieldId) {
        // In this slot only field id 0 (the whole object changed) sets a bit; other property ids
        // are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onInputChanged(PageHeaderBinding pageHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSubtitleChanged(PageHeaderViewModel pageHeaderData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onViewModelChanged(EditProfileViewModel editProfileViewModel, int fieldId) {
        // Each recognised property id sets exactly one bit, and that bit's mask in executeBindings
        // refreshes only the dependent view; for example, id 145 sets 32 (0x20), so mask 0x40030
        // reloads just avatar from getCoverPhotoUrl.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 145) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 787) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 509) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 841) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 189) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 255) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 482) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                this.dirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                this.dirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId == 166) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId == 656) {
            synchronized (this) {
                this.dirtyFlags |= 131072;
            }
            return true;
        } else if (fieldId != 599) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Flags are read and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, so every value in this pass comes from the same model; a null
        // model yields null, false or 0, and those values clear the views.
        EditProfileViewModel viewModel = this.mViewModel;
        int counterVisibility;
        String changePhotoLabel;
        String title;
        String address;
        String email;
        boolean phoneEditable;
        String bioCounter;
        String phone;
        String thumbUrl;
        String profileImageUrl;
        String editTextHint;
        TextWatcher nameWatcher;
        boolean saveEnabled;
        TextWatcher handleWatcher;
        String handleHint;
        TextWatcher phoneWatcher;
        HelpWrapper editListener;
        ClickWrapper saveListener;
        String photoButtonLabel;
        PageHeaderViewModel pageHeader;
        CancelWrapper dismissListener;
        FinishWrapper helpListener;
        ChangePhotoWrapper changePhotoListener;
        int photoVisibility;
        Pair<Integer, String> isdCodePair;
        String name;
        // 0x7fff9 is the union of every bit that the writes below react to; bits 1 and 2 are not
        // part of it.
        if ((0x7fff9L & dirty) != 0L) {
            // A getter is called only when its own bit, 0x10 or 0x40000 is set, and only when a
            // model is present.
            if ((dirty & 0x40810L) != 0L && viewModel != null) {
                handleHint = viewModel.getHandleHint();
            } else {
                handleHint = null;
            }
            if ((dirty & 0x48010L) != 0L && viewModel != null) {
                name = viewModel.getName();
            } else {
                name = null;
            }
            // Listeners, watchers, labels and visibility have no single-property bit, so they
            // refresh only when the model is replaced or everything is invalidated.
            if ((dirty & 0x40010L) != 0L && viewModel != null) {
                nameWatcher = viewModel.createNameWatcher();
                ChangePhotoWrapper changePhotoWrapper = this.changePhotoWrapper;
                // The wrapper is created once and reused; the same pattern applies to the other
                // four wrappers below.
                if (changePhotoWrapper == null) {
                    changePhotoWrapper = new ChangePhotoWrapper();
                    this.changePhotoWrapper = changePhotoWrapper;
                }
                // setValue returns the wrapper itself, so the listener set later points at the
                // current model.
                changePhotoListener = changePhotoWrapper.setValue(viewModel);
                handleWatcher = viewModel.createBioWatcher();
                photoVisibility = viewModel.getPhoneVisibility();
                photoButtonLabel = viewModel.getPhoneButtonLabel();
                phoneWatcher = viewModel.createHandleWatcher();
                ClickWrapper clickWrapper = this.clickWrapper;
                if (clickWrapper == null) {
                    clickWrapper = new ClickWrapper();
                    this.clickWrapper = clickWrapper;
                }
                saveListener = clickWrapper.setValue(viewModel);
                editTextHint = viewModel.getEditTextHint();
                FinishWrapper finishWrapper = this.finishWrapper;
                if (finishWrapper == null) {
                    finishWrapper = new FinishWrapper();
                    this.finishWrapper = finishWrapper;
                }
                helpListener = finishWrapper.setValue(viewModel);
                HelpWrapper helpWrapper = this.helpWrapper;
                if (helpWrapper == null) {
                    helpWrapper = new HelpWrapper();
                    this.helpWrapper = helpWrapper;
                }
                editListener = helpWrapper.setValue(viewModel);
                CancelWrapper cancelWrapper = this.cancelWrapper;
                if (cancelWrapper == null) {
                    cancelWrapper = new CancelWrapper();
                    this.cancelWrapper = cancelWrapper;
                }
                dismissListener = cancelWrapper.setValue(viewModel);
            } else {
                changePhotoListener = null;
                saveListener = null;
                editTextHint = null;
                dismissListener = null;
                helpListener = null;
                editListener = null;
                nameWatcher = null;
                handleWatcher = null;
                photoVisibility = 0;
                photoButtonLabel = null;
                phoneWatcher = null;
            }
            if ((dirty & 0x40011L) != 0L) {
                if (viewModel != null) {
                    pageHeader = viewModel.getPageHeader();
                } else {
                    pageHeader = null;
                }
                // The page header is registered again on every pass, so slot 0 always watches the
                // header that the current model returns, and a change in it sets bit 1.
                updateRegistration(0, pageHeader);
            } else {
                pageHeader = null;
            }
            long savingDirty = dirty & 0x60010L;
            if (savingDirty != 0L) {
                boolean saving;
                if (viewModel != null) {
                    saving = viewModel.isBioFilled();
                } else {
                    saving = false;
                }
                if (savingDirty != 0L) {
                    // Records which branch was taken in the local copy only: bit 20 when the bio
                    // is filled, bit 19 when it is not.
                    dirty |= saving ? 1048576L : 524288L;
                }
                // The bio counter is shown only when isBioFilled returns true; otherwise it is
                // removed from layout with GONE.
                if (!saving) {
                    counterVisibility = View.GONE;
                } else {
                    counterVisibility = View.VISIBLE;
                }
            } else {
                counterVisibility = 0;
            }
            if ((dirty & 0x40410L) != 0L && viewModel != null) {
                phoneEditable = viewModel.isHandleEditable();
            } else {
                phoneEditable = false;
            }
            if ((dirty & 0x50010L) != 0L) {
                // For example, a bio length of 42 gives "42/150", and a null model gives "0/150".
                String bioLength = "" + (viewModel != null ? viewModel.getBioLength() : 0);
                bioCounter = bioLength + "/150";
            } else {
                bioCounter = null;
            }
            if ((dirty & 0x40030L) != 0L && viewModel != null) {
                thumbUrl = viewModel.getCoverPhotoUrl();
            } else {
                thumbUrl = null;
            }
            if ((dirty & 0x41010L) != 0L && viewModel != null) {
                isdCodePair = viewModel.getIsdCodePair();
            } else {
                isdCodePair = null;
            }
            if ((dirty & 0x40018L) != 0L) {
                MutableLiveData<Boolean> saveEnabledData;
                if (viewModel != null) {
                    saveEnabledData = viewModel.getHasModifiedValues();
                } else {
                    saveEnabledData = null;
                }
                // Registering the LiveData in slot 3 means a change to its value sets bit 8 and
                // rebinds the continue button.
                updateLiveDataRegistration(3, saveEnabledData);
                // safeUnbox turns a null Boolean into false, so with no LiveData or no value yet
                // the continue button stays disabled.
                saveEnabled = ViewDataBinding.safeUnbox(saveEnabledData != null ? saveEnabledData.getValue() : null);
            } else {
                saveEnabled = false;
            }
            if ((dirty & 0x40210L) != 0L && viewModel != null) {
                phone = viewModel.getHandle();
            } else {
                phone = null;
            }
            if ((dirty & 0x40090L) != 0L && viewModel != null) {
                changePhotoLabel = viewModel.getPhotoLabel();
            } else {
                changePhotoLabel = null;
            }
            if ((dirty & 0x42010L) != 0L && viewModel != null) {
                title = viewModel.getPhone();
            } else {
                title = null;
            }
            if ((dirty & 0x40110L) != 0L && viewModel != null) {
                address = viewModel.getBio();
            } else {
                address = null;
            }
            if ((dirty & 0x44010L) != 0L && viewModel != null) {
                email = viewModel.getCity();
            } else {
                email = null;
            }
            if ((dirty & 0x40050L) != 0L && viewModel != null) {
                profileImageUrl = viewModel.getThumbUrl();
            } else {
                profileImageUrl = null;
            }
        } else {
            // No relevant bit is set, so none of the guarded writes below runs; these defaults
            // only give every local a value.
            editTextHint = null;
            handleWatcher = null;
            thumbUrl = null;
            phoneWatcher = null;
            editListener = null;
            name = null;
            photoVisibility = 0;
            photoButtonLabel = null;
            nameWatcher = null;
            helpListener = null;
            dismissListener = null;
            changePhotoListener = null;
            saveListener = null;
            profileImageUrl = null;
            saveEnabled = false;
            isdCodePair = null;
            pageHeader = null;
            handleHint = null;
            counterVisibility = 0;
            bioCounter = null;
            phoneEditable = false;
            phone = null;
            changePhotoLabel = null;
            title = null;
            address = null;
            email = null;
        }
        if ((dirty & 0x40010L) != 0L) {
            // The getPhoneVisibility value controls both accountView and isdInput.
            this.accountView.setVisibility(photoVisibility);
            TextViewBindingAdapter.setText(this.saveButton, photoButtonLabel);
            // saveButton and phoneContainer share the FinishWrapper, so clicking either one calls
            // onHelpClicked.
            this.saveButton.setOnClickListener(helpListener);
            // The static helper attaches each watcher to its input; addressInput receives the
            // watcher from createBioWatcher.
            EditProfileViewModel.bindTextWatcher(this.nameInput, nameWatcher);
            EditProfileViewModel.bindTextWatcher(this.phoneInput, phoneWatcher);
            EditProfileViewModel.bindTextWatcher(this.addressInput, handleWatcher);
            this.phoneContainer.setOnClickListener(helpListener);
            // editOverlay uses the HelpWrapper, which calls onCityClicked.
            this.editOverlay.setOnClickListener(editListener);
            this.dismissButton.setOnClickListener(dismissListener);
            TextViewBindingAdapter.setText(this.dismissButton, editTextHint);
            // The photo container and the change-photo button both call onChangePhotoClicked.
            this.photoContainer.setOnClickListener(changePhotoListener);
            this.changePhotoButton.setOnClickListener(changePhotoListener);
            this.isdInput.setVisibility(photoVisibility);
            // continueButton uses the ClickWrapper, which calls onSaveClicked.
            this.continueButton.setOnClickListener(saveListener);
        }
        if ((dirty & 0x40030L) != 0L) {
            ViewBindings.loadImageWithSize(this.avatar, thumbUrl, (String) null, 0.0F);
        }
        if ((dirty & 0x48010L) != 0L) {
            this.nameInput.setText(name);
        }
        if ((dirty & 0x44010L) != 0L) {
            this.emailInput.setText(email);
        }
        if ((dirty & 0x40210L) != 0L) {
            this.phoneInput.setText(phone);
        }
        if ((dirty & 0x40410L) != 0L) {
            // The enabled state follows isHandleEditable on its own bit, independently of the text
            // written just above.
            this.phoneInput.setEnabledState(phoneEditable);
        }
        if ((dirty & 0x40110L) != 0L) {
            this.addressInput.setText(address);
        }
        if ((dirty & 0x50010L) != 0L) {
            TextViewBindingAdapter.setText(this.bioCounterText, bioCounter);
        }
        if ((dirty & 0x60010L) != 0L) {
            this.bioCounterText.setVisibility(counterVisibility);
        }
        if ((dirty & 0x40090L) != 0L) {
            TextViewBindingAdapter.setText(this.changePhotoButton, changePhotoLabel);
        }
        if ((dirty & 0x40810L) != 0L) {
            TextViewBindingAdapter.setText(this.handleHintText, handleHint);
        }
        if ((dirty & 0x40011L) != 0L) {
            // Hands the header from the view model to the included binding.
            this.progressView.setData(pageHeader);
        }
        if ((dirty & 0x41010L) != 0L) {
            EditProfileViewModel.bindIsdCode(this.isdInput, isdCodePair);
        }
        if ((dirty & 0x42010L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirty & 0x40018L) != 0L) {
            this.continueButton.setEnabled(saveEnabled);
        }
        if ((dirty & 0x40050L) != 0L) {
            ViewUtils2.loadImage(this.profileImage, profileImageUrl);
        }
        // Runs the included binding's pending work in the same pass, after its data has been set
        // above.
        executeBindingsOn(this.progressView);
    }

    /**
     * Forwards clicks to onDismissClicked; it is set on dismissButton.
     */
    public static class CancelWrapper implements View.OnClickListener {
        private EditProfileViewModel value;

        /**
         * A null model returns null, so the binder clears the view's listener instead of
         * installing one that has nothing to call; this holds for all five wrappers.
         */
        public CancelWrapper setValue(EditProfileViewModel editProfileViewModel) {
            this.value = editProfileViewModel;
            if (editProfileViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.onDismissClicked(view);
        }
    }

    /**
     * Forwards clicks to onCityClicked; it is set on editOverlay.
     */
    public static class HelpWrapper implements View.OnClickListener {
        private EditProfileViewModel value;

        public HelpWrapper setValue(EditProfileViewModel editProfileViewModel) {
            this.value = editProfileViewModel;
            if (editProfileViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCityClicked(view);
        }
    }

    /**
     * Forwards clicks to onHelpClicked; it is set on saveButton and phoneContainer.
     */
    public static class FinishWrapper implements View.OnClickListener {
        private EditProfileViewModel value;

        public FinishWrapper setValue(EditProfileViewModel editProfileViewModel) {
            this.value = editProfileViewModel;
            if (editProfileViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onHelpClicked(view);
        }
    }

    /**
     * Forwards clicks to onSaveClicked; it is set on continueButton.
     */
    public static class ClickWrapper implements View.OnClickListener {
        private EditProfileViewModel value;

        public ClickWrapper setValue(EditProfileViewModel editProfileViewModel) {
            this.value = editProfileViewModel;
            if (editProfileViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSaveClicked(view);
        }
    }

    /**
     * Forwards clicks to onChangePhotoClicked; it is set on photoContainer and changePhotoButton.
     */
    public static class ChangePhotoWrapper implements View.OnClickListener {
        private EditProfileViewModel value;

        public ChangePhotoWrapper setValue(EditProfileViewModel editProfileViewModel) {
            this.value = editProfileViewModel;
            if (editProfileViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onChangePhotoClicked(view);
        }
    }
}
