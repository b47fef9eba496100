/*
 * Caches the child views of an inflated edit-text layout so callers can reach them without
 * repeated lookups. The constructor finds each one by id once in the given parent;
 * setClickListener then turns the text field into a tap target.
 */
package com.zomato.ui.android.nitro.editText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.progressView.ZProgressView;

class EditTextHolder {

    ZProgressView progressView;
    TextView errorText;
    ZTextInputEditText editText;
    ZTextInputLayout textInputLayout;
    View divider;
    IconFont iconFont;
    ZTextButton rightButton;
    ImageView rightImage;
    ViewGroup parent;
    View leftContainer;
    IconFont leftIconFont;
    View rightContainer;


    /**
     * Each cast throws ClassCastException if the layout uses a different view type at that id; an
     * id missing from parent leaves its field null.
     */
    public EditTextHolder(ViewGroup parent) {
        this.parent = parent;
        editText = (ZTextInputEditText) parent.findViewById(R.id.et_final);
        textInputLayout = (ZTextInputLayout) parent.findViewById(R.id.et_final_container);
        divider = parent.findViewById(R.id.divider_edit_text_final);
        iconFont = (IconFont) parent.findViewById(R.id.icon_font_edit_text_final);
        errorText = (TextView) parent.findViewById(R.id.tv_nitro_edit_text_error);
        rightButton = (ZTextButton) parent.findViewById(R.id.tv_right_action_edit_text_final);
        rightImage = (ImageView) parent.findViewById(R.id.iv_right_edit_text_final);
        leftContainer = parent.findViewById(R.id.container_left);
        leftIconFont = (IconFont) parent.findViewById(R.id.icon_font_left_edit_text_final);
        progressView = (ZProgressView) parent.findViewById(R.id.progress);
        rightContainer = parent.findViewById(R.id.container_right_action);
    }


    public void setClickListener(View.OnClickListener listener) {
        // Clearing focusability first keeps the field from taking focus and input on tap, so the
        // click goes to the listener instead.
        editText.setFocusable(false);
        editText.setOnClickListener(listener);
    }
}
