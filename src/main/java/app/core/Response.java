package app.core;

/** The answer to a request: its status code and its body, read whole. */
public final class Response {
    public final Request request;
    public final int code;
    public final ResponseBody body;

    public Response(Request request, int code, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
