/*
 * Holds the data that CheckboxGroupViewModel.bind reads: a label shown as the title, a hint shown
 * as the error text, and the option list, typed to LabelData2 subclasses.
 */
package com.zomato.ui.android.nitro.checkboxgroup;

import com.zomato.ui.android.buttonsNew.ZCheckLabel.LabelData2;

import java.util.ArrayList;

public class CheckboxGroupData<T extends LabelData2> {
    private String label;
    private String hint;
    private ArrayList<T> items;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }
}
