// Stand-in for Firebase Cloud Messaging, a service with no server here: topic subscriptions kept on the device.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/** The app's messaging instance; topics holds its topic subscriptions. */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
