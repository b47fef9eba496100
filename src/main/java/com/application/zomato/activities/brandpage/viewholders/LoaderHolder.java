/*
 * Holds the inline loader row; it only keeps a reference to the loader view and has no bind logic.
 */
package com.application.zomato.activities.brandpage.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

public class LoaderHolder extends RecyclerView.ViewHolder {
    View loaderView;

    public LoaderHolder(View itemView) {
        super(itemView);
        loaderView = itemView.findViewById(R.id.loader_view);
    }
}
