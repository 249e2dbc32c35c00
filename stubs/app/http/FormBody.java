package app.http;

import java.util.List;

/**
 * OkHttp's FormBody under the name AppTask uses, made from the builder's names and values.
 */
public final class FormBody {
    public final okhttp3.FormBody body;

    public FormBody(List<String> names, List<String> values) {
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            builder.add(names.get(i), values.get(i));
        }
        this.body = builder.build();
    }
}
