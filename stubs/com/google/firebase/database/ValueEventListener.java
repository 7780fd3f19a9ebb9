/*
 * Stand-in for the Firebase Realtime Database client's ValueEventListener (no registry here serves
 * that client). Only the members that the app calls.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
