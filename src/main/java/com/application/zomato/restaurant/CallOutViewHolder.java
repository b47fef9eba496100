/*
 * Fills a call-out block (title, description, footer and action button) from a CallOutModel, or
 * hides it. The constructor looks up the four child views once from the given root, and bind then
 * writes them from the model. A null model hides the whole root. Otherwise each text view is shown
 * only when its text has content, and the button is styled by the model's numeric type.
 */
package com.application.zomato.restaurant;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.android.buttons.ZUKButton;

public class CallOutViewHolder {

    /**
     * The view whose visibility stands for the whole call-out; the child views below are found
     * inside it.
     */
    private View rootView;

    private TextView titleView;
    private TextView descriptionView;
    private ZUKButton actionButton;
    private TextView footerView;

    public CallOutViewHolder(View viewGroup) {
        rootView = viewGroup;
        titleView = (TextView) viewGroup.findViewById(R.id.tv_title_call_out);
        descriptionView = (TextView) viewGroup.findViewById(R.id.tv_description_call_out);
        actionButton = (ZUKButton) viewGroup.findViewById(R.id.bt_call_out);
        footerView = (TextView) viewGroup.findViewById(R.id.tv_footer_call_out);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden call-out takes no space in the layout.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void bind(final CallOutModel model) {
        if (model == null) {
            setVisible(false);
        } else {
            setVisible(true);
            // Text colours are set again on every bind, whether or not the text view is then
            // shown.
            titleView.setTextColor(ResourceUtils.getColor(R.color.color_black));
            // Strings.isBlank lets a whitespace-only title hide the view, and trim strips padding
            // from text that is shown.
            if (!Strings.isBlank(model.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(model.getTitle().trim());
            } else {
                titleView.setVisibility(View.GONE);
            }

            descriptionView.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
            if (!Strings.isBlank(model.getDescription())) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(model.getDescription().trim());
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            // The footer uses TextUtils.isEmpty, which checks only for null or zero length, so a
            // footer of spaces stays visible with empty text after trim.
            if (TextUtils.isEmpty(model.footer)) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
                footerView.setText(model.footer.trim());
            }

            // Any other type leaves the button untouched
            switch (model.getType()) {
                // Type 1011 uses the model's own button text on a light red button and clears any
                // sub text set by an earlier bind.
                case 1011:
                    actionButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_color_light_red));
                    actionButton.setButtonPrimaryText(model.getButtonText());
                    actionButton.setButtonSubText("");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model's listener is read at click time, so a null listener makes
                            // the click do nothing instead of throwing.
                            if(model.getClickListener() != null) {
                                model.getClickListener().onClick(v);
                            }
                        }
                    });
                    break;
                case 2011:
                    // Type 2011 ignores the model's buttonText and always shows the book-table
                    // string.
                    actionButton.setButtonPrimaryText(ResourceUtils.getString(R.string.book_table));
                    actionButton.setGradientColor(1);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(model.getClickListener() != null) {
                                model.getClickListener().onClick(v);
                            }
                        }
                    });
                    // The sub text is cleared when reserveInstant is false, so it does not keep
                    // the label from an earlier bind.
                    if(model.isReserveInstant()) {
                        actionButton.setButtonSubText(ResourceUtils.getString(R.string.reserve_instant));
                    } else {
                        actionButton.setButtonSubText("");
                    }
                    break;
            }
        }

    }

    /**
     * Holds the values bind reads. The outer class reads footer directly as a field because it has
     * no getter.
     */
    public static class CallOutModel {
        private String title;
        private String description;
        private String buttonText;
        private View.OnClickListener clickListener;
        private int type;
        private boolean reserveInstant;
        private String footer;

        /**
         * Stored by the constructor, but bind never reads it.
         */
        private int subType;

        public CallOutModel(String title, String description, String buttonText, String footer, boolean reserveInstant, View.OnClickListener clickListener, int type, int subType) {
            this.title = title;
            this.description = description;
            this.buttonText = buttonText;
            this.subType = subType;
            this.clickListener = clickListener;
            this.type = type;
            this.reserveInstant=reserveInstant;
            this.footer=footer;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getButtonText() {
            return buttonText;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public int getType() {
            return type;
        }

        public boolean isReserveInstant() {
            return reserveInstant;
        }
    }
}
