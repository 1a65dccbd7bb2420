/*
 * Stores the application instance in a static field at creation, so singletons can reach a context
 * without being handed one.
 */
package com.obvizo.findyourflat;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the singletons that are reached with no context.
 */
public class FindYourFlatApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so getContext is set before screens use
        // it; it is null before then.
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
