/*
 * Makes a JSONObject serializable. The constructor copies the source's top-level entries,
 * writeObject stores the JSON text in serialized before default serialization, and readResolve
 * parses that text into a new instance.
 */
package com.brabedex.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可序列化的 JSONObject 副本
 */
public class CopyableJsonObject extends JSONObject implements Serializable {

    // JSONObject itself is not serializable: its entries travel as this JSON text
    private String serialized;

    public CopyableJsonObject(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {
            try {
                Iterator iter = jsonObject.keys();
                while(iter.hasNext()) {
                    String key = (String) iter.next();
                    // Values are shared, not deep-copied: a nested JSONObject or JSONArray is the
                    // same instance as in the source.
                    put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        serialized = toString();
        out.defaultWriteObject();
    }

    /**
     * The deserialized object has no entries, because JSONObject's fields are not serialized, so
     * it is replaced here by a rebuilt copy.
     */
    private Object readResolve() throws JSONException {
        return new CopyableJsonObject(new JSONObject(serialized));
    }
}
