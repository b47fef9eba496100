/*
 * Decides whether one fix, which may be null, is good enough to deliver at once.
 */
package com.library.zomato.ordering.location.tracking

import android.location.Location

interface LocationValidator {
	fun isValid(location: Location?): Boolean
}
