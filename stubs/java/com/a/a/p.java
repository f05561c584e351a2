// Stand-in for Volley's response listeners: b gets a request's parsed response, a its error.
package com.a.a;

public class p {

    public interface b {
        void a(Object response);
    }

    public interface a {
        void a(u error);
    }
}
