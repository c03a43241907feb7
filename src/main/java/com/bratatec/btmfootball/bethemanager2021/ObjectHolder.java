package com.bratatec.btmfootball.bethemanager2021;

import java.util.HashMap;

/**
 * Hands objects between screens in the same process by a key (the match screen's running match
 * under the intent extra "EXTRA_MY_OBJECT_KEY").
 */
public class ObjectHolder {
    private static final ObjectHolder INSTANCE = new ObjectHolder();
    private final HashMap<String, Object> objects = new HashMap<>();

    public static ObjectHolder getInstance() {
        return INSTANCE;
    }

    /** Keeps an object under a key. */
    public void putObject(String key, Object object) {
        objects.put(key, object);
    }

    /** The object kept under the key, or null when there is none. */
    public Object getObject(String key) {
        return key == null ? null : objects.get(key);
    }
}
