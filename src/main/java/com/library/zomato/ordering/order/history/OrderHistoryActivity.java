/*
 * Hosts the order history screen: start and createIntent put the history type into the intent
 * extras, and onCreate builds an OrderHistoryFragment from those extras and adds it to the
 * fragment container.
 */
package com.library.zomato.ordering.order.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.library.zomato.ordering.R;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

public class OrderHistoryActivity extends ZToolBarActivity {

    public static void start(Context context, OrderHistoryType orderHistoryType) {
        context.startActivity(createIntent(context, orderHistoryType));
    }

    public static Intent createIntent(Context context, OrderHistoryType orderHistoryType) {
        Intent intent = new Intent(context, OrderHistoryActivity.class);
        intent.putExtras(OrderHistoryArguments.createArguments(orderHistoryType, false, false));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        setToolbarTitleWithIndent("", true, 0);
        Intent intent = getIntent();
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null && intent != null) {
            OrderHistoryFragment orderHistoryFragment = OrderHistoryFragment.Companion.create(
                    OrderHistoryArguments.fromBundle(intent.getExtras()));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, orderHistoryFragment).commit();
        }
    }
}
