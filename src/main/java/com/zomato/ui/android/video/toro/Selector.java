package com.zomato.ui.android.video.toro;

import com.zomato.ui.android.video.toro.widget.Container;

import java.util.Collection;
import java.util.List;

/** Picks, among the players a container can play, the ones that should play now. */
public interface Selector {

    /**
     * An empty result means nothing should play now.
     */
    Collection<PlayableView> select(Container container, List<PlayableView> items);
}
