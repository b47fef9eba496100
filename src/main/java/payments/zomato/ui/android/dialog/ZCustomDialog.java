/*
 * Shows a confirm-style dialog with an optional title, message, positive and negative button,
 * built through the nested Builder. The child views only exist after onCreate has run, which
 * Dialog triggers on the first show. Builder.create therefore shows the dialog before it fills in
 * texts, colors and listeners; any protected setter called earlier would find views null. Empty
 * strings hide the matching view instead of showing blank text. Button clicks go to a
 * ButtonClickListener, and when none is given both buttons just dismiss the dialog.
 */
package payments.zomato.ui.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import payments.zomato.ui.android.R;

public class ZCustomDialog extends Dialog {
    /**
     * Read inside the click handlers at click time, so a null value makes clicks do nothing.
     */
    private ButtonClickListener listener;
    protected DialogViews views;
    /**
     * Set only by the Activity constructor, or in onCreate when the framework reports an owner
     * activity.
     */
    private Activity ownerActivity;

    protected ZCustomDialog(Activity ctx) {
        super(ctx);
        ownerActivity = ctx;
    }

    protected ZCustomDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.renameddialog_zcustom);
        // Stretches the dialog across the screen width while letting its height follow the
        // content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if(getOwnerActivity() != null) {
            ownerActivity = getOwnerActivity();
        }

        // Must come after setContentView, since DialogViews looks up its children in the inflated
        // layout.
        views = new DialogViews(this);
    }

    /**
     * Installs fresh click handlers on both buttons on every call; each handler forwards to
     * whatever listener the field holds.
     */
    protected void setListener(ButtonClickListener listener) {
        this.listener = listener;
        views.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCustomDialog.this.listener != null) {
                    ZCustomDialog.this.listener.onPositiveClick(ZCustomDialog.this);
                }
            }
        });

        views.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCustomDialog.this.listener != null) {
                    ZCustomDialog.this.listener.onNegativeClick(ZCustomDialog.this);
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the button.
     */
    protected void setPositiveText(String positiveText) {
        if (!TextUtils.isEmpty(positiveText)) {
            views.positiveButton.setText(positiveText);
            views.positiveButton.setVisibility(View.VISIBLE);
        } else {
            views.positiveButton.setVisibility(View.GONE);
        }
    }

    protected void setPositiveTextColor(int color) {
        views.positiveButton.setTextColor(color);
    }

    protected void setNegativeTextColor(int color) {
        views.negativeButton.setTextColor(color);
    }

    protected void setNegativeText(String text) {
        if (!TextUtils.isEmpty(text)) {
            views.negativeButton.setText(text);
            views.negativeButton.setVisibility(View.VISIBLE);
        } else {
            views.negativeButton.setVisibility(View.GONE);
        }
    }

    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            views.titleView.setText(title);
            views.titleView.setVisibility(View.VISIBLE);
        } else {
            views.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty message also hides the list container; an empty one leaves the list's visibility
     * as it was.
     */
    protected void setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            views.messageView.setText(msg);
            views.messageView.setVisibility(View.VISIBLE);
            views.listView.setVisibility(View.GONE);
        } else {
            views.messageView.setVisibility(View.GONE);
        }
    }

    private void limitButtonWidth() {
        // Caps the positive button at a third of the screen width, e.g. 360 px on a display 1080
        // px wide.
        views.positiveButton.setMaxWidth(getContext().getResources().getDisplayMetrics().widthPixels / 3);
    }

    public static class Builder implements ExtendedDialogBuilder {

        protected String title = "";
        protected String message = "";
        protected String positiveText = "";
        protected String negativeText = "";
        protected int textColor = Color.WHITE;

        protected Context context = null;
        protected Activity activity = null;

        protected int positiveColor;
        protected int negativeColor;
        protected ButtonClickListener listener;
        protected DialogInterface.OnCancelListener cancelListener;

        /**
         * Both constructors load the same red color for both buttons; the Activity form also makes
         * create pass the activity, which the dialog keeps as its owner.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            positiveColor = activity.getResources().getColor(R.color.payments_red_400);
            negativeColor = activity.getResources().getColor(R.color.payments_red_400);
        }

        public Builder(Context context) {
            this.context = context;
            positiveColor = context.getResources().getColor(R.color.payments_red_400);
            negativeColor = context.getResources().getColor(R.color.payments_red_400);
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public ExtendedDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        @Override
        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        @Override
        public DialogBuilder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ZCustomDialog create() {
            ZCustomDialog dialog;
            // An activity given at construction wins over a plain context.
            if (activity != null) {
                dialog = new ZCustomDialog(activity);
            } else {
                dialog = new ZCustomDialog(context);
            }
            // Showing first runs onCreate, which creates the views that the following setters
            // write to.
            dialog.show();
            dialog.limitButtonWidth();
            dialog.setPositiveText(positiveText);
            dialog.setPositiveTextColor(positiveColor);
            dialog.setNegativeText(negativeText);
            dialog.setNegativeTextColor(negativeColor);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // Either path leaves the buttons wired, since setListener is what attaches the click
            // handlers.
            if (listener != null) {
                dialog.setListener(listener);
            } else {
                applyDefaultListener(dialog);
            }
            if(cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            return dialog;
        }

        /**
         * Replaces the builder's listener with one that dismisses this dialog on either button,
         * then wires it to the buttons.
         */
        protected void applyDefaultListener(final ZCustomDialog dialog) {
            this.listener = new ButtonClickListener() {
                @Override
                public void onPositiveClick(ZCustomDialog d) {
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(ZCustomDialog d) {
                    dialog.dismiss();
                }
            };
            dialog.setListener(this.listener);
        }
    }

    /**
     * Holds the child views, found once in onCreate, so the setters need not search the layout
     * each time.
     */
    protected class DialogViews {

        public ZCustomDialog dialog;
        public TextView titleView;
        public TextView messageView;
        public TextView positiveButton;
        public TextView negativeButton;
        public ListView listView;

        DialogViews(ZCustomDialog dialog) {
            this.dialog = dialog;
            titleView = (TextView) dialog.findViewById(R.id.renamedzcustomdialog_title);
            messageView = (TextView) dialog.findViewById(R.id.renamedzcustomdialog_message);
            positiveButton = (TextView) dialog.findViewById(R.id.renamedzcustomdialog_positive_button);
            negativeButton = (TextView) dialog.findViewById(R.id.renamedzcustomdialog_negative_button);
            listView = (ListView) dialog.findViewById(R.id.renamedlistViewContainer);
        }
    }

    /**
     * Callbacks receive the dialog so a handler can dismiss or inspect it.
     */
    public interface ButtonClickListener {

        void onPositiveClick(final ZCustomDialog dialog);

        void onNegativeClick(final ZCustomDialog dialog);
    }
}
