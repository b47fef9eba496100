package com.zomato.ui.android.presenter;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter that its screen hands the screen's lifecycle: creation with the saved state or
 * extras, destruction, activity results and the back press.
 */
public interface LifecyclePresenter {

    void onCreate(Bundle bundle);

    void onDestroy();

    /**
     * requestCode is the one the screen started the activity with. data may be null when the other
     * activity returned nothing.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Whether the presenter took the back press.
     */
    boolean onBackPressed();
}
