/*
 * Shows a non-cancelable-by-outside-tap dialog saying delivery is closed, with a positive and a
 * negative button. The text comes from the "message" argument set by newInstance, or from a
 * default string, and single-restaurant clients get their own fixed text. The positive button runs
 * handleDeliveryClosed and then dismisses the dialog; the negative button only dismisses it.
 * onDismiss calls onCloseCart on the host when notifyOnDismiss is set and the host implements
 * CartFragment.CloseCartFragmentActions.
 */
package com.library.zomato.ordering.order;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.menucart.views.CartFragment;

public class DeliveryClosedDialogFragment extends DialogFragment {
    LayoutInflater layoutInflater;
    int screenWidth, screenHeight;
    AlertDialog dialog=null;
    /**
     * Set in onAttach only when the host activity implements the interface. Otherwise it stays
     * null, and every close-cart call is skipped.
     */
    CartFragment.CloseCartFragmentActions cartListener;
    boolean notifyOnDismiss = true;
    boolean cancelOnTouchOutside = false;
    private Activity activity;
    /**
     * Packs the subzone, restaurant id and message into the arguments; onCreateDialog reads back
     * only "message".
     */
    public static DeliveryClosedDialogFragment newInstance(int subzone,int resId,String message){
        DeliveryClosedDialogFragment f=new DeliveryClosedDialogFragment();
        Bundle args=new Bundle();
        args.putInt("subzoneId", subzone);
        args.putInt("BUNDLE_KEY_EXCLUDED_RESID", resId);
        args.putString("message", message);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(getActivity() instanceof CartFragment.CloseCartFragmentActions){
            cartListener = (CartFragment.CloseCartFragmentActions)getActivity();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = null;

        this.activity = getActivity();
        layoutInflater = activity.getLayoutInflater();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = layoutInflater.inflate(R.layout.ordering_delivery_closed_layout, null);

        TextView error_message = (TextView)v.findViewById(R.id.error_message);
        String message = getArguments().getString("message","");
        // A null or blank message falls back to the delivery_closed_message resource. For example,
        // "   " trims to length 0 and shows the default.
        error_message.setText(message==null || message.trim().length()<1 ? activity.getResources().getString(R.string.delivery_closed_message) : message);

        TextView positive_button = (TextView)v.findViewById(R.id.positive_button);
        TextView negative_button = (TextView)v.findViewById(R.id.negetive_button);

        // Each button is made 3/20 of the screen width tall; for example, 1080 px gives 162 px.
        positive_button.getLayoutParams().height = (screenWidth * 3 / 20);
        negative_button.getLayoutParams().height = (screenWidth * 3 / 20);

        // For single-restaurant clients this overrides the message set above whatever the argument
        // was, and relabels the positive button.
        if(OrderSDK.getInstance().getClientType()==OrderSDK.ClientType.TYPE_SINGLE_RESTAURANT){
            error_message.setText(activity.getResources().getString(R.string.delivery_closed_message_bake));
            positive_button.setText(activity.getResources().getString(R.string.ok));
        }

        positive_button.setOnClickListener(this::onPositiveClick);
        negative_button.setOnClickListener(this::onNegativeClick);

        builder.setView(v);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Stored in the field so the click handlers can dismiss the same dialog that was returned.
        this.dialog=dialog;

        return dialog;
    }

    private void onPositiveClick(View click){

        handleDeliveryClosed();

        notifyOnDismiss = true;

        if(dialog!=null){
            dialog.dismiss();
        }
    }

    private void onNegativeClick(View click){

        notifyOnDismiss = true;

        if(dialog!=null){
            dialog.dismiss();
        }
    }

    private void handleDeliveryClosed() {
        // Skips navigation when the host is already finishing or destroyed, so nothing is started
        // from a dying activity.
        if(activity!=null && !activity.isDestroyed() && !activity.isFinishing()){
            if(OrderSDK.getInstance().getClientType()==OrderSDK.ClientType.TYPE_SINGLE_RESTAURANT) {
                if(cartListener !=null) {
                    cartListener.onCloseCart();
                }
            }else{
                Bundle bundle = new Bundle();
                // The stored promo parameter, or "" when none is stored, is passed on to the SDK
                // entry screen.
                String promoParams = OrderPreferences.getString("promo_param", "");
                bundle.putString("promo_param", promoParams);
                OrderSDK.getInstance().openWithBundle(activity, bundle);

            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // onDismiss runs after a button dismissal and also after a back-key cancel, so the cart
        // listener is notified in both cases.
        if (notifyOnDismiss) {
            if(cartListener !=null) {
                cartListener.onCloseCart();
            }
        }
    }

}
