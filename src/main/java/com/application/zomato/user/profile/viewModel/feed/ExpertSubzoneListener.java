/*
 * Callback contract for clicks and long clicks on a subzone expert item shown in a profile feed.
 */
package com.application.zomato.user.profile.viewModel.feed;

import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;

public interface ExpertSubzoneListener {

    void onExpertLongClicked(FeedSubzoneExpertItemRvData item);

    void onExpertClicked(FeedSubzoneExpertItemRvData item);
}
