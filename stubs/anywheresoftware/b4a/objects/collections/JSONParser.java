// Replaces the absent runtime's JSON reader and writer (anywheresoftware.b4a.objects.collections.JSONParser and
// its JSONGenerator), written from the project's call sites, over the platform's org.json: objects become
// Map.MyMap, arrays ArrayList, numbers Integer/Long/Double, booleans Boolean, null null.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    private String text;

    public void Initialize(String json) {
        text = json;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) toNative(new JSONObject(text)));
        return m;
    }

    private static Object toNative(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> keys = o.keys(); keys.hasNext();) {
                String k = keys.next();
                m.put(k, toNative(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++)
                l.add(toNative(a.get(i)));
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }

    public static class JSONGenerator {
        private Map root;

        public void Initialize(Map map) {
            root = map;
        }

        public String ToString() throws JSONException {
            return toJson(root.getObject()).toString();
        }

        private static Object toJson(Object v) throws JSONException {
            if (v instanceof java.util.Map) {
                JSONObject o = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet())
                    o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return o;
            }
            if (v instanceof java.util.List) {
                JSONArray a = new JSONArray();
                for (Object item : (java.util.List<?>) v)
                    a.put(toJson(item));
                return a;
            }
            return v == null ? JSONObject.NULL : v;
        }
    }
}
