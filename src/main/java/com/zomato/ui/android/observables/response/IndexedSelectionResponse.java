/*
 * Immutable value describing a selection change at a position: whether it is now selected, a
 * count, and the ObservableSourceType that sent it.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public class IndexedSelectionResponse {
    private int position;
    private boolean selected;
    private ObservableSourceType sourceType;
    private int count;

    /**
     * Arguments put count before sourceType; position and count are both ints, so passing them in
     * swapped order still compiles.
     */
    public IndexedSelectionResponse(int position, boolean selected, int count, ObservableSourceType sourceType) {
        this.position = position;
        this.selected = selected;
        this.sourceType = sourceType;
        this.count = count;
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

    public int getCount() {
        return count;
    }
}
