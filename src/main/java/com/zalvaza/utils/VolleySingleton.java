/*
 * Keeps one Volley RequestQueue for the whole process. The first getInstance call builds it from
 * the given context's application context. Every later call returns that same instance and ignores
 * its context argument, so static state lasts as long as the process.
 */
package com.zalvaza.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * La file de requêtes Volley unique de l'application
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        // The application context keeps the queue from holding on to an activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads arriving at once cannot each see null and build two queues.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
