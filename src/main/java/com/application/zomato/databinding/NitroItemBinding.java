/*
 * Binds a cell view model to a row layout with an image, a tag, a title, an action text with an
 * icon and a container, and sends taps on the row back to the view model. setViewModel and
 * onViewModelFieldChanged record changes as bits in dirtyFlags and request a rebind.
 * executeBindings copies and clears the bits under the lock, calls the getters those bits ask for
 * and writes the results into the views. Most properties share the whole-model bit 0x1, the action
 * text and its colour have their own bits, and bit 0x8 marks a full refresh, which also attaches
 * the click listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.views.customViews.nitro.MagicCellViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.tags.Tag;

public class NitroItemBinding extends MagicCellBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map is given, so mapBindings finds all eight views through their binding tags; slot 0
     * is the root.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Every access is inside synchronized(this); -1 sets all bits until the constructor's
     * invalidateAll narrows the word to 0x8.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    private final NitroTextView titleText;

    private final LinearLayout extraContainer;

    private final NitroTextView subtitleText;

    private final IconFont iconView;

    /**
     * One listener object for the row's lifetime; it is created in the constructor and attached
     * only on a full refresh, since it never changes afterwards.
     */
    private final View.OnClickListener clickListener;

    public NitroItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private NitroItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 1, 3 and 2, and one observable slot is reserved for the view
        // model; the parent's imageView, tagView and container fields then have their tags cleared
        // below, like the views kept here.
        super(bindingComponent, root, 1
        , (RoundedImageView) bindings[1]
        , (Tag) bindings[3]
        , (LinearLayout) bindings[2]
        );
        // Clears each mapped view's layout tag now that the views have been located.
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (NitroTextView) bindings[4];
        this.titleText.setTag(null);
        this.extraContainer = (LinearLayout) bindings[5];
        this.extraContainer.setTag(null);
        this.subtitleText = (NitroTextView) bindings[6];
        this.subtitleText.setTag(null);
        this.iconView = (IconFont) bindings[7];
        this.iconView.setTag(null);
        this.tagView.setTag(null);
        this.container.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings (0x9, 0xb, 0xd and the listener
                // test), so the first pass writes every view and attaches the listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 857 is the only variable id accepted; any other id returns false and changes nothing.
        if (857 == variableId) {
            setViewModel((MagicCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MagicCellViewModel ViewModel) {
        // Registering the view model in slot 0 makes its property changes arrive in onFieldChange;
        // a new object replaces the earlier registration, and null removes it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other slot returns false.
                return onViewModelFieldChanged((MagicCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(MagicCellViewModel object, int fieldId) {
        // Field id 0 is treated like a new view model (bit 0x1), which refreshes every view except
        // the click listener; id 6 sets 0x2 and id 7 sets 0x4, so only the blocks that depend on
        // them run again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under one lock means a change that lands during this pass sets new
        // bits and schedules another pass rather than being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelSubtitleColor = 0;
        String viewModelBgImage = null;
        java.lang.String viewModelActionText = null;
        boolean viewModelActionTextIsEmpty = false;
        java.lang.String viewModelTagTitle = null;
        int viewModelBackgroundPadding = 0;
        int viewModelBottomMargin = 0;
        int viewModelVisibility = 0;
        int viewModelTagBackgroundColor = 0;
        int viewModelImageHeight = 0;
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelSubtitle = null;
        int viewModelBackgroundVisibility = 0;
        int viewModelTagTextColor = 0;
        int viewModelActionTextColor = 0;
        int viewModelSubtitleVisibility = 0;
        int viewModelImageVisibility = 0;
        int viewModelActionTextVisibility = 0;

        // Read once so the pass works on one view model; when it is null every getter is skipped,
        // and the views receive the default null, 0 or false values.
        com.application.zomato.views.customViews.nitro.MagicCellViewModel viewModel = this.viewModel;

        // 0xf covers all four bits, so the reads are skipped only when nothing is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            // Bit 0x1 or 0x8 means the view model was replaced, fired field id 0, or a full
            // refresh is due, so all shared properties are read together.
            if (((dirtyFlags & 0x9L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.tagTitle
                    viewModelTagTitle = viewModel.getTagTitle();
                    // read viewModel.bgImage
                    viewModelBgImage = viewModel.getBgImage();
                    // read viewModel.backgroundPadding
                    viewModelBackgroundPadding = viewModel.getBackgroundPadding();
                    // read viewModel.bottomMargin
                    viewModelBottomMargin = viewModel.getBottomMargin();
                    // read viewModel.subtitleColor
                    viewModelSubtitleColor = viewModel.getSubtitleColor();
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                    // read viewModel.tagBackgroundColor
                    viewModelTagBackgroundColor = viewModel.getTagBackgroundColor();
                    // read viewModel.imageHeight
                    viewModelImageHeight = viewModel.getImageHeight();
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                    // read viewModel.backgroundVisibility
                    viewModelBackgroundVisibility = viewModel.getBackgroundVisibility();
                    // read viewModel.tagTextColor
                    viewModelTagTextColor = viewModel.getTagTextColor();
                    // read viewModel.subtitleVisibility
                    viewModelSubtitleVisibility = viewModel.getSubtitleVisibility();
                    // read viewModel.imageVisibility
                    viewModelImageVisibility = viewModel.getImageVisibility();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            // 0xb adds bit 0x2 (field id 6), so the action text is re-read without touching the
            // other properties; for example, an action text of "" or null makes TextUtils.isEmpty
            // true and the extra container GONE, while any non-empty text makes it VISIBLE.
            if (((dirtyFlags & 0xbL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.actionText
                    viewModelActionText = viewModel.getActionText();
                }


                // read TextUtils.isEmpty(viewModel.actionText)
                viewModelActionTextIsEmpty = android.text.TextUtils.isEmpty(viewModelActionText);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelActionTextIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(viewModel.actionText) ? View.GONE : View.VISIBLE
                viewModelActionTextVisibility = ((viewModelActionTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xd adds bit 0x4 (field id 7), so only the action text colour is re-read.
            if (((dirtyFlags & 0xdL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.actionTextColor
                    viewModelActionTextColor = viewModel.getActionTextColor();
                }
            }
        }
        // Writes the values read under the same mask, so views change only when their inputs were
        // read in this pass.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.setViewWidth(this.imageView, viewModelBottomMargin);
            ViewBindings.setViewHeight(this.imageView, viewModelImageHeight);
            this.imageView.setVisibility(viewModelBackgroundVisibility);
            ViewUtils2.loadImageOrPlaceholder(this.imageView, viewModelBgImage);
            ViewBindings.setRoundedBackground(this.imageView, viewModelBackgroundColor);
            this.rootLayout.setVisibility(viewModelVisibility);
            this.titleText.setVisibility(viewModelSubtitleVisibility);
            this.titleText.setTextColor(viewModelSubtitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            com.zomato.ui.android.tags.Tag.applyTagColor(this.tagView, viewModelTagBackgroundColor);
            com.zomato.ui.android.tags.Tag.applyTagText(this.tagView, viewModelTagTitle);
            com.zomato.ui.android.tags.Tag.applyTagTextColor(this.tagView, viewModelTagTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.container, viewModelBackgroundPadding);
            this.container.setVisibility(viewModelImageVisibility);
        }
        // Only a full refresh (0x8) attaches the listener, because the listener object is fixed
        // and does not need resetting when the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        // Runs on bit 0x2 as well as 0x1 or 0x8, so editing just the action text updates the
        // container visibility and the text together.
        if ((dirtyFlags & 0xbL) != 0) {

            this.extraContainer.setVisibility(viewModelActionTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelActionText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same colour goes to both the text view and the icon view.
            this.subtitleText.setTextColor(viewModelActionTextColor);
            this.iconView.setTextColor(viewModelActionTextColor);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The tap is forwarded only when a view model is set; the position and the view arguments
        // are not used here.
        com.application.zomato.views.customViews.nitro.MagicCellViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.notifyListener();
        }
    }
}
