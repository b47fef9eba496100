/*
 * A radio-style group that tracks one checked label in checkedLabel. When a label becomes checked,
 * the shared listener unchecks the previously tracked label, records the new one and reports it to
 * an optional ItemCheckListener. A checked label refuses to toggle, so the selection moves only
 * when another label is checked.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class ZRadioCostGroup<T extends ZCheckLabel.LabelData2> extends ZCheckLabelSet<T> {

    /**
     * The tracked checked label; set during rebuild by setFirstChecked and replaced on each check,
     * null until either happens.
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
            return !label.isChecked2();
        }
    };

    public ZRadioCostGroup(Context context) {
        super(context);
    }

    public ZRadioCostGroup(Context context, AttributeSet attrs) {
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
        return new ZCheckLabel<T>(context, 4, item);
    }

    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {
        // Called for each checked item while rebuilding, so with several pre-checked items the
        // last one ends up tracked.
        checkedLabel = label;
    }

    @Override
    protected void validateChild(View view) {
        if(!(view instanceof ZCheckLabel) || ((ZCheckLabel) view).getType() != 4){
            throwIllegalChild();
        }
    }

    /**
     * Reads the tracked label's item, so a label must have been checked or pre-checked first.
     */
    public T getSelectedItem(){
        return checkedLabel.getT();
    }

    @Override
    protected String getIllegalChildMessage() {
        return "Can only have RadioButton typed checklabel as children.";
    }
}
