/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference (no registry here serves
 * that client): a path into the in-memory tree that FirebaseDatabase keeps. Only the members that
 * the app calls.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A reference below this one; a "/"-separated path goes down several levels. */
    public DatabaseReference child(String childPath) {
        // Keys aren't checked here; Firebase throws a DatabaseException for a path that contains
        // '.', '#', '$', '[' or ']'.
        String joined = path;
        for (String key : FirebaseDatabase.split(childPath)) {
            joined = joined.isEmpty() ? key : joined + "/" + key;
        }
        return new DatabaseReference(database, joined);
    }

    /** Stores the value at this path; null removes what is there. */
    public void setValue(Object value) {
        // Returns nothing here, where Firebase's setValue returns a Task.
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    /** Hears the value at this path once, later, on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(path, listener);
    }

    /** Hears the value at this path now and after each write at, under or above it. */
    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
    }

    /** Stops a listener added with addValueEventListener; it hears nothing more. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
