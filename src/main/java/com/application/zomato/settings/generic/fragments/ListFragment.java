/*
 * Base fragment that builds a vertical list of settings rows from data passed in its arguments.
 * Android drives the steps: onAttach stores the context, onCreateView inflates the layout and
 * reads the arguments into uiData, and onActivityCreated wires a SettingsAdapter to the
 * RecyclerView and hands it uiData. Subclasses supply the callback object for the rows through
 * createAdapterDataSource. They may also swap the layout or the list id.
 */
package com.application.zomato.settings.generic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.baseClasses.BaseFragment;
import com.application.zomato.settings.generic.adapter.SettingsAdapter;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.List;

public abstract class ListFragment extends BaseFragment {

    protected Context context;

    protected View rootView;

    protected RecyclerView recyclerView;

    protected SettingsAdapter adapter;

    protected List<AdapterItem> uiData;
    /**
     * Integer.MIN_VALUE stays when the arguments carry no BACKGROUND_COLOR key.
     */
    protected int backgroundColor = Integer.MIN_VALUE;

    public ListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container,
                false);
        readArguments();
        return rootView;
    }

    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The stored parcelable list is cast unchecked into a list of adapter items; a missing
            // key leaves uiData null, which later skips list setup.
            if (arguments.containsKey("UI_DATA"))
                uiData = (List) arguments.getParcelableArrayList("UI_DATA");

            if(arguments.containsKey("BACKGROUND_COLOR"))
                backgroundColor = arguments.getInt("BACKGROUND_COLOR");
        }
    }

    protected void setupRecyclerView() {

        if(rootView == null) {
            return;
        }

        // The root turns white even when there is no data, since this runs before the uiData
        // check.
        rootView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_white));

        if(uiData == null) {
            return;
        }

        recyclerView =  rootView.findViewById(getRecyclerId());

        // A layout without the list id fails loudly here instead of failing later on a null view.
        if(recyclerView == null) {
            throw new RuntimeException("Recycler view not found.");
        }
        recyclerView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_white));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the subclass's delegate, so row clicks and edits reach the subclass;
        // items are set only after the adapter is attached.
        adapter = new SettingsAdapter(context, createAdapterDataSource());
        recyclerView.setAdapter(adapter);

        adapter.setItems(uiData);

    }

    protected int getRecyclerId() {
        return R.id.rv_items;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        // Cleared before super so the fragment keeps no reference to the attached context past
        // destroy.
        context = null;
        super.onDestroy();
    }

    protected abstract SettingsDelegate createAdapterDataSource();
}
