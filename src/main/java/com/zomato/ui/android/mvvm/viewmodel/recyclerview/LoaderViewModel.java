/*
 * Loading-row item whose view model ignores any item it is given.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

public class LoaderViewModel extends ItemViewModel<Object> {
    @Override
    public void setItem(Object data) {

    }
}
