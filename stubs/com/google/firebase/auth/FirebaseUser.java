// Stand-in for Firebase, which no registry here serves: only what this app calls, kept in memory
// for the run. No network.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
