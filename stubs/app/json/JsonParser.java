// Adapter: the invented name for Gson; fromJson(String, Type) and b(String, Type) parse with a plain Gson.
package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T b(String json, Type type) {
        return fromJson(json, type);
    }
}
