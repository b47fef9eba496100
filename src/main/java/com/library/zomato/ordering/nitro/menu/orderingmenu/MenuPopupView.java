package com.library.zomato.ordering.nitro.menu.orderingmenu;

import android.content.Intent;
import android.os.Bundle;

import com.library.zomato.ordering.nitro.base.BaseView;

/**
 * The menu presenter's lifecycle, as its screen hands it on.
 */
public interface MenuPopupView extends BaseView
{
    void onCreate(Bundle savedState);

    void onDestroy();

    boolean isActive();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
