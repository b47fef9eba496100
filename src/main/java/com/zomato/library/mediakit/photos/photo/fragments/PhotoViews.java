/*
 * Looks up the grid's recycler view and wraps the overlay view in an empty-state controller, once
 * for each fragment view, for the fragment to use.
 */
package com.zomato.library.mediakit.photos.photo.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.R;
import com.zomato.ui.android.emptyStates.EmptyStateController;

class PhotoViews {

    public RecyclerView recyclerView;

    public EmptyStateController emptyStatesView;

    PhotoViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.photo_recylerview);
        this.emptyStatesView = new EmptyStateController(view.findViewById(R.id
                .overlay_viewholder));
    }
}
