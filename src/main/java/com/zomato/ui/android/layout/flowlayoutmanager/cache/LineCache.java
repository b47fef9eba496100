package com.zomato.ui.android.layout.flowlayoutmanager.cache;

import android.graphics.Point;
import android.util.SparseArray;

/**
 * Caches item sizes and line information
 */

public class LineCache {

    /**
     * A value of 0 or less means no per-line item limit.
     */
    final int maxItemsPerLine;
    /**
     * While suspended, lines are neither rebuilt nor removed; resume() rebuilds every line from
     * the stored sizes.
     */
    boolean suspended = false;
    // width of the layout manager - used to calculate the wrapping
    int width;
    /**
     * Sizes are keyed by adapter position, with x as width and y as height; lines are keyed 0..n-1
     * in order.
     */
    SparseArray<Point> itemSizes;
    SparseArray<Line> lines;

    public LineCache(int maxItemsPerLine, int width) {
        this.maxItemsPerLine = maxItemsPerLine;
        this.width = width;
        itemSizes = new SparseArray<>();
        lines = new SparseArray<>();
    }

    public void onItemsInserted(int start, int count) {
        // With no positive width every change is ignored, so sizes given before setWidth are not
        // stored.
        if (!hasWidth()) return;
        // Lines go first so findLineIndex still counts against the old layout before the sizes
        // move.
        removeLinesFrom(start);
        shiftItems(start, count);
        layoutLines();
    }

    public void removeItems(int start, int count) {
        if (!hasWidth()) return;
        removeLinesFrom(start);
        count = clampCount(start, count);
        for (int i = 0; i < count; i++) {
            itemSizes.remove(start + i);
        }
        layoutLines();
    }

    public void removeItemsAndShift(int start, int count) {
        if (!hasWidth()) return;
        removeLinesFrom(start);
        count = clampCount(start, count);
        for (int i = 0; i < count; i++) {
            itemSizes.remove(start + i);
        }

        // With sizes at 0..9, removing 2 at 3 leaves eight entries, so i runs 5..9 and those sizes
        // move to 3..7.
        for (int i = start + count; i < this.itemSizes.size() + count; i++) {
            Point point = itemSizes.get(i);
            itemSizes.remove(i);
            itemSizes.put(i - count, point);
        }

        layoutLines();
    }

    public void setItemSize(int position, Point layoutItem) {
        if (!hasWidth()) return;

        // we're invalidating all lines that contain this item
        if (itemSizes.get(position, null) != null) {
            // An unchanged size leaves the lines as they are, so repeated measurements cost no
            // relayout.
            if (!itemSizes.get(position).equals(layoutItem)) {
                removeLinesFrom(position);
                itemSizes.put(position, layoutItem);
                layoutLines();
            }
        } else {
            removeLinesFrom(position);
            itemSizes.put(position, layoutItem);
            layoutLines();
        }
    }

    public void moveItems(int from, int to, int count) {
        if (!hasWidth()) return;

        // removing the lines that may have changed as a result of this move
        removeLinesFrom(Math.min(from, to));

        // The moved sizes are copied out first because the shift below overwrites their keys.
        Point[] layoutItems = new Point[count];
        for (int i = from; i < from + count; i++) {
            layoutItems[i - from] = itemSizes.get(i);
        }

        int diff = from - to;
        // true if we're moving items down (their position index becomes lower)
        final boolean down = diff > 0;

        // Moving up, from 2 with count 2 and to 6: absdiff is 2, sizes at 4 and 5 move to 2 and 3,
        // and the block lands at 4 and 5. Moving down, from 5 to 2: sizes at 2..4 move to 4..6 and
        // the block lands at 2 and 3.
        int absdiff = Math.abs(diff);
        if (!down) {
            absdiff -= count;
        }

        // shifting the sizes of the items lying between the old and the new positions
        int position = down ? from - 1 : from + count;
        int step = down ? -1 : 1;
        for (int i = 0; i < absdiff; i++) {
            itemSizes.put(position - step * count, itemSizes.get(position));
            position += step;
        }

        // and setting the actual sizes at their new positions
        int startIndex = down ? to : from + absdiff;
        for (int i = 0; i < count; i++) {
            itemSizes.put(startIndex + i, layoutItems[i]);
        }

        layoutLines();
    }


    /**
     * Finds the index of the line that contains the item
     */
    public int findLineIndex(int item) {
        if (!hasWidth()) return -1;
        int range = 0;

        // Running total of item counts; with lines of 3 and 2 items, item 3 is in line 1 and item
        // 5 gives -1.
        for (int i = 0; i < lines.size(); i++) {
            final Line line = lines.get(i);
            range += line.itemCount;
            if (range >= item + 1) return i;
        }

        return -1;
    }

    /**
     * Returns the line that contains the item
     */
    public Line getLineForItem(int item) {
        if (!hasWidth()) return null;
        // An index of -1 finds no line, so this returns null.
        return getLine(findLineIndex(item));
    }

    /**
     * Returns the index of the first item of the line
     */
    public int getFirstItemOfLine(int lineIndex) {
        if (!hasWidth())
            return -1;

        // With lines of 3 and 2 items, line 1 starts at item 3.
        int startPosition = 0;

        for (int i = 0; i < lineIndex; i++) {
            startPosition += lines.get(i).itemCount;
        }

        return startPosition;
    }

