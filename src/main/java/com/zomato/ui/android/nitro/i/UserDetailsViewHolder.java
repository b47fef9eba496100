/*
 * Holds the views of one user-details row and fills them from a UserDetailsItem. The constructor
 * finds the child views once and attaches the given listener to the right-hand action button. bind
 * can then run many times on the same holder. Each time it sets the visibility of the title, text,
 * description and icon explicitly, so nothing from an earlier item stays visible.
 */
package com.zomato.ui.android.nitro.i;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class UserDetailsViewHolder {

    private NitroTextView titleView;
    private IconFont iconView;
    private NitroTextView textView;
    private NitroTextView descriptionView;
    private ZTextButton actionButton;
    private View addressView;

    public View itemView;
    private View.OnClickListener clickListener;

    public UserDetailsViewHolder(View view, View.OnClickListener clickListener) {
        itemView = view;
        titleView = (NitroTextView) view.findViewById(R.id.user_details_title);
        iconView = (IconFont) view.findViewById(R.id.icon_font_left);
        textView = (NitroTextView) view.findViewById(R.id.user_details_text);
        descriptionView = (NitroTextView) view.findViewById(R.id.user_details_description);
        actionButton = (ZTextButton) view.findViewById(R.id.text_button_right_action);
        addressView = view.findViewById(R.id.container_address);
        this.clickListener = clickListener;
        // A null listener leaves the button with no listener set here, though it is still stored
        // in the field.
        if(clickListener!=null){
            actionButton.setOnClickListener(clickListener);
        }
    }

    public void bind(UserDetailsItem data){
        // TextUtils.isEmpty counts both null and "" as empty, so a missing title hides the view
        // instead of leaving a blank line.
        if(TextUtils.isEmpty(data.getTitle())){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        }

        if(TextUtils.isEmpty(data.getText())){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(data.getText());
        }

        if(TextUtils.isEmpty(data.getDescription())){
            descriptionView.setVisibility(View.GONE);
        }else{
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(data.getDescription());
        }

        // The tick is an icon-font glyph set as text and colored green; when tick is false the
        // icon is hidden entirely.
        if(data.isTick()){
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick));
            iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
        }else{
            iconView.setVisibility(View.GONE);
        }

    }

}
