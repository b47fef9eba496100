/*
 * Builds the location search view from any saved instance state and an optional hosting fragment.
 */
package com.library.zomato.ordering.location.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.location.search.ui.LocationSearchView

interface LocationSearchUiFactory {
    fun createUi(savedInstanceState: Bundle?, fragment: Fragment?): LocationSearchView
}
