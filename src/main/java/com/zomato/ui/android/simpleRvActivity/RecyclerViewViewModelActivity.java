/*
 * Activity base that inflates the shared toolbar-and-list layout through data binding, sets up its
 * toolbar after the base onCreate returns, and hands the view model to the binding when showFinish
 * is called.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.ToolbarRecyclerBinding;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;

public abstract class RecyclerViewViewModelActivity<T extends RecyclerViewOverlayViewModel> extends
        AeroBarViewModelActivity<ViewDataBinding, T> {

    private ToolbarRecyclerBinding toolbarRecyclerBinding;

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    protected ToolbarRecyclerBinding inflateBinding() {
        // toolbarRecyclerBinding is set only here, so setupList and showFinish rely on createBinding
        // having run first.
        toolbarRecyclerBinding = DataBindingUtil.setContentView(this, R.layout.activity_nitro_recycler_view);
        return toolbarRecyclerBinding;
    }

    @Override
    protected void showFinish() {
        // Gives the layout binding this activity's view model as its data variable.
        toolbarRecyclerBinding.setData(getViewModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList();
    }

    protected void setupList() {
        setToolbarWithTitle(toolbarRecyclerBinding.toolbar, "", true, 0);
    }

}
