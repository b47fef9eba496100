package com.application.zomato.restaurant;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Lets a view drawn as a marker info window receive touches, which the map alone would not pass
 * on.
 */
public class MapWrapperLayout extends RelativeLayout {

	//Information about currently displayed info window.
	private GoogleMap map;
	/**
	 * Distance in pixels between the marker point and the bottom of the info window; added
	 * when mapping touches.
	 */
	private int infoWindowYOffset = 0;
	private Marker marker;
	private View infoWindowView;

	public MapWrapperLayout(Context context) {
		super(context);
	}

	public MapWrapperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setMapOffset(GoogleMap map, int infoWindowYOffset) {
		this.map = map;
		this.infoWindowYOffset = infoWindowYOffset;
	}

	public void setMarkerInfoView(Marker marker, View infoWindowView) {
		this.marker = marker;
		this.infoWindowView = infoWindowView;
	}

	/**
	 * Try to dispatch the touch event to the marker info window first.
	 * If the info window is not touched, dispatch event to parent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (marker != null && marker.isInfoWindowShown()) {
			if (map != null) {
				if(infoWindowView != null) {

					//Get the marker position on the screen
					Point markerPoint = map.getProjection().toScreenLocation(marker.getPosition());

					// Make a copy of the MotionEvent and adjust it's position
					// to the left-top of marker
					MotionEvent infoWindowEvent = MotionEvent.obtain(ev);

					// Moves the touch into info window coordinates: the window is centered on the
					// marker and sits above it. For a marker at (300, 500), a 200x100 window and
					// offset 20, a touch at (300, 450) becomes (100, 70).
					infoWindowEvent.offsetLocation(
							-markerPoint.x + (infoWindowView.getWidth() / 2),
							-markerPoint.y + infoWindowView.getHeight() + infoWindowYOffset);

					// Only a touch the window consumes stops here; otherwise the original event
					// still reaches the map.
					if(infoWindowView.dispatchTouchEvent(infoWindowEvent)) {
						return true;
					}
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

}
