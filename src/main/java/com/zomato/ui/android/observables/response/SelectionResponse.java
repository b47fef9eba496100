/*
 * Immutable value reporting that the item at a position became selected or unselected, tagged with
 * its ObservableSourceType; unlike IndexedSelectionResponse it carries no count.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public class SelectionResponse {
    private int position;
    private boolean selected;
    private ObservableSourceType sourceType;

    public SelectionResponse(int position, boolean selected, ObservableSourceType sourceType) {
        this.position = position;
        this.selected = selected;
        this.sourceType = sourceType;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public ObservableSourceType getSourceType() {
        return sourceType;
    }
}
