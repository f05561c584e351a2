// Stand-in for Volley's request base: a GET of url with the headers from c(), whose body a subclass
// parses and delivers.
package com.a.a;

import java.util.HashMap;
import java.util.Map;

public abstract class Request {

    final String url;
    final p.a errorListener;

    public Request(String url, p.a errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Headers sent with the request. */
    public Map<String, String> c() {
        return new HashMap<String, String>();
    }

    /** Parses the response body; called off the main thread. */
    protected abstract Object parseResponse(String body) throws Exception;

    /** Hands the parsed response to the listener; called on the main thread. */
    protected abstract void deliverResponse(Object response);
}
