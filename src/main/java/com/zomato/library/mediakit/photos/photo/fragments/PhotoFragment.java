/*
 * Shows the photo grid screen and passes user actions to a presenter, which calls back through
 * PhotoView. onCreateView creates the presenter and initialises it from the arguments.
 * onActivityCreated then builds the adapter from presenter.buildItems(true), so that order of
 * calls is required. Scrolling near the end asks the presenter for more photos, and it answers
 * with appendPhotos or showLoadError. Photo taps go to the presenter, which either opens the
 * details screen or hands a bundle back through logAnalytics.
 */
package com.zomato.library.mediakit.photos.photo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.photos.photo.adapter.PhotoAdapter;
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsActivity;
import com.zomato.ui.android.baseClasses.BaseFragment;
import com.zomato.ui.android.helpers.EndlessScrollListener;
import com.zomato.ui.android.scroll.ScrollListeners;

/**
 * View for Photo fragment
 */

public class PhotoFragment extends BaseFragment implements PhotoView {

    /**
     * Set in onActivityCreated; serves as the context for the layout manager, intents and toasts.
     */
    Activity activity;

    PhotoPresenter presenter;

    private PhotoViews photoViews;

    private PhotoAdapter adapter;

    /**
     * The presenter reads these arguments in onCreateView.
     */
    public static PhotoFragment newInstance(Bundle bundle) {
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        presenter = new PhotoPresenterImpl(this);
        presenter.init(getArguments());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        photoViews = new PhotoViews(getView());

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        // Arguments are evaluated left to right, so buildItems(true) sets the header offset before
        // getHeaderOffset reads it.
        adapter = new PhotoAdapter(presenter.buildItems(true),
                presenter.getHeaderOffset());
        adapter.setClickListener(createClickListener());
        photoViews.recyclerView.setLayoutManager(layoutManager);
        photoViews.recyclerView.setAdapter(adapter);
        // Calls loadMore on every trigger; the presenter itself ignores calls while a request is
        // pending or when nothing is left to load.
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager, 9) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                presenter.loadMore();
            }
        };
        photoViews.recyclerView.addOnScrollListener(ScrollListeners.wrap(scrollListener));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers, the page header, the loading footer and the bottom space each span all
                // three columns; only photo tiles share a row, three to a row.
                if (adapter.getItemViewType(position)
                        == 0
                        || adapter.getItemViewType(position)
                        == 4
                        || adapter.getItemViewType(position)
                        == 2
                        || adapter.getItemViewType(position)
                        == 3) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
    }

    private PhotoAdapter.OnPhotoClickListener createClickListener() {
        return new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                presenter.onPhotoClick(position);
            }
        };
    }

    @Override
    public void openDetails() {
        startActivity(new Intent(activity, PhotoDetailsActivity.class));
    }

    @Override
    public void appendPhotos() {
        // buildItems(false) holds only the latest batch plus a footer, because the presenter
        // replaces its photo list with each response.
        adapter.updateItems(presenter.buildItems(false));
    }

    @Override
    public void showLoadError() {
        // Removes the spinner row that the failed page left behind.
        adapter.removeProgressFooter();
        // Disconnected shows the no-internet text and connected shows try-again.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, ResourceUtils
                    .getString(com.zomato.ui.android.R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, ResourceUtils
                    .getString(com.zomato.ui.android.R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logAnalytics(Bundle bundle) {
        // Despite the method name, this passes the bundle to the host's launch method along with
        // this fragment's context.
        HostHolder.getHost().launch(getContext(), bundle);
    }
}
