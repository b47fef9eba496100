/*
 * Builds a showcase dialog from ShowcaseData, with an optional image from a Drawable or a URL and
 * an optional action button. show() builds the dialog through setupDialog into the static dialog
 * field, wires the action button and sizes the window. It then returns the dialog without
 * displaying it, so the caller must call show() on the result. The dialog takes nine tenths of the
 * screen width, and the image height is derived from that width.
 */
package com.zomato.ui.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zimageloader.ZImageLoader;

public class ShowcaseDialog {

    /**
     * Shared by show() and setupDialog; each call replaces it with a new Dialog.
     */
    private static Dialog dialog;
    private static boolean hasAction;

    public static Dialog show(Context mcontext, Drawable drawable, final ShowcaseData sd) {
        // With null data nothing is built, and whatever dialog the previous call left, or null, is
        // returned.
        if(sd != null) {
            String text = sd.getActionText();
            int textColor = sd.getTextColor();
            final ClickListener action = sd.getAction();
            setupDialog(mcontext,drawable, sd);
            if (text == null || text.isEmpty())
                hasAction = true;
            else
                hasAction = false;
            NitroTextView v = (NitroTextView) dialog.findViewById(R.id.showcase_action1);
            if (text == null || text.isEmpty()) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
                v.setText(text);
                v.setTextColor(textColor);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the action with null as its view and then always closes the dialog.
                        if (action != null)
                            action.onClick(null);
                        dialog.dismiss();
                    }
                });
            }
            // Wrap content, so the window fits the explicit width set on the root layout.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static void setupDialog(Context context, Drawable drawable, final ShowcaseData sd) {
        dialog = new Dialog(context);
        // Sets the window's animation style before any content is added.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationWithOvershoot;
        // Must precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.showcase_layout);

        // For a 1080 px screen the root becomes 972 px wide and the image 435 px tall.
        ViewUtils.setViewWidthPx(dialog.findViewById(R.id.root_showcase_layout), (float) getDialogWidth());
        ViewUtils.setViewHeight(dialog.findViewById(R.id.showcase_imageview), getImageSize());

        ((NitroTextView)dialog.findViewById(R.id.showcase_title)).setText(sd.getTitle());
        ((NitroTextView)dialog.findViewById(R.id.showcase_description)).setText(sd.getMessage());
        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.showcase_background));

        // A Drawable takes priority over the URL; with neither, the image view is hidden.
        if(drawable != null) {
            ((ImageView) dialog.findViewById(R.id.showcase_imageview)).setImageDrawable(drawable);
        } else if (!TextUtils.isEmpty(sd.getImageUrl()) ) {
            ZImageLoader.load(((ImageView) dialog.findViewById(R.id.showcase_imageview)), null, sd.getImageUrl(), 0);
        } else {
            dialog.findViewById(R.id.showcase_imageview).setVisibility(View.GONE);
        }
        if (hasAction){
            dialog.findViewById(R.id.showcase_description).setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), ResourceUtils.getDimensionPixelOffset(R.dimen.padding_medium));
        }
    }

    public static int getDialogWidth() {
        // Multiplies before dividing in integer math, so 1080 gives 9720 / 10 = 972.
        return (ViewUtils.getScreenWidth() * 9) / 10;
    }

    public static int getImageSize() {
        // The cast truncates: 972 / 2.23 is about 435.9, which gives 435.
        return (int) (getDialogWidth() / 2.23);
    }

}
