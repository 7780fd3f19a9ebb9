/*
 * Stand-in for the Firebase Realtime Database client's DataSnapshot (no registry here serves that
 * client): an unchanging copy of the value at one path of the in-memory tree that FirebaseDatabase
 * keeps. Only the members that the app calls.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    /** value is a copy that nobody else holds: a leaf, a Map of children, or null. */
    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The snapshot of a child; a "/"-separated path goes down several levels. */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : FirebaseDatabase.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    /** The value as it was stored, the children for a node that has some, or null. */
    public Object getValue() {
        // Numbers come back as they were stored, so an Integer stays an Integer, unlike Firebase,
        // which gives whole numbers as Long.
        return FirebaseDatabase.copy(value);
    }
}
