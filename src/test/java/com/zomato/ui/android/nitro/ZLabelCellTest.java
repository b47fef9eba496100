/*
 * Inflates layouts that use ZLabelCell and ZListItem and checks that their setters reach the right
 * TextViews. Titles and descriptions are found by searching the view tree for their text, and
 * layout rules are read from the found TextView's parameters. Both tests first give ResourceUtils
 * an AppCompat themed context, then build views on a ContextThemeWrapper with that theme.
 */
package com.zomato.ui.android.nitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.tablecell.ZLabelCell;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZLabelCellTest {

    @Test
    public void savedPaymentSheetInflatesAndItsLabelCellShowsItsTexts() {
        int theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar;
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), theme);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);

        // the saved-payment-methods screen's bottom sheet, inflated as the screen does
        ViewDataBinding sheet = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.bottom_sheet_saved_payment, new FrameLayout(context), false);
        // The sheet was inflated with attachToRoot false, so the FrameLayout only supplies layout
        // parameters; the label cell is expected to be the root's first child.
        ZLabelCell cell = (ZLabelCell) ((ViewGroup) sheet.getRoot()).getChildAt(0);

        cell.setTitleText("Saved cards");
        cell.setDescriptionText("Visa ending 4242");
        // Centring is expected to add a CENTER_HORIZONTAL rule to the title's RelativeLayout
        // parameters, which the last assertion reads.
        cell.setTitleCenterHorizontal(true);

        TextView title = findText(cell, "Saved cards");
        assertNotNull(title);
        assertNotNull(findText(cell, "Visa ending 4242"));
        // This cast holds only while the title's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
    }

    @Test
    public void bookingSummaryRowIsAListItemThatShowsItsTitle() {
        int theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar;
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), theme);
        // a row as the booking summary's SummaryAdapter makes it; binding aligns its image in a RelativeLayout
        ZListItem row = new ZListItem(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme));
        row.setTitleText("Party of 2");

        TextView title = findText(row, "Party of 2");
        assertNotNull(title);
        // Compares the exact class, so a subclass of RelativeLayout as the parent would fail.
        assertEquals(RelativeLayout.class, title.getParent().getClass());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null;
     * visibility is not checked, so hidden views match too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
