package com.weltaza.schedulefir.model;

/**
 * A parsed reply: a list of rows, a result text, a single Student, or null for "done, nothing to
 * hand on".
 */
public class Response {
    private Object data;

    public Response(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
