/*
 * Copies the top-level entries of a JSONObject into a new HashMap.
 */
package com.norbelia.walk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * JSON 工具
 */
public class JsonUtil {

    /**
     * JSONObject 转 HashMap（只转第一层）
     */
    public static HashMap<String, Object> convertJsonObjectToHashMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are stored as get returns them, so nested objects and arrays stay JSONObject
            // and JSONArray. An empty object gives an empty map.
            map.put(key, jsonObject.get(key));
        }
        return map;
    }
}
