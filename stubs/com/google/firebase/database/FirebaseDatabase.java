// Stand-in for Firebase, which no registry here serves: only what this app calls, kept in memory
// for the run. No network.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * The database: values by their slash-separated path.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final Map<String, Object> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
