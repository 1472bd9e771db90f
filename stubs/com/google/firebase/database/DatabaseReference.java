/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON tree of the file that
 * FirebaseDatabase.FILE_PROPERTY names, read anew on each query.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Hands the listener the data at this path; a path that isn't there is an empty snapshot. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node;
        try {
            String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, "");
            node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError(e.getMessage()));
            return;
        }
        String key = null;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                key = part;
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(key, node));
    }
}
