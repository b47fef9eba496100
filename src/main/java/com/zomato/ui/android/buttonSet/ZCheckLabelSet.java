/*
 * A vertical layout holding ZCheckLabel children, each backed by one data item of type T. Callers
 * fill it with setValues or setValuesWithPadding: these rebuild the children from the list through
 * the subclass's createLabel, then give every child the subclass's check-change listener. Children
 * declared in a layout file get that listener in onFinishInflate instead. Subclasses decide which
 * label type is allowed, through validateChild, and how checked items are tracked, through
 * setFirstChecked.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

public abstract class ZCheckLabelSet<T extends ZCheckLabel.LabelData2> extends LinearLayout {

    protected Context context;
    /**
     * Item list behind the children; setValues stores the caller's list reference itself, not a
     * copy.
     */
    protected ArrayList<T> items;

    public ZCheckLabelSet(Context context) {
        super(context);
        initialize(context);
    }

    public ZCheckLabelSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Records the data of any children present at construction, validating each first so a wrong
     * child type throws before the cast.
     */
    public void initialize(Context context){
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        items = new ArrayList<T>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            validateChild(child);
            ZCheckLabel label = (ZCheckLabel) child;
            items.add((T)label.getT());
        }
    }

    @Override
    public void addView(View child) {
        // Every added view is checked against the subclass's rule, including labels added by the
        // rebuild methods.
        super.addView(child);
        validateChild(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        validateChild(child);
    }

    protected void throwIllegalChild() {
        throw new IllegalStateException(getIllegalChildMessage());
    }

    protected abstract void validateChild(View view);

    protected abstract String getIllegalChildMessage();

    protected abstract ZCheckLabel.OnCheckChangeListener<T> getOnCheckChangeListener();

    protected abstract ZCheckLabel<T> createLabel(T item);

    protected abstract void setFirstChecked(ZCheckLabel<T> label);

    /**
     * Rebuilding must come before attaching listeners, because attachCheckListeners only reaches
     * children that already exist.
     */
    public void setValues(ArrayList<T> items) {
        this.items = items;
        rebuildChildren();
        attachCheckListeners();
    }

    public void setValuesWithNitroSidePadding(ArrayList<T> items) {
        setValuesWithPadding(items, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding));
    }

    public void setValuesWithPadding(ArrayList<T> items, int sidePadding) {
        this.items = items;
        setupChildViewsWithCustomSidePadding(sidePadding);
        attachCheckListeners();
    }

    protected void rebuildChildren() {
        removeAllViews();
        if(!ListUtils.isEmpty(items)){
            for(T item : items){

                // A null item ends the whole build, so items after it get no label; for [A, null,
                // B] only A is shown.
                if(item == null)
                    return;

                ZCheckLabel<T> label = createLabel(item);

                // Only checked items touch label state and subclass tracking; with A and C
                // checked, setFirstChecked runs for A, then for C.
                if (label.getT().isChecked()) {
                    setFirstChecked(label);
                    label.setChecked(label.getT().isChecked());
                }
                addView(label);
            }
        }
    }

    protected void setupChildViewsWithCustomSidePadding(int sidePadding) {
        removeAllViews();
        // Unlike rebuildChildren this guards only against null; an empty list simply leaves no
        // children.
        if(items==null){
            return;
        }
        for(T item : items){

            if(item == null)
                return;

            ZCheckLabel<T> label = createLabel(item);
            // Start and end padding are replaced, while top and bottom keep the label's own
            // values.
            label.setPaddingRelative(sidePadding, label.getPaddingTop(), sidePadding, label.getPaddingBottom());

            if (label.getT().isChecked()) {
                setFirstChecked(label);
                label.setChecked(label.getT().isChecked());
            }
            addView(label);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachCheckListeners();
    }

    /**
     * Every child receives the listener the subclass returns, so one object sees checks from all
     * labels.
     */
    private void attachCheckListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            validateChild(child);
            ZCheckLabel label = (ZCheckLabel) child;
            label.setOnCheckChangeListener(getOnCheckChangeListener());
        }
    }
}
