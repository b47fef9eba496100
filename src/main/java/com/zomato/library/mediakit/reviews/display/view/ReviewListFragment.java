/*
 * Shows a restaurant's review list through a ReviewListViewModel bound to the fragment_reviews
 * layout. newInstance stores the restaurant id and two category strings in the arguments and keeps
 * the caller's Callback in a field. createViewModel reads those values back to build the view
 * model, and onCreateView binds it to the view. The lifecycle methods then forward start, resume
 * and destroy to it. The Callback lives only in the field, never in the arguments bundle.
 */
package com.zomato.library.mediakit.reviews.display.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.FragmentReviewsBinding;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewListFragment extends ViewModelFragment {

    private ReviewListViewModel viewModel;
    private Callback listener;
    private FragmentReviewsBinding binding;

    public static ReviewListFragment newInstance(int resId,
                                                 String categoryTitle,
                                                 String categoryNoCustomViewMessage,
                                                 Callback callback) {
        ReviewListFragment fragment = new ReviewListFragment();
        fragment.setListener(callback);

        Bundle arguments = new Bundle();
        arguments.putString("category_title", categoryTitle);
        // The key spelling "category_ncv_messge" must match the one createViewModel reads, or the
        // message comes back null.
        arguments.putString("category_ncv_messge", categoryNoCustomViewMessage);
        arguments.putInt("res_id", resId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setListener(Callback listener) {
        // Keeps the first listener set, so a later call does not replace it; passing a null
        // callback leaves the field null.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);

        binding = FragmentReviewsBinding.bind(view);
        // Binds whatever viewModel holds at this point; createViewModel is the only place that
        // assigns it.
        binding.setViewModel(viewModel);

        return view;
    }

    @Override
    protected BaseViewModel createViewModel(BaseViewModel.SavedState savedState) {
        // Reads the three values newInstance stored, using the same keys, and passes the saved
        // state and the in-memory listener through.
        viewModel = new ReviewListViewModel(getArguments().getInt("res_id"),
                getActivity(),
                savedState,
                getArguments().getString("category_title"),
                getArguments().getString("category_ncv_messge"),
                listener);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the view model only after the superclass has handled the newly created view.
        viewModel.onStart();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that is destroyed before createViewModel has assigned
        // the view model.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The view model resumes before the superclass onResume runs; a null view model is
        // skipped.
        if (viewModel != null) {
            viewModel.onResume();
        }
        super.onResume();
    }

    /**
     * Implemented by the caller of newInstance and handed to the view model through its
     * constructor, which receives review selections, loaded bundles and selected text.
     */
    public interface Callback {
        void onReviewSelected(Review review);

        void onBundleLoaded(Bundle bundle);

        void onTextSelected(String text);
    }
}