    public Line getLine(int index) {
        if (!hasWidth()) return null;
        return lines.get(index, null);
    }


    /**
     * Finds whether the item is on a separate line already (basically, is wrapped)
     */
    public boolean isWrapped(int item) {
        if (!hasWidth()) return false;
        int index = findLineIndex(item);
        if (index == -1) return false;
        // False both for items on the first line and for items in no line.
        return index > 0;
    }

    public void clear() {
        // Width is kept and nothing is relaid out.
        itemSizes.clear();
        lines.clear();
    }


    public void setWidth(int width) {
        this.width = width;
        // Every line depends on the width, so all of them are rebuilt.
        lines.clear();
        layoutLines();
    }

    public int getWidth() {
        return width;
    }

    public boolean hasWidth() {
        return width > 0;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
        lines.clear();
        layoutLines();
    }

    private void shiftItems(int start, int count) {
        // shift the items to make room and replace the sizes at their indexes
        for (int i = itemSizes.size() - 1; i >= start; i--) {
            // Goes from the top down so each size is copied before its key is overwritten; keys
            // are taken to run 0..size-1.
            itemSizes.put(i + count, itemSizes.get(i));
        }

        // remove old items from the array
        for (int i = start; i < start + count; i++) {
            itemSizes.remove(i);
        }
    }

    private void layoutLines() {
        if (!hasWidth() || suspended) return;
        // -1 when everything is laid out; get(-1) is then null and the loop does not run.
        int itemIndex = getLaidOutItemCount();
        Point point = itemSizes.get(itemIndex, null);

        // the last line isn't finished here, so we're changing and rebuilding it
        int lineIndex = lines.size();
        int itemWithinLineIndex = 0;

        Line line = getLineForItem(itemIndex);
        if (line == null) {
            line = new Line();
        } else {
            lineIndex = findLineIndex(itemIndex);
        }

        int currentLineWidth = line.totalWidth;

        while (point != null) {
            // The width includes the new item: with width 300, a line at 250 and an item of 60
            // gives 310, so it wraps.
            currentLineWidth += point.x;
            itemWithinLineIndex++;

            // can fit in this row?
            if (currentLineWidth <= width) {
                if (maxItemsPerLine > 0) {
                    // if the max items per line is set and we're not exceeding it
                    // we're good to add
                    if (itemWithinLineIndex <= maxItemsPerLine) {
                        addItemToLine(line, point, itemIndex);
                    } else {
                        // we need a new line
                        lines.put(lineIndex, line);
                        line = new Line();
                        addItemToLine(line, point, itemIndex);
                        lineIndex++;
                        itemWithinLineIndex = 1;
                        currentLineWidth = point.x;
                    }
                } else {
                    // no max value to comply with
                    addItemToLine(line, point, itemIndex);
                }

                // doesn't fit in this row
            } else {
                // create a new line
                lines.put(lineIndex, line);
                line = new Line();
                addItemToLine(line, point, itemIndex);
                lineIndex++;
                itemWithinLineIndex = 1;
                currentLineWidth = point.x;
            }

            itemIndex++;
            point = itemSizes.get(itemIndex, null);
        }

        // add everything from the current line
        if (line.itemCount > 0) {
            // The last, possibly partial, line is kept so later items continue it from its
            // totalWidth.
            lines.append(lineIndex, line);
        }
    }

    private void addItemToLine(Line line, Point size, int itemIndex) {
        line.itemCount++;
        line.totalWidth += size.x;
        // On equal heights maxHeightIndex moves to the later item; heights 40 and 40 give the
        // second one's position.
        line.maxHeight = size.y > line.maxHeight ? size.y : line.maxHeight;
        if (size.y == line.maxHeight)
            line.maxHeightIndex = itemIndex;
    }

    private int clampCount(int start, int count) {
        // Start 8, count 5 and ten sizes give 2.
        return start + count > itemSizes.size() ? itemSizes.size() - start : count;
    }

    private void removeLinesFrom(int index) {
        if (suspended) return;
        // Drops the line holding index and every line after it; earlier lines stay valid.
        int lineIndex = findLineIndex(index);
        Line line = this.lines.get(lineIndex, null);

        // the cached index is bigger than the actual number of items (items were removed)
        if (line == null && this.lines.size() > 0) {
            // Only the last line is dropped here, and layoutLines rebuilds it.
            this.lines.remove(this.lines.size() - 1);
        }

        // removing lines from this one on
        while (line != null) {
            this.lines.remove(lineIndex);
            lineIndex++;
            line = this.lines.get(lineIndex, null);
        }
    }

    /**
     * Finds the number of items already laid out, or -1 if all items are laid out
     */
    private int getLaidOutItemCount() {
        int laidOutItems = 0;

        for (int i = 0; i < lines.size(); i++) {
            final Line line = lines.get(i);
            laidOutItems += line.itemCount;
        }

        // Also -1 when there are no sizes at all.
        return laidOutItems >= itemSizes.size() ? -1 : laidOutItems;
    }
}
