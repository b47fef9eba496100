/*
 * Map fragment that wraps its map view in a MapTouchWrapper so a drag listener can watch touches
 * on the map. setDragListener attaches and remembers the listener, restoreDragListener reattaches
 * the remembered one, and detachTouchWrapper swaps in a no-op listener and drops the wrapper,
 * after which neither method reaches a wrapper.
 */
package com.library.zomato.ordering.crystal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.library.zomato.ordering.crystal.view.MapTouchWrapper.DragListener;

public class ZMapSupportFragment extends SupportMapFragment {

  public View              mapView;
  public MapTouchWrapper   touchWrapper;
  protected DragListener dragListener;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mapView = super.onCreateView(inflater, container, savedInstanceState);
    touchWrapper = new MapTouchWrapper(getActivity());
    touchWrapper.addView(mapView);
    return touchWrapper;
  }

  /**
   * Returns the inner map view, not the wrapper that onCreateView returned.
   */
  @Override
  public View getView() {
    return mapView;
  }

  /**
   * Before onCreateView the listener is only stored; restoreDragListener can attach it once the
   * wrapper exists.
   */
  public void setDragListener(final DragListener dragListener) {
    if (touchWrapper != null) touchWrapper.setOnDragListener(dragListener);
    this.dragListener = dragListener;
  }

  public void restoreDragListener() {
    if (touchWrapper != null) touchWrapper.setOnDragListener(dragListener);
  }

  public void detachTouchWrapper() {
    if (touchWrapper != null) {
      touchWrapper.setOnDragListener(ZMapSupportFragment::ignoreDrag);
      dragListener = null;
    }
    touchWrapper = null;
  }

  private static void ignoreDrag(MotionEvent motionEvent) {
    // make the touch event completely inconsequential
  }
}
