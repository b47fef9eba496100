/*
 * Checks ItemAdapter through a subclass whose view holders all share one Recorder, so every bind
 * is logged by item name. Row supplies its view type through RvItem.getType, and getItemViewType
 * must follow it. onBindViewHolder must pass the item at the bound position to the holder's
 * ItemBindable. Insert, append and replace must keep list order, and refresh must empty the
 * adapter.
 */
package com.zomato.ui.android.mvvm.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    /**
     * Test item whose type is returned as its view type and whose name identifies it in
     * assertions.
     */
    static class Row implements RvItem {
        final int type;
        final String name;

        Row(int type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    /**
     * Keeps each item name passed to setItem, in call order.
     */
    static class Recorder implements ItemBindable<Row> {
        final List<String> bound = new ArrayList<>();

        @Override
        public void setItem(Row item) {
            bound.add(item.name);
        }
    }

    static class RowAdapter extends ItemAdapter<Row> {
        final Recorder recorder = new Recorder();

        @Override
        protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Every holder gets a plain View and the adapter's one recorder, whatever viewType is
            // asked for.
            return new BindingViewHolder<Row, Recorder>(new View(parent.getContext()), recorder);
        }
    }

    private final ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void rowsTakeTheirTypeAndBindTheirItem() {
        RowAdapter adapter = new RowAdapter();
        adapter.addItems2(Arrays.asList(new Row(1, "header"), new Row(2, "dish")));

        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 2);
        // Binding position 1 must hand the second row, dish, to the holder's bindable.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(Collections.singletonList("dish"), adapter.recorder.bound);
    }

    @Test
    public void insertReplaceAndAppendKeepTheOrder() {
        RowAdapter adapter = new RowAdapter();
        adapter.addItems2(Arrays.asList(new Row(1, "a"), new Row(1, "c")));
        // Start [a, c]; inserting at 1 gives [a, b, c]; appending gives [a, b, c, d]; setItemAt(0)
        // swaps a for A of type 3, giving [A, b, c, d].
        adapter.insertItem(1, new Row(1, "b"));
        adapter.appendItem(new Row(1, "d"));
        adapter.setItemAt(0, new Row(3, "A"));

        List<String> names = new ArrayList<>();
        // The stored rows are cast back to Row to read their names.
        for (Object row : adapter.getItems()) {
            names.add(((Row) row).name);
        }
        assertEquals(Arrays.asList("A", "b", "c", "d"), names);
        assertEquals(3, adapter.getItemViewType(0));

        adapter.refresh();
        assertEquals(0, adapter.getItemCount());
    }
}
