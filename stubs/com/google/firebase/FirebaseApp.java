/*
 * Stand-in for Firebase's FirebaseApp, which is not served here. Nothing needs initialising:
 * FirebaseDatabase reads its tree from the file that the "firebase.database.file" setting names.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
