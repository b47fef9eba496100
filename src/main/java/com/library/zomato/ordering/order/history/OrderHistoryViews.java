/*
 * Looks up the history screen's recycler view and wraps its no-data container in an
 * EmptyStateController, both found under the given root view.
 */
package com.library.zomato.ordering.order.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.zomato.ui.android.emptyStates.EmptyStateController;

class OrderHistoryViews {
    RecyclerView recyclerView;
    EmptyStateController emptyStatesView;

    OrderHistoryViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.history_recycler_view);
        emptyStatesView = new EmptyStateController(rootView.findViewById(R.id.history_no_data_container));
    }
}
