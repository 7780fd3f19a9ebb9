/*
 * Stand-in for the Firebase Realtime Database client and its server (no registry here serves the
 * client, and the server can't be had): one in-memory tree for the whole process, filled on first
 * use from seed-data.json beside this file (the server's settings; users' data starts empty).
 * Listeners are called later on the main looper, as the real client delivers them. Only the
 * members that the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Map<String, Object> root;
    private final List<String> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    /**
     * Needs no FirebaseApp and fills its tree from seed data; in Firebase, getInstance throws
     * IllegalStateException if the default FirebaseApp isn't initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(readSeed());
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    /** A deep copy of a value of the tree, so that no snapshot shares a node with it. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copied = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copied.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copied;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] keys = split(path);
        Object stored = copy(value);
        if (keys.length == 0) {
            root = stored instanceof Map ? (Map<String, Object>) stored : new LinkedHashMap<>();
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; i < keys.length - 1 && node != null; i++) {
                parents.add(node);
                Object next = node.get(keys[i]);
                if (!(next instanceof Map) && stored != null) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = next instanceof Map ? (Map<String, Object>) next : null;
            }
            if (stored != null) {
                node.put(keys[keys.length - 1], stored);
            } else if (node != null) {
                node.remove(keys[keys.length - 1]);
                // a node left without children no longer exists
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(keys[i]);
                    node = parents.get(i);
                }
            }
        }
        for (int i = 0; i < listeners.size(); i++) {
            String listened = listenedPaths.get(i);
            if (listened.isEmpty() || path.isEmpty() || listened.equals(path)
                    || listened.startsWith(path + "/") || path.startsWith(listened + "/")) {
                deliver(listened, listeners.get(i), true);
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listenedPaths.add(path);
        listeners.add(listener);
        deliver(path, listener, true);
    }

    void unlisten(ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
                listenedPaths.remove(i);
            }
        }
    }

    void deliver(String path, ValueEventListener listener) {
        deliver(path, listener, false);
    }

    /**
     * Posts the value at the path as it is now to the listener, on the main looper; a listener
     * that was added to hear every change hears nothing once it is removed.
     */
    private void deliver(String path, ValueEventListener listener, boolean listened) {
        final DataSnapshot snapshot = new DataSnapshot(new DataSnapshot(root).child(path).getValue());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listened || listeners.contains(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static Map<String, Object> readSeed() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("seed-data.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
            return toMap(new JSONObject(bytes.toString(StandardCharsets.UTF_8.name())));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the database seed data", e);
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
