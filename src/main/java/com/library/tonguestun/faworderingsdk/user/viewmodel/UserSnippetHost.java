/*
 * Combines several listener and interaction interfaces into one type that adds no members of its
 * own. A single host object can then receive profile actions, left-right text snippet events,
 * action button events and the interactions of several image-text snippet types.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel;

import com.library.tonguestun.faworderingsdk.user.view.ProfileActionListener;
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextListener;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel.ActionListener;
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40;
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ZImageTextSnippetType45;
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ZImageTextSnippetType47;
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Interaction;

public interface UserSnippetHost extends ProfileActionListener, SnippetLeftRightTextListener, ActionListener, ZImageTextSnippetType40.ItemInteraction, ZImageTextSnippetType45.ImageTextInteraction, ZImageTextSnippetType47.Interaction, ImageTextType31Interaction {
}
