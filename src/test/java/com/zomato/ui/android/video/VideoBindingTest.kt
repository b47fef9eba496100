/*
 * Checks three parts of the video UI under Robolectric. DataBindingUtil must map
 * layout_feed_bottom to NitroZSeparatorBinding, whose ViewState model drives the root's
 * visibility. ExpandableVideoViewModel must turn player states and play or pause into controls
 * visibility and the data's paused flag. VideoSelectiveControlsType1Renderer must build a holder
 * that exposes a PlayerView. ResourceUtils gets the AppCompat themed context before each test.
 */
package com.zomato.ui.android.video

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.NitroZSeparatorBinding
import com.zomato.ui.android.interfaces.ViewState
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.viewRenderer.VideoSelectiveControlsType1Renderer
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.android.video.utils.VideoPlayback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoBindingTest {
    private val theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)

    @Before
    fun setUp() {
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), theme)
    }

    @Test
    fun mapperGivesTheFeedBottomLayoutItsSeparatorBinding() {
        val parent = FrameLayout(context)
        // Inflated with attachToRoot true, so the root becomes the parent's child 0, which the
        // last assertion reads.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.layout_feed_bottom, parent, true)
        assertTrue(binding is NitroZSeparatorBinding)

        (binding as NitroZSeparatorBinding).setModel(object : BaseObservable(), ViewState {
            override fun getMinSize() = View.GONE
            override fun getMaxSize() = 1
            override fun isExpanded() = false
        })
        // Data binding applies variable changes later, so they are flushed here before the
        // visibility is read; getMinSize's View.GONE is expected on the root.
        binding.executePendingBindings()
        assertEquals(View.GONE, parent.getChildAt(0).visibility)
    }

    @Test
    fun bufferingShowsTheLoaderAndPauseMarksTheVideoPaused() {
        val data = VideoAllControlsType1Data()
        // Built with null and given the data through setItem before any play or pause call.
        val viewModel = ExpandableVideoViewModel(null)
        viewModel.setItem(data)

        viewModel.play()
        assertFalse(data.isPaused)
        // In ExoPlayer's numbering, 2 is buffering and 3 is ready: controls visibility is expected
        // to be VISIBLE while buffering and GONE once ready.
        viewModel.onPlayerStateChanged(true, 2)
        assertEquals(View.VISIBLE, viewModel.getControlsVisibility())
        viewModel.onPlayerStateChanged(true, 3)
        assertEquals(View.GONE, viewModel.getControlsVisibility())

        // Pause is expected to mark the same data object passed to setItem as paused.
        viewModel.pause()
        assertTrue(data.isPaused)
    }

    @Test
    fun selectiveControlsRowInflatesWithItsIncludedPlayer() {
        // Built with a null argument and a bare FrameLayout parent; the holder must implement
        // VideoPlayback, and its playerView must be a PlayerView.
        val holder = VideoSelectiveControlsType1Renderer(null).createSelectiveHolder(FrameLayout(context))
        assertTrue((holder as VideoPlayback).playerView is PlayerView)
    }
}
