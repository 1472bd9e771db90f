/*
 * Stand-in for Firebase's ValueEventListener, called back by the DatabaseReference stand-in.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
