/*
 * Exposes one constant: 16 when the device runs API level 22 (Lollipop MR1), otherwise 22.
 */
package com.library.zomato.ordering.order.address;

import android.os.Build;

public class ApiLevelCompat {

	public static final int COMPAT_LEVEL = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 ? 16 : 22;
}
