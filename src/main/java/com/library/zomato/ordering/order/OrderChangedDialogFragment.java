/*
 * Shows a dialog saying the order changed, offering either a restaurant search or a reorder from
 * the same restaurant. newInstance puts the restaurant id, message and delivery mode into the
 * arguments, and onCreateDialog reads them into fields that both click handlers use. Search opens
 * the SDK in search mode and then dismisses the dialog. Reorder opens the menu and finishes the
 * host directly. finishOnDismiss starts as true, so any dismissal finishes the host activity.
 */
package com.library.zomato.ordering.order;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.utils.OrderUtils;

public class OrderChangedDialogFragment extends DialogFragment {
    private Activity activity;
    private int excludedResId;
    LayoutInflater layoutInflater;
    int screenWidth, screenHeight;

    View reorderButton;
    AlertDialog dialog=null;
    boolean finishOnDismiss = true;

    /**
     * Replaced in onCreateDialog by the "delivery_mode" argument, which is null when that key was
     * never set.
     */
    private String deliveryMode = "delivery";

    public static OrderChangedDialogFragment newInstance(int resId,String message,String deliveryMode) {

        OrderChangedDialogFragment f = new OrderChangedDialogFragment();
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_EXCLUDED_RESID", resId);
        args.putString("message", message);
        args.putString("delivery_mode",deliveryMode);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog dialog = null;

        this.activity = getActivity();

        layoutInflater = activity.getLayoutInflater();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // getInt returns 0 when the key is missing.
        excludedResId = getArguments().getInt("BUNDLE_KEY_EXCLUDED_RESID");
        String message = getArguments().getString("message");

        deliveryMode = getArguments().getString("delivery_mode");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = layoutInflater.inflate(R.layout.ordering_order_changed_dialog, null);

        TextView error_message = (TextView)v.findViewById(R.id.error_message);
        error_message.setText(message);
        TextView searchButton = (TextView)v.findViewById(R.id.positive_button);
        reorderButton = v.findViewById(R.id.reorder_button);

        // Both buttons are 3/20 of the screen width tall; for example, 1080 px gives 162 px.
        searchButton.getLayoutParams().height = (screenWidth * 3 / 20);
        reorderButton.getLayoutParams().height = (screenWidth * 3 / 20);

        searchButton.setOnClickListener(this::onSearchClick);
        reorderButton.setOnClickListener(this::onReorderClick);

        builder.setView(v);

        dialog = builder.create();
        // Outside taps are ignored, but the back key still cancels, which leads to onDismiss and
        // finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        this.dialog=dialog;

        return dialog;
    }

    private void onSearchClick(View click){

        openRestaurantSearch();

        finishOnDismiss = true;

        if(dialog!=null){
            dialog.dismiss();
        }

    }

    private void onReorderClick(View click){

        // Reorder does not dismiss the dialog; reorder() finishes the host activity itself.
        finishOnDismiss = true;

        reorder();

    }

    private void reorder(){

        Bundle bundle = new Bundle();
        bundle.putInt("res_id",excludedResId);
        // Opens the menu for the same restaurant in the mode the order used. The "Flow" value and
        // the source string identify this dialog as the caller.
        bundle.putString("preferred_mode",deliveryMode);
        bundle.putString("Flow","OrderChanged");
        OrderSDK.startMenu(activity,bundle,null,"Order_Changed_Dialog");
        activity.finish();
    }

    private void openRestaurantSearch(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("searchRestaurants",true);
        // The current restaurant id is passed under the excluded-restaurant key along with the
        // search flag.
        bundle.putInt("BUNDLE_KEY_EXCLUDED_RESID", excludedResId);
        OrderUtils.startOrderSdk(activity,bundle);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Relies on activity having been set in onCreateDialog.
        if (finishOnDismiss) {
            activity.finish();
        }
    }

}
