package com.library.zomato.ordering.timings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class PositionedDialog extends Dialog {

    /**
     * The title feature must be requested before any content view is set, so it is done here in
     * the constructor.
     */
    public PositionedDialog(Context context) {
        super(context);

        // Requires before setContentView()
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Makes dialog's background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * x and y are offsets from the bottom-left corner of the screen, set by the gravity below.
     */
    public void showAt(int x, int y) {

        WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();

        // Align to bottom-left
        windowManagerParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        // Set the position
        windowManagerParams.x = x;
        windowManagerParams.y = y;

        show();
    }

    /**
     * The dialog's width is set to the given one
     *
     * @param widthWindowManagerLayout width in WindowManager.LayoutParams standards
     */
    public void showWithWidth(int widthWindowManagerLayout) {
        // Width takes a LayoutParams value such as MATCH_PARENT or a pixel size; height always
        // wraps content.
        Window window = getWindow();
        window.setLayout(widthWindowManagerLayout, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        // The height is WRAP_CONTENT, so the dialog is centered vertically on the screen
        getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL;
        show();
    }
}
