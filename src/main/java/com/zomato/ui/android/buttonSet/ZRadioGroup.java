/*
 * A radio-style group that tracks one checked label in checkedLabel, building labels of type code
 * 2. On each check the shared listener unchecks the previous label, records the new one and tells
 * an optional ItemCheckListener. Because a checked label cannot toggle, only checking another
 * label changes the selection.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class ZRadioGroup<T extends ZCheckLabel.LabelData2> extends ZCheckLabelSet<T> {

    /**
     * Tracked checked label; filled by setFirstChecked while rebuilding or by onChecked, null
     * before either.
     */
    ZCheckLabel<T> checkedLabel;
    ItemCheckListener<T> selectionListener;
    ZCheckLabel.OnCheckChangeListener<T> checkChangeListener = new ZCheckLabel.OnCheckChangeListener<T>() {
        @Override
        public void onChecked(ZCheckLabel label) {
            if(checkedLabel !=null){
                checkedLabel.setChecked(false);
            }
            checkedLabel = label;
            if(selectionListener !=null){
                selectionListener.onItemSelected(checkedLabel.getT());
            }
        }

        @Override
        public void onUnchecked(ZCheckLabel label) {
            if(selectionListener !=null){
                selectionListener.onItemDeselected((T) label.getT());
            }
        }


        @Override
        public boolean shouldToggle(ZCheckLabel label) {
            // False for an already checked label, so tapping the current choice does nothing.
            return !label.isChecked2();
        }
    };

    public ZRadioGroup(Context context) {
        super(context);
    }

    public ZRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelectionListener(ItemCheckListener<T> selectionListener){
        this.selectionListener = selectionListener;
    }

    @Override
    protected ZCheckLabel.OnCheckChangeListener getOnCheckChangeListener() {
        return checkChangeListener;
    }

    @Override
    protected ZCheckLabel<T> createLabel(T item) {
        return new ZCheckLabel<T>(context, 2, item);
    }

    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {
        // Runs once per pre-checked item during rebuild; when several are pre-checked, the last
        // wins.
        checkedLabel = label;
    }

    @Override
    protected void validateChild(View view) {
        if(!(view instanceof ZCheckLabel) || ((ZCheckLabel) view).getType() != 2){
            throwIllegalChild();
        }
    }

    /**
     * Depends on checkedLabel having been set by a check or a pre-checked item.
     */
    public T getSelectedItem(){
        return checkedLabel.getT();
    }

    @Override
    protected String getIllegalChildMessage() {
        return "Can only have RadioButton typed checklabel as children.";
    }
}
