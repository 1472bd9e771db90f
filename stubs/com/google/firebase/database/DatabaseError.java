/*
 * Stand-in for Firebase's DatabaseError: why the DatabaseReference stand-in could not read.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
