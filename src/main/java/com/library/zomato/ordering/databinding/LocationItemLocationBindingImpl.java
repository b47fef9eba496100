/*
 * Binds a LocationItemViewModel to a location row: title, subtitle, distance, progress, separator,
 * edit button, the delivers line with its check or cross icon, the leading icon, the text colors
 * and the row's click listener. Setters and observer callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits under the lock, then
 * recomputes and applies only the groups the bits select. There are three groups: the model's
 * data, its text color and its click listener, so changing one input does not redo the work of the
 * others. A null model or null data leaves null text and false flags, and the leading icon falls
 * back to its default glyph.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel;

public class LocationItemLocationBindingImpl extends LocationItemLocationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists id-only views with no bound value; they sit in slots 11 to 13, after the root in slot
     * 0 and the ten views that carry bound values in slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_barrier, 11);
        sViewsWithIds.put(R.id.end_barrier, 12);
        sViewsWithIds.put(R.id.dummy_view, 13);
    }

    private final ConstraintLayout boundView0;
    /**
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll; either
     * value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public LocationItemLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Locates fourteen views in one pass: slots 0 to 10 hold the bound views and slots 11 to
        // 13 come from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LocationItemLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order, so each cast names its slot explicitly;
        // for example, the title comes from slot 6 and the subtitle from slot 7.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[10]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (android.view.View) bindings[13]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
            , (com.zomato.ui.android.progressView.ZProgressView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            );
        // Clears the tags on the ten bound views and on the root; the barriers and dummyView in
        // slots 11 to 13 are left alone.
        this.bottomSeparator.setTag(null);
        this.delivers.setTag(null);
        this.deliversIcon.setTag(null);
        this.distance.setTag(null);
        this.edit.setTag(null);
        this.icon.setTag(null);
        this.iconLayout.setTag(null);
        this.locationSubtitle.setTag(null);
        this.locationTitle.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the row is fully bound once even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-binding flag; 0x1 means the view model was replaced, 0x2 the
                // click listener changed and 0x4 data changed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the full-invalidation bit 0x8, counts as pending until
        // executeBindings zeroes the field.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((LocationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(LocationItemViewModel Viewmodel) {
        // Moves the observation in local field 0 to the new model, so property changes on the new
        // model, and no longer on the old one, reach onFieldChange.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Setting 0x1 reruns all three groups, because each of the masks 0x9, 0xb and 0xd
            // contains it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((LocationItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's property ids onto dirty bits. A change to all properties acts like a new
     * model, clickListener and data each get their own bit, and any other id returns false so
     * nothing is rebound.
     */
    private boolean onChangeViewmodel(LocationItemViewModel Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.clickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen together under the lock, so a change that arrives
        // while views are being updated sets fresh bits and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a null, false or zero default. With a null model or null data every
        // flag stays false, so the views take the false branches: the secondary title color,
        // does_not_deliver_to with the cross icon, the fallback location glyph, and GONE for the
        // progress, separator, distance, edit and delivers views.
        com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel Viewmodel = mViewmodel;
        java.lang.String dataSubTitle = null;
        int ViewmodelDeliversColor = 0;
        java.lang.String dataDistance = null;
        com.zomato.ui.lib.data.IconData dataIcon = null;
        boolean TextUtilsIsEmptyDataDistance1 = false;
        boolean dataLoading = false;
        float LayoutUtilsGetValueTopMarginDimenSpacingPageSideDimenContextLocationTitleContextLocationTitle = 0f;
        boolean dataShowEditOptions = false;
        android.view.View.OnClickListener ViewmodelClickListener = null;
        java.lang.String dataDeliversToTitle = null;
        java.lang.String iconFontCheckCircle = null;
        java.lang.String dataTitle = null;
        com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData data = null;
        boolean dataIcon19 = false;
        boolean dataShowBottomSeparator = false;
        int iconLayoutVisibility = 0;
        int editVisibility = 0;
        int distanceVisibility = 0;
        int deliversVisibility = 0;
        int localLocationTitleColor = 0;
        int progressVisibility = 0;
        boolean dataDelivers = false;
        java.lang.String iconFontIcon19 = null;
        int bottomSeparatorVisibility = 0;
        boolean dataShouldShowDelivers = false;

        // Masks by input: 0x9 means viewmodel or all, 0xb adds the click listener flag and 0xd adds
        // the data flag. Bits from 0x10 upward are branch markers set only inside this method.
        if ((dirtyFlags & 0xfL) != 0) {


            // The model's text color is read only for a new model or a full invalidation; a
            // data-only change (0x4) skips this read and keeps the current color.
            if ((dirtyFlags & 0x9L) != 0) {

                if (Viewmodel != null) {
                    // read viewmodel.deliversColor
                    ViewmodelDeliversColor = Viewmodel.getTextColor();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (Viewmodel != null) {
                    // read viewmodel.clickListener
                    ViewmodelClickListener = Viewmodel.getClickListener();
                }
            }
            // A data change, a new model or a full invalidation reads every field of the data in
            // one go; if data is null, each field keeps its default.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Viewmodel != null) {
                    // read viewmodel.data
                    data = Viewmodel.getData();
                }
                if (data != null) {
                    // read viewmodel.data.subTitle
                    dataSubTitle = data.getSubTitle();
                    // read viewmodel.data.delivers
                    dataDelivers = data.getDelivers();
                    // read viewmodel.data.distance
                    dataDistance = data.getDistance();
                    // read viewmodel.data.loading
                    dataLoading = data.getLoading();
                    // read viewmodel.data.showBottomSeparator
                    dataShowBottomSeparator = data.getShowBottomSeparator();
                    // read viewmodel.data.icon
                    dataIcon = data.getIcon();
                    // read viewmodel.data.shouldShowDelivers
                    dataShouldShowDelivers = data.getShouldShowDelivers();
                    // read viewmodel.data.showEditOptions
                    dataShowEditOptions = data.getShowEditOptions();
                    // read viewmodel.data.title
                    dataTitle = data.getTitle();
                }





                // Records in branch bits which side of the delivers choice was taken. The same
                // flag then picks the title color from the root's theme: textColorPrimary when
                // delivers is true and textColorSecondary otherwise.
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataDelivers) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read data.delivers ? ?android:attr/textColorPrimary : ?android:attr/textColorSecondary
                    localLocationTitleColor = (dataDelivers) ?
                    com.zomato.sushilib.utils.theme.ThemeUtils.getColorFromAttr(this.getRoot().getContext(), android.R.attr.textColorPrimary)
                    :
                    com.zomato.sushilib.utils.theme.ThemeUtils.getColorFromAttr(this.getRoot().getContext(), android.R.attr.textColorSecondary);
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataLoading) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataShowBottomSeparator) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // shouldShowDelivers drives three values below. It shows the delivers text and its
                // icon and hides iconLayout, or does the reverse, and it takes the title's top
                // margin from sushi_spacing_between_large instead of sushi_spacing_page_side.
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataShouldShowDelivers) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataShowEditOptions) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read data.delivers ? @string/icon_font_check_circle : @string/icon_font_cross_circle
                    iconFontCheckCircle = (dataDelivers) ? 
                    this.deliversIcon.getResources().getString(R.string.icon_font_check_circle)
                    : 
                    this.deliversIcon.getResources().getString(R.string.icon_font_cross_circle);



                    // read data.delivers ? @string/delivers_to : @string/does_not_deliver_to
                    dataDeliversToTitle = (dataDelivers) ? 
                    this.delivers.getResources().getString(R.string.delivers_to)
                    : 
                    this.delivers.getResources().getString(R.string.does_not_deliver_to);


                    // read TextUtils.isEmpty(data.distance)
                    TextUtilsIsEmptyDataDistance1 = android.text.TextUtils.isEmpty(dataDistance);


                    // read data.loading ? View.VISIBLE : View.GONE
                    progressVisibility = (dataLoading) ? View.VISIBLE : View.GONE;
                    // read data.showBottomSeparator ? View.VISIBLE : View.GONE
                    bottomSeparatorVisibility = (dataShowBottomSeparator) ? View.VISIBLE : View.GONE;



                    // read data.icon != null
                    dataIcon19 = (dataIcon) != (null);


                    // read data.shouldShowDelivers ? @dimen/sushi_spacing_between_large : @dimen/sushi_spacing_page_side
                    LayoutUtilsGetValueTopMarginDimenSpacingPageSideDimenContextLocationTitleContextLocationTitle = locationTitle.getResources().getDimension(dataShouldShowDelivers ? R.dimen.sushi_spacing_between_large : R.dimen.sushi_spacing_page_side);



                    // read data.shouldShowDelivers ? View.GONE : View.VISIBLE
                    iconLayoutVisibility = (dataShouldShowDelivers) ? View.GONE : View.VISIBLE;
                    // read data.shouldShowDelivers ? View.VISIBLE : View.GONE
                    deliversVisibility = (dataShouldShowDelivers) ? View.VISIBLE : View.GONE;



                    // read data.showEditOptions ? View.VISIBLE : View.GONE
                    editVisibility = (dataShowEditOptions) ? View.VISIBLE : View.GONE;


                // Distance is hidden whenever TextUtils.isEmpty reports it null or empty, so a
                // missing string and an empty one both give GONE, while a value such as "1.2 km"
                // gives VISIBLE.
                if((dirtyFlags & 0xdL) != 0) {
                    if(TextUtilsIsEmptyDataDistance1) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Bit 0x20 marks a non-null icon and enables the block below that reads its code;
                // 0x10 marks a null icon, and in that case no code is read.
                if((dirtyFlags & 0xdL) != 0) {
                    if(dataIcon19) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read TextUtils.isEmpty(data.distance) ? View.GONE : View.VISIBLE
                    distanceVisibility = (TextUtilsIsEmptyDataDistance1) ? View.GONE : View.VISIBLE;
            }
        }
        java.lang.String dataIconBooleanTruedataIconBooleanFalseCode = null;
        boolean TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1 = false;
        boolean ViewUtilsIsVisibleDataIcon19TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1 = false;
        java.lang.String iconFontFloatingIconLocationDataIconBooleanTrueloadDataIconBooleanFalse = null;
        // An icon code counts as usable only when TextUtils.isEmpty is false for it; this flag
        // stays false for a null icon, because the block is skipped.
        if ((dirtyFlags & 0x20L) != 0) {

                if(dataIcon != null) {
                    // read data.icon.code
                    dataIconBooleanTruedataIconBooleanFalseCode = dataIcon.getCode();
                }
                else {
                    // read data.icon.code
                    dataIconBooleanTruedataIconBooleanFalseCode = null;
                }


                // read !TextUtils.isEmpty(data.icon.code)
                TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1 = !android.text.TextUtils.isEmpty(dataIconBooleanTruedataIconBooleanFalseCode);
        }
        // Combines both checks, so the icon's own glyph is used only when the icon is non-null and
        // its code is non-empty; bit 0x80000 then records that case.
        if ((dirtyFlags & 0xdL) != 0) {

                if(dataIcon19) {
                    // read !TextUtils.isEmpty(data.icon.code)
                    ViewUtilsIsVisibleDataIcon19TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1 = TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1;
                }
                else {
                    // read false
                    ViewUtilsIsVisibleDataIcon19TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1 = false;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(ViewUtilsIsVisibleDataIcon19TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // Reads the code again inside the usable-icon branch, and the result becomes the leading
        // glyph below.
        if ((dirtyFlags & 0x80000L) != 0) {

                if(dataIcon != null) {
                    // read data.icon.code
                    {
                        iconFontFloatingIconLocationDataIconBooleanTrueloadDataIconBooleanFalse = dataIcon.getCode();
                    }
                }
                else {
                    // read data.icon.code
                    {
                        iconFontFloatingIconLocationDataIconBooleanTrueloadDataIconBooleanFalse = dataIconBooleanTruedataIconBooleanFalseCode;
                    }
                }
        }
        // Worked case: an icon with code "abc" sets 0x20, then a true usable flag, then 0x80000,
        // and the glyph becomes "abc". A null icon or an empty code falls back to the
        // icon_font_location string.
        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewUtilsIsVisibleDataIcon19TextUtilsIsEmptyDataIconBooleanTruedataIconBooleanFalseCode1) {
                    iconFontIcon19 = iconFontFloatingIconLocationDataIconBooleanTrueloadDataIconBooleanFalse;
                } else {
                    // read "@string/icon_font_location"
                    iconFontIcon19 = this.icon.getResources().getString(R.string.icon_font_location);
                }
        }
        // Applies all data-driven values together. delivers and deliversIcon share one visibility
        // and iconLayout always takes the opposite value, so exactly one of the two areas shows.
        if ((dirtyFlags & 0xdL) != 0) {

            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delivers, dataDeliversToTitle);
            this.delivers.setVisibility(deliversVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliversIcon, iconFontCheckCircle);
            this.deliversIcon.setVisibility(deliversVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, dataDistance);
            this.distance.setVisibility(distanceVisibility);
            this.edit.setVisibility(editVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, iconFontIcon19);
            this.iconLayout.setVisibility(iconLayoutVisibility);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextOrHide(this.locationSubtitle, dataSubTitle, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationTitle, dataTitle);
            // The title color derived from delivers is set alongside the title text, so any data
            // change refreshes both.
            this.locationTitle.setTextColor(localLocationTitleColor);
            // Passes the top margin in pixels, as returned by Resources.getDimension for the
            // dimension chosen from shouldShowDelivers.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin(this.locationTitle, LayoutUtilsGetValueTopMarginDimenSpacingPageSideDimenContextLocationTitleContextLocationTitle);
            this.progress.setVisibility(progressVisibility);
        }
        // Both delivers views take the model's getTextColor value, which stays 0 when the model is
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

            this.delivers.setTextColor(ViewmodelDeliversColor);
            this.deliversIcon.setTextColor(ViewmodelDeliversColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A click listener change rebinds only the listener, because mask 0xb includes its
            // flag.
            this.boundView0.setOnClickListener(ViewmodelClickListener);
        }
    }
}
