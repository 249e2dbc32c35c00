package app.http;

import java.util.ArrayList;
import java.util.List;

/**
 * OkHttp's FormBody.Builder under the name AppTask uses (names and values are fields there).
 */
public final class FormBuilder {
    public final List<String> names = new ArrayList<>();
    public final List<String> values = new ArrayList<>();

    public FormBuilder add(String name, String value) {
        names.add(name);
        values.add(value);
        return this;
    }
}
