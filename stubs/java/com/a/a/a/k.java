// Stand-in for Volley's JSON array request: a GET whose body is parsed as a JSON array.
package com.a.a.a;

import com.a.a.Request;
import com.a.a.p;

import org.json.JSONArray;
import org.json.JSONException;

public class k extends Request {

    private final p.b listener;

    public k(String url, p.b listener, p.a errorListener) {
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Object parseResponse(String body) throws JSONException {
        return new JSONArray(body);
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.a(response);
    }
}
