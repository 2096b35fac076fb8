/*
 * Stand-in for Firebase's instance id, which needs Google Play services and Firebase's servers:
 * the token is a random id made once per run.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike Firebase's before registration.
     */
    public String getToken() {
        return token;
    }
}
