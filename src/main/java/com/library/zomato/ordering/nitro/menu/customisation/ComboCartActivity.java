package com.library.zomato.ordering.nitro.menu.customisation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

/**
 * Review of a combo before it goes to the cart: the choice of each combo group with its price, the
 * subtotal, the discount and the payable total, all read from the customisation screen through
 * MenuSingleton's customization callback (ComboCustomisationActivity sets it before starting this
 * screen for request 101). Confirming returns 103, which makes the customisation screen finish
 * with the selections; tapping a choice hands it back (setSelectedItem) so that its tab opens
 * again.
 */
public class ComboCartActivity extends ZToolBarActivity {

    /**
     * The customisation screen treats this code as confirmation, so it must match there.
     */
    public static final int RESULT_COMBO_CONFIRMED = 103;

    private ComboCustomisationHost host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_cart);
        // The host is read once; a later change to the callback does not reach this screen.
        host = MenuSingleton.getInstance().getCustomizationCallback();
        // The customisation screen clears the callback when it goes: nothing is left to review.
        if (host == null) {
            finish();
            return;
        }
        ZMenuItem combo = host.getSelectedItem();
        // A null combo gives an empty title rather than a crash.
        setToolbarWithTitle((Toolbar) findViewById(R.id.toolbar), combo != null ? combo.getName() : "", false, 0);

        LinearLayout itemsContainer = findViewById(R.id.combo_items);
        // Rows are added in the order getItems returns them, one per filled group.
        for (ZMenuItem item : host.getItems()) {
            // Empty slots are groups with no choice yet.
            if (item != null) {
                itemsContainer.addView(createItemRow(item));
            }
        }

        NitroTextView subtotalText = findViewById(R.id.subtotal);
        subtotalText.setTextOrHide(ResourceUtils.getString(R.string.combo_cart_subtotal, formatPrice(host.getMaxPrice())));
        // The discount line appears only for a value above 0, formatted with no currency; 0 or
        // less passes null.
        NitroTextView discountText = findViewById(R.id.discount);
        // getMinPrice carries the combo's discount percentage.
        discountText.setTextOrHide(host.getMinPrice() > 0
                ? ResourceUtils.getString(R.string.combo_cart_discount, OrderUtils.formatPrice("", host.getMinPrice(), false))
                : null);
        NitroTextView totalText = findViewById(R.id.total);
        // getTaxRate carries the payable total and getCurrencySymbol the tax line.
        totalText.setTextOrHide(ResourceUtils.getString(R.string.total) + " " + formatPrice(host.getTaxRate()));
        NitroTextView taxText = findViewById(R.id.tax_text);
        // A null or empty tax line passes null rather than an empty string.
        taxText.setTextOrHide(TextUtils.isEmpty(host.getCurrencySymbol()) ? null : host.getCurrencySymbol());

        ZUKButton confirmButton = findViewById(R.id.button);
        confirmButton.setButtonPrimaryText(ResourceUtils.getString(R.string.done));
        confirmButton.setOnClickListener(v -> {
            // The result must be set before finish so that the caller receives 103.
            setResult(RESULT_COMBO_CONFIRMED);
            finish();
        });
    }

    private NitroTextView createItemRow(ZMenuItem item) {
        NitroTextView row = new NitroTextView(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
        row.setPadding(padding, padding, padding, padding);
        row.setText(item.getName() + "  " + formatPrice(item.getTotalPrice()));
        // The lambda captures item, so each row hands back its own choice.
        row.setOnClickListener(v -> {
            // The item leaves its tab and that tab is shown again for a new choice.
            host.setSelectedItem(item);
            // Cancelled rather than 103, so the customisation screen stays open and shows that
            // item's tab.
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        return row;
    }

    /**
     * Every price on this screen shares the host's currency and suffix setting, so the lines
     * match.
     */
    private String formatPrice(double value) {
        return OrderUtils.formatPrice(host.getCurrency(), value, host.isShowCurrencySuffix());
    }
}
