/*
 * Builds the standard React Native view manager list and swaps the stock scroll view manager for
 * ZomatoReactScollViewManager. Scroll views created through this package therefore use the
 * fling-adjusting subclass.
 */
package com.library.zomato.chat.reactpackage;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;

import java.util.List;

/**
 * React package that replaces the default ReactScrollViewManager with the custom scroll view manager.
 */
public class ScrollViewReactPackage extends com.facebook.react.shell.MainReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> originalList = super.createViewManagers(reactContext);
        if(originalList != null) {
            for (ViewManager viewManager : originalList) {
                if(viewManager instanceof ReactScrollViewManager) {
                    // The loop breaks right after the removal, because advancing a fail-fast
                    // iterator after a structural change throws ConcurrentModificationException;
                    // only the first match is removed.
                    originalList.remove(viewManager);
                    break;
                }
            }
            ZomatoReactScollViewManager scrollViewManager = new ZomatoReactScollViewManager();
            // The replacement is appended even when no stock manager was found, while a null list
            // is returned unchanged.
            originalList.add(scrollViewManager);
            return originalList;
        }
        return originalList;
    }
}
