package com.library.zomato.zcardkit.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.CardRepository;
import com.library.zomato.zcardkit.R;
import com.library.zomato.zcardkit.callbacks.CardCallbacks;
import com.library.zomato.zcardkit.json.GsonHelper;
import com.library.zomato.zcardkit.models.CardRecacheModel;
import com.library.zomato.zcardkit.models.events.GenericLiveDataModel;
import com.library.zomato.zcardkit.network.requests.CardRecacheRequest;

import payments.zomato.atoms.PaymentsButtonWithLoader;

/**
 * Asks for a saved card's CVV again (CardManager.recache) and sends it with the card's token; the
 * outcome reaches the caller through CardManager's recache results (300 started, 400 failed,
 * 500 finished).
 */
public class RecacheFragment extends Fragment {

    public static RecacheFragment newInstance(Bundle bundle) {
        RecacheFragment fragment = new RecacheFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zcardkit_fragment_recache, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        final CardRecacheModel model = GsonHelper.defaultInstance.fromJson(
                arguments.getString("recache_card_model", ""), CardRecacheModel.class);
        final CardRepository repository = new CardRepository(arguments.getString("service_type", ""));
        final EditText cvvField = view.findViewById(R.id.zcardkit_recache_cvv);
        final PaymentsButtonWithLoader submit = view.findViewById(R.id.zcardkit_recache_submit);
        if (model != null) {
            ((TextView) view.findViewById(R.id.zcardkit_recache_title))
                    .setText(getString(R.string.zcardkit_recache_title, model.getCardLastFourDigits()));
        }
        GsonHelper.defaultInstance.logEvent(CardManager.getRecacheAnalyticsLiveData(), 300, null);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cvv = cvvField.getText().toString();
                if (model == null || TextUtils.isEmpty(cvv)) {
                    return;
                }
                submit.setLoading(true);
                repository.recacheCard(new CardRecacheRequest(model.getCardToken(), cvv), new CardCallbacks.ResultCallback() {
                    @Override
                    public void onSuccess(String message) {
                        submit.setLoading(false);
                        GsonHelper.defaultInstance.logEvent(CardManager.getRecacheAnalyticsLiveData(), 500, null);
                        post(new GenericLiveDataModel(true, message));
                        if (isAdded()) {
                            getParentFragmentManager().beginTransaction().remove(RecacheFragment.this).commit();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        submit.setLoading(false);
                        GsonHelper.defaultInstance.logEvent(CardManager.getRecacheAnalyticsLiveData(), 400, message);
                        post(new GenericLiveDataModel(false, message));
                    }
                });
            }
        });
    }

    private static void post(GenericLiveDataModel result) {
        if (CardManager.getRecacheLiveData() != null) {
            CardManager.getRecacheLiveData().setValue(result);
        }
    }
}
