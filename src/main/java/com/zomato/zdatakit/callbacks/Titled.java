/*
 * Supplies a name, and a label that needs a Context to resolve.
 */
package com.zomato.zdatakit.callbacks;

import android.content.Context;

public interface Titled {
    String getLabel(Context context);
    String getName();

}
