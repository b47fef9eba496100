/*
 * Lazily created singleton that joins the event store and the sync logic behind the Session
 * interface. push stores an event in JumboStorage with a callback that calls
 * JumboSync.onBackground, and finish forwards to JumboSync.sync.
 */
package com.library.zomato.jumbo2;

import com.library.zomato.jumbo2.structure.EmptyTask;
import com.library.zomato.jumbo2.structure.JsonResult;
import com.library.zomato.jumbo2.structure.Listener;
import com.library.zomato.jumbo2.structure.Session;
import com.library.zomato.jumbo2.structure.Store;

public class JumboEventQueue implements Session<JsonResult> {

    private static JumboEventQueue instance = null;

    public static JumboEventQueue getInstance() {
        if (instance == null) instance = new JumboEventQueue();
        return instance;
    }

    @Override
    public void push(JsonResult jsonResult) {
        getStore().put(jsonResult, new EmptyTask() {
            @Override
            public void run() {
                JumboSync.getInstance().onBackground();
            }
        });
    }


    @Override
    public Store<JsonResult> getStore() {
        return JumboStorage.getInstance();
    }

    @Override
    public void finish(boolean wait, Listener listener) {
        // wait arrives as sync's async flag, so true posts an upload at once and false only
        // schedules one.
        JumboSync.getInstance().sync(wait, listener);
    }
}
