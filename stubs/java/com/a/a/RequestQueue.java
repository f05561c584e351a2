// Stand-in for Volley's request queue: each request is sent by HttpURLConnection on its own thread,
// and its response or error is delivered on the main thread.
package com.a.a;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestQueue {

    private final Handler mainHandler;

    public RequestQueue(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /** Sends the request. */
    public Request a(final Request request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        }).start();
        return request;
    }

    private void perform(final Request request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                for (Map.Entry<String, String> header : request.c().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new u("HTTP " + status + " from " + request.url);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                }
                final Object response = request.parseResponse(new String(body.toByteArray(), StandardCharsets.UTF_8));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliverResponse(response);
                    }
                });
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            final u error = e instanceof u ? (u) e : new u(e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.errorListener.a(error);
                }
            });
        }
    }
}
