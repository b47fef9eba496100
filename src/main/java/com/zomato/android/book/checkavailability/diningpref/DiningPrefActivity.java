/*
 * Hosts the dining-preference questionnaire screen. A fragment launches it for a result, passing a
 * serialized DiningPreference. The activity builds a DiningPrefViewModel from the intent extras
 * and binds it to the layout. When the view model reports the chosen options, the activity returns
 * them as a string list under "chosen_dining_option" and finishes.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zomato.android.book.R;
import com.zomato.android.book.binding.DiningPrefBaseBinding;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;

import java.util.ArrayList;

public class DiningPrefActivity extends ViewModelActivity {

    /**
     * The launching fragment's onActivityResult receives this screen's result under this request
     * code.
     */
    public static final int REQUEST_CODE = 83;

    private DiningPrefBaseBinding binding;
    private DiningPrefViewModel viewModel;

    /**
     * The preference goes under the "dining_pref" key, which DiningPrefModel reads back in
     * loadPreference.
     */
    public static void start(Fragment fragment, DiningPreference preference) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dining_pref", preference);

        Intent intent = new Intent(fragment.getContext(), DiningPrefActivity.class);
        intent.putExtras(bundle);

        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // The extras bundle is passed on as is and may be null; the model then loads no
        // preference.
        Bundle bundle = null;
        if (getIntent() != null) bundle = getIntent().getExtras();
        viewModel = new DiningPrefViewModel(bundle, new DiningPrefViewModel.OptionsChosenListener() {
            @Override
            public void onOptionsChosen(ArrayList<String> selectedOptions) {
                returnResult(selectedOptions);
            }
        });
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.dining_pref_layout);
        return binding;
    }

    @Override
    protected void showFinish() {
        // Needs both the binding and viewModel fields, which createBinding and createViewModel
        // assign.
        binding.setDiningPrefViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title stays empty because the view model's page header shows the screen
        // title.
        setToolbarTitle("");
    }

    /**
     * The selection comes back with RESULT_OK only when Done is pressed, since this is reached
     * only through the view model's OptionsChosenListener.
     */
    private void returnResult(ArrayList<String> selectedOptions) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("chosen_dining_option", selectedOptions);

        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();
    }
}
