/*
 * Binds a CardContract item model to an infinity search footer row: root visibility and click
 * listener, a price text, a subtitle and a title. Views 0 to 3 are found by binding tag and views
 * 4 and 5 by resource id. The model sits in observed slot 0, and either its field-0 change or a
 * new model sets bit 0x1, while a full rebind sets 0x2.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.CardContract;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class LayoutInfinitySearchFooterBinding extends InfinityItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;

    private final ZTextView priceView;

    private long dirtyFlags;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Views with these ids go to indexes 4 and 5 of the bindings array, so mapBindings finds
        // them by id rather than by tag.
        sparseIntArray.put(R.id.if_price, 4);
        viewIds.put(R.id.infinity_seperator, 5);
    }

    public LayoutInfinitySearchFooterBinding(DataBindingComponent component, View view) {
        // Six views in total: the four tagged ones plus the two mapped by id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewIds));
    }

    private LayoutInfinitySearchFooterBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Super receives bindings[4] as the icon, [5] as the separator, [3] as the subtitle and
        // [1] as the title, with one local slot for the observed model.
        super(component, view, 1, (IconFont) bindings[4], (NitroZSeparator) bindings[5], (NitroTextView) bindings[3], (ZTextView) bindings[1]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ZTextView zTextView = (ZTextView) bindings[2];
        this.priceView = zTextView;
        zTextView.setTag(null);
        // Only tagged views have their tags cleared; the id-mapped icon and separator are not
        // touched here.
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x2 alone matches the 0x3 mask, so the first pass binds every view.
            dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int n, Object o) {
        boolean b = true;
        // Only variable id 857 is handled; other ids return false.
        if (857 == n) {

            setItemViewModel((CardContract) o);
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Not an override, since the base class declares no setter; registering slot 0 lets field-0
     * changes call onItemChange.
     */
    public void setItemViewModel(CardContract viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChange((CardContract) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChange(CardContract item, int fieldId) {
        // Only field 0 triggers a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during binding are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZTextData viewModelTitle = null;
        ZTextData viewModelSubTitle = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        String viewModelSeoMetaText = null;
        int viewModelItemVisibility = 0;
        CardContract viewModel = this.viewModel;

        // A null model leaves visibility 0, which is View.VISIBLE, and a null listener and texts,
        // so the row stays shown with no click handling.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.seoMetaText
                    viewModelSeoMetaText = viewModel.getLabel();
                    // read viewModel.getClickListener()
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitleData();
                    // read viewModel.subtitle
                    viewModelSubTitle = viewModel.getSubtitleData();
                    // read viewModel.itemVisibility
                    viewModelItemVisibility = viewModel.getItemVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setVisibility(viewModelItemVisibility);
            this.rootLayout.setOnClickListener(viewModelClickListener);
            // The price view shows the model's subtitle data, while subtitleView shows the label
            // string.
            ViewBindings.setTextData(this.priceView, viewModelSubTitle);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSeoMetaText);
            ViewBindings.setTextData(this.titleView, viewModelTitle);
        }
    }
}
