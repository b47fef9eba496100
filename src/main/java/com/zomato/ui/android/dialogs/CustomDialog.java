/*
 * Builds and shows the app's standard alert-style dialog. A Builder collects the title, message,
 * button texts and colours, an optional image URL, a choice list and listeners, and then show()
 * creates a CustomDialog, shows it and pushes each value into its views. The views exist only
 * after onCreate has inflated a layout and filled the ViewHolder, so every setter on the dialog
 * must run after show() or create(). Button taps go to a DialogListener, or to a listener that
 * only dismisses when none is given. Taps on choice rows go through RadioChoiceAdapter to a
 * ChoiceListener, which also takes over both buttons.
 */
package com.zomato.ui.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;

public class CustomDialog extends Dialog {
    /**
     * Filled in onCreate and null before the dialog is created, so the protected setters below
     * throw NullPointerException if they are called earlier.
     */
    protected ViewHolder views;
    private DialogListener listener;
    private ChoiceListener choiceListener;
    private BackPressListener backPressListener;

    /**
     * Set only by the two-argument constructor; setChoices hands it to the adapter.
     */
    private Context context;


    /**
     * Read in onCreate, where a true "layout_image" entry selects the image layout.
     */
    private Bundle args;

    public interface BackPressListener {
        public abstract void onBack();
    }

    public interface DialogListener {

        public abstract void onPositive(CustomDialog dialog);

        public abstract void onNegative(CustomDialog dialog);

    }

    protected CustomDialog(Context context) {
        super(context);

    }

    protected CustomDialog(Context context, Bundle arg) {
        super(context);
        this.context = context;
        this.args = arg;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (args!=null && args.containsKey("layout_image")
                && args.getBoolean("layout_image")) {
            setContentView(R.layout.dialog_zcustomimage);
            // Replaces the platform dialog background with a transparent one, so only what the
            // image layout draws itself is visible.
            if(getWindow() != null)
                getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } else {
            setContentView(R.layout.dialog_zcustom);
        }

        // Stretches the window to full width once the content is set; the height follows the
        // content.
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Looks up views by id in the layout just set, so it must follow setContentView.
        views = new ViewHolder(this);
    }

