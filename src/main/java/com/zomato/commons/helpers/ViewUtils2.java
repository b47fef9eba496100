/*
 * Sets a view's visibility, skipping the call when the view is null.
 */
package com.zomato.commons.helpers;

import android.view.View;

public class ViewUtils2 {

    public static void setViewVisibility(View view, int visibility) {
        if(view != null)
            view.setVisibility(visibility);
    }
}
