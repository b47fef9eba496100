/*
 * Gathers the brand page's root views: a loading overlay, the main list and an empty-state view.
 * The overlay's own no-content view is hidden at construction, leaving the separate noContentView
 * for empty results.
 */
package com.application.zomato.activities.brandpage.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.red.screens.progress.ProgressNoContentView;
import com.zomato.ui.android.emptyStates.NoContentView;

public class BrandPageLayoutHolder {
    public View rootView;
    public ProgressNoContentView overlay;
    public RecyclerView recyclerView;
    public NoContentView noContentView;

    public BrandPageLayoutHolder(View rootView) {
        this.rootView = rootView;
        overlay = new ProgressNoContentView(rootView.findViewById(R.id.overlay));
        overlay.noContentView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.parent_rv);
        noContentView = rootView.findViewById(R.id.no_content_view);
    }

}