    @Override
    public void onBackPressed() {
        // A back listener replaces the default handling entirely: the dialog is neither cancelled
        // nor dismissed and no OnCancelListener fires, so the listener must close the dialog
        // itself if that is wanted.
        if(backPressListener != null) {
            backPressListener.onBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Replaces both button click handlers. The handlers call the listener passed in here, not the
     * field, and do nothing when that listener is null.
     */
    protected void setListener(final DialogListener listener) {
        this.listener = listener;

        views.positiveButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive(CustomDialog.this);
                }
            }

        });

        views.negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative(CustomDialog.this);
                }
            }

        });
    }

    protected void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * ChoiceListener extends DialogListener, so this also rebinds both buttons to the choice
     * listener and replaces any listener set earlier.
     */
    protected void setChoiceListener(ChoiceListener listener) {
        this.choiceListener = listener;
        setListener(listener);
    }

    /**
     * A non-null list shows the choice ListView and hides the message. show() calls setMessage
     * first, so when both a message and choices are given, the choices win. A null list only hides
     * the ListView.
     */
    protected void setChoices(ArrayList<String> choiceList, int selectedPosition, ChoiceListener choiceListener) {
        if(choiceList != null) {
            views.choiceList.setVisibility(View.VISIBLE);
            views.message.setVisibility(View.GONE);
            bindAdapter(new RadioChoiceAdapter(context, R.layout.single_choice_radio_button,choiceList,selectedPosition), choiceListener);
        } else {
            views.choiceList.setVisibility(View.GONE);
        }

    }

    /**
     * With a null listener, rows still toggle their radio state, but no choice is reported, and
     * setChoiceListener(null) leaves both buttons doing nothing.
     */
    private void bindAdapter(RadioChoiceAdapter adapter, final ChoiceListener listener) {
        if (adapter != null) {
            views.choiceList.setAdapter(adapter);
            if (listener != null) {
                adapter.setOnItemClickListener(new RadioChoiceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                            listener.onChoice(CustomDialog.this, position);
                    }
                });
            }
            setChoiceListener(listener);

        }
    }

    /**
     * Guarded because findViewById returns null when the inflated layout has no image view; an
     * empty or null URL hides the image.
     */
    protected void setImage(String imageUrl) {
        if(views.image!=null){
            if (!TextUtils.isEmpty(imageUrl)) {
                //set image
                ZImageLoader.load(views.image, imageUrl);
                views.image.setVisibility(View.VISIBLE);
            } else {
                views.image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty or null text hides the button instead of showing a blank one. Because the Builder's
     * default is "", any button whose text is never set stays hidden.
     */
    protected void setPositiveText(String positive) {
        if(!TextUtils.isEmpty(positive)) {
            views.positiveButton.setText(positive);
            views.positiveButton.setVisibility(View.VISIBLE);
        } else {
            views.positiveButton.setVisibility(View.GONE);
        }

    }

    protected void setPositiveColor(int color) {
        views.positiveButton.setTextColor(color);
    }

    protected void setNegativeColor(int color) {
        views.negativeButton.setTextColor(color);
    }

    protected void setNegativeText(String negative) {
        if(!TextUtils.isEmpty(negative)) {
            views.negativeButton.setText(negative);
            views.negativeButton.setVisibility(View.VISIBLE);
        } else {
            views.negativeButton.setVisibility(View.GONE);
        }

    }

    protected void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            views.title.setText(title);
            views.title.setVisibility(View.VISIBLE);
        } else {
            views.title.setVisibility(View.GONE);
        }

    }

    public void setTitleType(int type) {
        views.title.setTextViewType(type);
    }

    /**
     * Showing a message hides the choice list. This mirrors setChoices, which hides the message.
     */
    protected void setMessage(String message) {
        if(!TextUtils.isEmpty(message)) {
            views.message.setText(message);
            views.message.setVisibility(View.VISIBLE);
            views.choiceList.setVisibility(View.GONE);
        } else {
            views.message.setVisibility(View.GONE);
        }

    }
    /**
     * Caps the positive button at a third of the screen width, for example 1080 / 3 = 360 px.
     */
    private void limitPositiveWidth() {
        views.positiveButton.setMaxWidth(ViewUtils.getScreenWidth()/3);
    }

    /**
     * Holds the views found by id in the current content view; any id missing from the chosen
     * layout leaves its field null.
     */
    public class ViewHolder {

        public ZRoundedImageView image;
        public ZTextView title, message, positiveButton, negativeButton;
        public ListView choiceList, itemsListView;
        public View defaultContentView;
        public CustomDialog dialog;

        ViewHolder(final CustomDialog dialog) {
            this.dialog = dialog;
            image = (ZRoundedImageView) dialog.findViewById(R.id.zcustomdialog_image);
            title = (ZTextView) dialog.findViewById(R.id.zcustomdialog_title);
            message = (ZTextView) dialog.findViewById(R.id.zcustomdialog_message);
            positiveButton = (ZTextView) dialog
                    .findViewById(R.id.zcustomdialog_positive_button);
            negativeButton = (ZTextView) dialog
                    .findViewById(R.id.zcustomdialog_negative_button);
            choiceList = (ListView) dialog.findViewById(R.id.listViewContainer);
            itemsListView = (ListView) dialog.findViewById(R.id.zcustomdialog_items_list);
            defaultContentView = dialog.findViewById(R.id.zcustomdialog_default_content);

        }
    }

    /**
     * Only stores settings and touches no views; nothing is applied until show().
     */
    public static class Builder implements ExtendedDialogBuilder {

        /**
         * The text defaults are empty, so an unset title, message or button is hidden. imageUrl
         * defaults to null, which hides the image as well.
         */
        protected String title = "", message = "", positiveText = "", negativeText = "", imageUrl;
        /**
         * Evaluated each time a Builder is made; both buttons default to the same colour.
         */
        protected int positiveColor =  ResourceUtils.getColor(R.color.sushi_red_400), negativeColor =  ResourceUtils.getColor(R.color.sushi_red_400);
        protected ChoiceListener choiceListener;
        protected ArrayList<String> choices = null;

        /**
         * -1 means no preselected row, and RadioChoiceAdapter then leaves each radio button's
         * checked state alone until a row is tapped.
         */
        protected int selectedPosition = -1;
        protected DialogListener listener;
        protected DialogInterface.OnCancelListener cancelListener;
        protected Context context = null;
        protected Bundle args;
        protected BackPressListener backPressListener;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogBuilder setImageUrl(String url){
            imageUrl = url;
            return this;
        }

        public DialogBuilder setBackPressListener(BackPressListener listener){
            backPressListener = listener;
            return this;
        }

        /**
         * Returns void, so it cannot be part of a call chain; a Bundle with a true "layout_image"
         * selects the image layout.
         */
        public void setArgs(Bundle arg) {
            this.args = arg;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setTitleRes(int titleRes) {
            this.title = ResourceUtils.getString(titleRes);
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessageRes(int messageRes) {
            this.message = ResourceUtils.getString(messageRes);
            return this;
        }

        /**
         * The positive-button setters return ExtendedDialogBuilder so that a chain can continue
         * with the negative-button setters.
         */
        public ExtendedDialogBuilder setPositiveText(String positive) {
            this.positiveText = positive;
            return this;
        }

        public ExtendedDialogBuilder setPositiveTextRes(int positiveRes) {
            this.positiveText = ResourceUtils.getString(positiveRes);
            return this;
        }

        public ExtendedDialogBuilder setPositiveButton(String text, int color) {
            this.positiveText = text;
            this.positiveColor = color;
            return this;
        }

        public DialogBuilder setNegativeText(String negative) {
            this.negativeText = negative;
            return this;
        }

        public DialogBuilder setNegativeTextRes(int negativeRes) {
            this.negativeText = ResourceUtils.getString(negativeRes);
            return this;
        }

        public DialogBuilder setNegativeButton(String text, int color) {
            this.negativeText = text;
            this.negativeColor = color;
            return this;
        }

        public DialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public DialogBuilder setChoices(ArrayList<String> choices, int selectedPosition, ChoiceListener choiceListener) {
            this.choiceListener = choiceListener;
            this.choices = choices;
            this.selectedPosition =selectedPosition;
            return this;
        }

        public DialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Order matters here: the dialog is created and shown first so that onCreate fills views,
         * and only then are the texts, colours and listeners applied.
         */
        public CustomDialog show() {

            CustomDialog dialog = new CustomDialog(context, args);
            // create() runs onCreate early; otherwise show() runs it on first display.
            if(args!=null){
                dialog.create();
            }
            dialog.show();
            dialog.limitPositiveWidth();
            dialog.setImage(imageUrl);

            dialog.setPositiveText(positiveText);
            dialog.setPositiveColor(positiveColor);
            dialog.setNegativeText(negativeText);
            dialog.setNegativeColor(negativeColor);
            dialog.setTitle(title);
            dialog.setMessage(message);

            // Without a listener, both buttons simply dismiss the dialog.
            if (listener != null) {
                dialog.setListener(listener);

            } else {
                setDismissListener(dialog);
            }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            // Runs after the listener branch, so a choice list rebinds both buttons to
            // choiceListener.
            if (choices != null) {
                dialog.setChoices(choices,selectedPosition,choiceListener);
            }
            if (backPressListener != null) {
                // Assigned straight to the private field, which is reachable because Builder is
                // nested inside CustomDialog.
                dialog.backPressListener = backPressListener;

            }
            return dialog;
        }

        /**
         * Stores the dismissing listener in the builder's own listener field, so a second show()
         * on the same Builder takes the setListener branch with it.
         */
        protected void setDismissListener(final CustomDialog dialog) {
            listener = new DialogListener() {
                @Override
                public void onPositive(CustomDialog dialogInterface) {
                    dialogInterface.dismiss();
                }

                @Override
                public void onNegative(CustomDialog dialogInterface) {
                    dialogInterface.dismiss();

                }
            };
            dialog.setListener(listener);

        }

    }


    /**
     * Extends DialogListener so one object can serve both the buttons and the row taps; selected
     * is the position of the tapped row.
     */
    public interface ChoiceListener extends DialogListener{
        void onChoice(CustomDialog dialog, int selected);
    }

}
