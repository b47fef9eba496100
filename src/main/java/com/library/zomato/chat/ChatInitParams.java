/*
 * Plain holder for the Application and Context that ChatManager.setup reads; ChatManager.init
 * fills it with the application and its application context.
 */
package com.library.zomato.chat;

import android.app.Application;
import android.content.Context;

public class ChatInitParams {
    Application application;
    Context context;

    public ChatInitParams() {
    }

    public Application getApplication() {
        return this.application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
