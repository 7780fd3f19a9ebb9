/*
 * Stand-in for the Firebase Realtime Database client's DatabaseError (no registry here serves that
 * client). The in-memory database never fails a read, so nothing makes one; the app only names it
 * in its listeners' onCancelled.
 */
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
