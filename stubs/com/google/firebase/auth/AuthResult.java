// Stand-in for Firebase, which no registry here serves: only what this app calls, kept in memory
// for the run. No network.
package com.google.firebase.auth;

public interface AuthResult {
}
