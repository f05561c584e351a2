// Stand-in for Volley's helper: a(context) makes a request queue.
package com.a.a.a;

import android.content.Context;

import com.a.a.RequestQueue;

public class n {

    public static RequestQueue a(Context context) {
        return new RequestQueue(context);
    }
}
