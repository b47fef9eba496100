/*
 * Value object for one laid-out line: its item count, the sum of its item widths, the tallest item
 * height and the index of the item with that height. copy, equals and hashCode all cover the same
 * four fields, so a copy compares and hashes equal to its source.
 */
package com.zomato.ui.android.layout.flowlayoutmanager.cache;

/**
 * Holds the data of a single laid out line
 */

public class Line {

    public static final Line EMPTY = new Line();

    public int itemCount = 0;

    public int totalWidth = 0;

    public int maxHeight = 0;

    /**
     * Stays -1 until an item is recorded, and holds an item index rather than a slot within the
     * line.
     */
    public int maxHeightIndex = -1;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Never throws despite the declaration, because copy builds a new instance field by field.
        return copy();
    }

    public Line copy() {
        Line line = new Line();
        line.itemCount = itemCount;
        line.totalWidth = totalWidth;
        line.maxHeight = maxHeight;
        line.maxHeightIndex = maxHeightIndex;
        return line;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Line line = (Line) o;

        if (itemCount != line.itemCount) return false;
        if (totalWidth != line.totalWidth) return false;
        if (maxHeight != line.maxHeight) return false;
        return maxHeightIndex == line.maxHeightIndex;

    }

    @Override
    public int hashCode() {
        int result = itemCount;
        result = 31 * result + totalWidth;
        result = 31 * result + maxHeight;
        result = 31 * result + maxHeightIndex;
        return result;
    }

    @Override
    public String toString() {
        return "Line{" +
                "itemCount=" + itemCount +
                ", totalWidth=" + totalWidth +
                ", maxHeight=" + maxHeight +
                ", maxHeightIndex=" + maxHeightIndex +
                '}';
    }
}
