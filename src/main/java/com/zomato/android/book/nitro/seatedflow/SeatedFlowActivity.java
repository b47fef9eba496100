/*
 * Hosts the seated-flow screen: it builds the intent extras, creates a SeatedFlowViewModel from
 * them, inflates the data-binding layout and then hands the view model to the binding. The view
 * model reports back through a listener, and the activity turns each report into opening the
 * booking summary screen or showing an optional toast and finishing. The toolbar action opens a
 * table-reservation chat.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.R;
import com.zomato.android.book.binding.SeatedFlowBinding;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.chat.ChatLauncher;
import com.zomato.ui.android.chat.ChatType;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;

public class SeatedFlowActivity extends ViewModelActivity {
    private SeatedFlowBinding binding;
    private SeatedFlowViewModel viewModel;

    /**
     * The keys "order_id" (int) and "is_medio" (boolean) match what SeatedFlowModel reads when the
     * extras carry no "user_seated" object, so this intent always makes the model fetch its data
     * from the server.
     */
    public static Intent createIntent(Activity activity, int orderId, boolean isMedio) {
        Intent intent = new Intent(activity, SeatedFlowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        bundle.putBoolean("is_medio", isMedio);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitleAndAction("", ResourceUtils.getString(R.string.book_chat_support), createChatListener(), true, 0,
                null);
    }

    private View.OnClickListener createChatListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatLauncher.launchChat(SeatedFlowActivity.this, ChatType.TABLE_RESERVATION);
            }
        };
    }

    @Override
    protected BaseViewModel createViewModel(Bundle bundle) {
        // Extras may stay null; the model then reads no arguments and never fires onDataReady, so
        // the screen shows no content.
        Bundle extras = null;
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        // The listener only forwards to private methods, which keeps all navigation and toasts in
        // the activity and leaves the view model free of Activity references.
        SeatedFlowViewModel.ViewModelListener listener = new SeatedFlowViewModel.ViewModelListener() {
            @Override
            public void onOpenSummary(String orderId, String bookingSource) {
                SeatedFlowActivity.this.startSummary(orderId, bookingSource);
            }

            @Override
            public void onResult(boolean showMessage, String message) {
                SeatedFlowActivity.this.showResultAndFinish(showMessage, message);
            }
        };
        // The view model is kept in a field as well as returned, because showFinish later binds
        // this same instance to the layout.
        SeatedFlowViewModel seatedFlowViewModel = new SeatedFlowViewModel(extras, listener);
        this.viewModel = seatedFlowViewModel;
        return seatedFlowViewModel;
    }

    /**
     * The order id arrives as text from getOrderIdText ("" when unknown), and the booking source
     * is "MEDIO", "MEZZO" or "" from getRestaurantType.
     */
    private void startSummary(String orderId, String bookingSource) {
        Intent intent = new Intent(this, NitroBookingSummaryActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("booking_source", bookingSource);
        startActivity(intent);
    }

    /**
     * The model passes showMessage as true only for a seated answer, so only that answer shows a
     * toast; the screen closes in both cases.
     */
    private void showResultAndFinish(boolean showMessage, String message) {
        if (showMessage) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected ViewDataBinding createBinding() {
        SeatedFlowBinding seatedFlowBinding = (SeatedFlowBinding) DataBindingUtil.setContentView(this, R.layout.activity_seated_flow);
        this.binding = seatedFlowBinding;
        return seatedFlowBinding;
    }

    /**
     * Needs both createBinding and createViewModel to have stored their results first; with a null
     * binding this line would throw.
     */
    @Override
    protected void showFinish() {
        this.binding.setSeatedFlow(this.viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
