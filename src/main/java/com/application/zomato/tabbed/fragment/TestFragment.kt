/*
 * Provides a fragment that inflates the fragment_test layout and clears its view cache when its
 * view is destroyed.
 */
package com.application.zomato.tabbed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.application.zomato.R

import java.util.HashMap

class TestFragment : Fragment() {

    /**
     * It stays null unless assigned, and in that case clearViewCache does nothing.
     */
    private var viewCache: HashMap<Any, Any?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_test, container, false)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
