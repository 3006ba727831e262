// Stand-in for Firebase Cloud Messaging (not served here): topic subscriptions kept on the device, with no server.
package com.google.firebase.messaging;

import c.d.d.c_2;
import c.d.d.u.j;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The messaging instance of an app; f holds its topic subscriptions. */
public class FirebaseMessaging {
    private static final Map<c_2, FirebaseMessaging> instances = new HashMap<>();

    public final Topics f = new Topics();

    public static synchronized FirebaseMessaging getInstance(c_2 app) {
        FirebaseMessaging messaging = instances.get(app);
        if (messaging == null) {
            messaging = new FirebaseMessaging();
            instances.put(app, messaging);
        }
        return messaging;
    }

    /** The subscribed topics; m(subscription) adds one. */
    public static class Topics {
        public final Set<String> topics = new LinkedHashSet<>();

        public synchronized void m(j subscription) {
            topics.add(subscription.a);
        }
    }
}
