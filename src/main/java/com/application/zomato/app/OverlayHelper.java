/*
 * Keeps a single OverlayHelper built around a context; createInstance2 must run before
 * getInstance, which throws otherwise.
 */
package com.application.zomato.app;

import android.content.Context;

import com.application.zomato.firstRunOverlay.ShowcaseView;

/**
 * This is helper class to handle the overlays shown on the screen
 */
public class OverlayHelper {
    private static OverlayHelper instance=null;
    private ShowcaseView showcaseView=null;
    private boolean overlayShown=false;
    protected Context context;

    //Default constructor
    private OverlayHelper(){

    }

    private OverlayHelper(Context context){
        this.context=context;
        setup();
    }

    public static OverlayHelper createInstance2(Context context){
        // Each call replaces the previous instance instead of reusing it.
        instance = new OverlayHelper(context);
        return instance;
    }

    public static OverlayHelper getInstance() throws RuntimeException{
        if (instance==null) {
            throw new RuntimeException("createInstance() must be called before newInstance()");
        }
        return instance;
    }

    public void setup(){
        //Do nothing by default
    }

    /**
     * Always false, and setup does nothing, so this class shows no overlay.
     */
    public boolean isEnabled(){
        return false;
    }
}
