package com.application.zomato.user.profile.views.expertise.listeners;

import com.application.zomato.user.profile.views.expertise.ExpertiseItem;

/**
 * Told which expertise cell was tapped, with its position among the cells.
 */
public interface ExpertiseItemClickListener {
    /**
     * item and position describe the same tapped cell.
     */
    void onItemClicked(ExpertiseItem item, int position);
}
