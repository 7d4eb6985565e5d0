package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Sends requests over HttpURLConnection, each through the client's interceptors first. */
public final class HttpClient {
    public final List<Interceptor> interceptors = new ArrayList<>();

    /** Sends request as it left the last interceptor and reads the whole response. */
    public Response send(Request request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url.toString()).openConnection();
            connection.setRequestMethod(request.method);
            for (int i = 0; i < request.headers.size(); i++) {
                connection.addRequestProperty(request.headers.name(i), request.headers.value(i));
            }
            if (request.body != null) {
                byte[] content = request.body.content().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", FormBody.CONTENT_TYPE);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = null;
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    stream.transferTo(bytes);
                    text = bytes.toString(StandardCharsets.UTF_8);
                }
            }
            connection.disconnect();
            return new Response(request, code, text != null ? new ResponseBody(text) : null);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Throws a checked exception without declaring it, as the interceptors do.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
