// Stand-in for the JsonNode JSON wrapper (json.wrapper, unidentified, not served): one JSON value over org.json. member(key),
// item(i) and length() read objects and arrays, and parse a string value that holds JSON on access; a missing member is a node
// whose value is null; asString() is String.valueOf of the value, asInt() takes numbers and numeric strings; the public
// `array` is the live JSONArray that remove(i) and add(object) change. new JsonNode("") is a node with no value.
package json.wrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonNode {

    /** The backing array when the value is a JSON array, else null. */
    public JSONArray array;

    private Object value;

    /** Parses JSON text (anything else throws IllegalArgumentException); blank text gives a node with no value. */
    public JsonNode(String text) {
        this(parse(text));
    }

    /** Wraps the same value as the given node (shared, not copied). */
    public JsonNode(JsonNode node) {
        this(node.value);
    }

    private JsonNode(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
        if (this.value instanceof JSONArray) array = (JSONArray) this.value;
    }

    private static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            // The whole text must be one JSON value: trailing text or a bare unquoted word is not JSON.
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            if (tokener.nextClean() != 0 || value instanceof String && !text.trim().startsWith("\"")) {
                throw new JSONException("not one JSON value");
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not JSON: " + text, e);
        }
    }

    /** The value, with a string that holds a JSON object or array parsed in its place. */
    private Object resolved() {
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                value = parse(text);
                if (value instanceof JSONArray) array = (JSONArray) value;
            }
        }
        return value;
    }

    /** The member under key; a node with a null value when there is none. */
    public JsonNode member(String key) {
        Object v = resolved();
        return new JsonNode(v instanceof JSONObject ? ((JSONObject) v).opt(key) : null);
    }

    /** The array item at index; a node with a null value when there is none. */
    public JsonNode item(int index) {
        Object v = resolved();
        return new JsonNode(v instanceof JSONArray ? ((JSONArray) v).opt(index) : null);
    }

    /** Number of items of an array (or members of an object). */
    public int length() {
        Object v = resolved();
        if (v instanceof JSONArray) return ((JSONArray) v).length();
        if (v instanceof JSONObject) return ((JSONObject) v).length();
        throw new IllegalStateException("Not a JSON array: " + this);
    }

    public void remove(int index) {
        resolved();
        array.remove(index);
    }

    public void add(JSONObject object) {
        resolved();
        array.put(object);
    }

    public String asString() {
        return String.valueOf(value);
    }

    public int asInt() {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return (int) Double.parseDouble(text);
            }
        }
        throw new NumberFormatException("Not a number: " + this);
    }

    /** The raw value: JSONObject, JSONArray, String, Number or Boolean; null when missing or JSON null. */
    public Object value() {
        return value;
    }

    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }
}
