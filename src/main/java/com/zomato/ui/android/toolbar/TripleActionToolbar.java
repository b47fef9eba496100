/*
 * Adds a third icon action to the base toolbar and always uses the single-title dual-icon layout.
 * Its overrides run inside the base setup: initViews binds and shows the third icon, updateContent
 * sets its icon text, and the color and feedback overrides style it like the other icons.
 */
package com.zomato.ui.android.toolbar;

import android.content.Context;

import com.zomato.ui.android.R;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public class TripleActionToolbar extends ZToolBar {

    ZIconFontTextView thirdAction;
    String thirdActionIconFont;

    public TripleActionToolbar(Context context) {
        super(context, ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION);
    }

    @Override
    protected void initViews() {
        super.initViews();
        thirdAction = (ZIconFontTextView) findViewById(R.id.action_three);
        // applyToolbarType never touches this view, so it stays visible after the base layout is
        // applied.
        thirdAction.setVisibility(VISIBLE);
    }

    @Override
    public void setToolbarIconsColor(int color) {
        super.setToolbarIconsColor(color);
        thirdAction.setTextColor(color);
    }

    @Override
    public void setCustomFeedbackForActions(int backResource) {
        super.setCustomFeedbackForActions(backResource);
        thirdAction.setBackgroundResource(backResource);
    }


    public void setThirdActionIconFontSource(String drawableResourceId) {
        thirdActionIconFont = drawableResourceId;
        updateContent();
    }

    public void setOnThirdActionClickListener(OnClickListener onClickListener) {
        thirdAction.setOnClickListener(onClickListener);
    }

    @Override
    protected void updateContent() {
        setIconTextIfNotEmpty(thirdAction, thirdActionIconFont);
        super.updateContent();
    }

    public ZIconFontTextView getThirdAction() {
        return thirdAction;
    }
}
