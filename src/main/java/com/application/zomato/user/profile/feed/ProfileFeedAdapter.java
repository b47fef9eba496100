/*
 * Adds the profile header row, view type 100, to the feed adapter and delegates every other type
 * to it. The header also takes partial updates: a FlagCount payload changes its follow state, and
 * a JourneyTypeHolder payload changes its journey type. Those updates skip the full rebind.
 */
package com.application.zomato.user.profile.feed;

import android.view.ViewGroup;

import com.application.zomato.user.profile.genericpost.ProfileHeaderViewHolder;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.zdatakit.userModals.FlagCount;

import java.util.List;

public class ProfileFeedAdapter extends FeedAdapter {

    public static interface ProfileFeedHost extends FeedViewHost,
                                                   UserProfileViewModel.ProfileActionListener {
    }

    public ProfileFeedAdapter(AdapterInteraction viewModel, int source) {
        super(viewModel, source);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 100:
                return ProfileHeaderViewHolder.create(parent, viewModel);
        }
        return super.createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindHolderWithPayloads(BindingViewHolder holder, int position, List<Object> payloads) {
        ZLogger.logInfo("test_this", "onBeforeBind position = " + position);
        if(holder instanceof ProfileHeaderViewHolder && !ListUtils.isEmpty(payloads)) {
            ZLogger.logInfo("test_this", "non empty payload");
            if(payloads.get(0) instanceof FlagCount){
                ((ProfileHeaderViewHolder) holder).
                        getViewModel().updateFollowState(((FlagCount) payloads.get(0)).enabled, ((FlagCount) payloads.get(0)).count);
                return;
            } else if(payloads.get(0) instanceof UserProfileViewModel.JourneyTypeHolder){
                ((ProfileHeaderViewHolder) holder).getViewModel().setJourneyType(
                        ((UserProfileViewModel.JourneyTypeHolder) payloads.get(0)).journeyType);
                return;
            }
        }

        super.bindHolderWithPayloads(holder, position, payloads);
    }

}
