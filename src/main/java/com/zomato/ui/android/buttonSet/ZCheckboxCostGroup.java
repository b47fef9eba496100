/*
 * A checkbox-style group where any number of labels may be checked, but a check can be vetoed.
 * Every label shares one change listener. It forwards checks and unchecks to an optional
 * CostCheckboxListener and asks its canCheck before an unchecked label may turn on.
 * getSelectedItems reads the current state back from the children.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

public class ZCheckboxCostGroup<T extends ZCheckLabel.LabelData2> extends ZCheckLabelSet<T> {

    CostCheckboxListener<T> listener;
    /**
     * Shared listener installed on every label; each callback is skipped while no
     * CostCheckboxListener is set.
     */
    ZCheckLabel.OnCheckChangeListener<T> checkChangeListener = new ZCheckLabel.OnCheckChangeListener<T>() {
        @Override
        public void onChecked(ZCheckLabel label) {
            if(listener!=null){
                listener.onItemChecked((T) label.getT());
            }
        }

        @Override
        public void onUnchecked(ZCheckLabel label) {
            if(listener!=null){
                listener.onItemUnchecked((T) label.getT());
            }
        }


        @Override
        public boolean shouldToggle(ZCheckLabel label) {
            // Unchecking is never blocked; checking needs canCheck to return true, or no listener
            // at all. Example: if canCheck returns false for an item, tapping its unchecked label
            // leaves it unchecked.
            if(label.isChecked2()){
                return true;
            }
            else if(listener!=null){
                return listener.canCheck((T) label.getT());
            }
            return true;
        }
    };

    public ZCheckboxCostGroup(Context context) {
        super(context);
    }

    public ZCheckboxCostGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckboxListener(CostCheckboxListener<T> listener){
        this.listener = listener;
    }

    @Override
    protected void validateChild(View view) {
        // Only labels of type code 3 are accepted, the same code createLabel uses.
        if(!(view instanceof ZCheckLabel) || ((ZCheckLabel) view).getType() != 3){
            throwIllegalChild();
        }
    }

    @Override
    protected ZCheckLabel.OnCheckChangeListener getOnCheckChangeListener() {
        return checkChangeListener;
    }

    @Override
    protected ZCheckLabel<T> createLabel(T item) {
        return new ZCheckLabel<T>(context, 3, item );
    }

    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {
        // Several items may be checked, so no single label is tracked
    }

    public ArrayList<T> getSelectedItems(){
        ArrayList<T> items = new ArrayList<T>();
        // Walks children in layout order and casts without checking, relying on validateChild
        // having rejected other views; a new list is returned on every call.
        for(int i = 0 ; i < getChildCount(); i++){
            ZCheckLabel<T> child = (ZCheckLabel<T>) getChildAt(i);
            if(child.isChecked2()){
                items.add(child.getT());
            }
        }
        return items;
    }

    @Override
    protected String getIllegalChildMessage() {
        return "Can only have Checkbox typed checklabel as children.";
    }

    public interface CostCheckboxListener<T>{
        void onItemChecked(T item);
        void onItemUnchecked(T item);
        boolean canCheck(T item);
    }
}
