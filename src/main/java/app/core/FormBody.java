package app.core;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A form body: names and values paired by position, sent url-encoded. */
public final class FormBody {
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    public final List<String> names;
    public final List<String> values;

    public FormBody(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    public String content() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(names.get(i), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(values.get(i), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }
}
