// Stand-in for Firebase Cloud Messaging's RemoteMessage (no push service here): one pushed message, its data
// payload and its optional notification part. A host or test builds one with the public constructor.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    /** title and body both null means a data-only message (getNotification() returns null). */
    public RemoteMessage(String messageId, Map<String, String> data, String title, String body) {
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(data == null
                ? new HashMap<String, String>() : new HashMap<String, String>(data));
        this.notification = (title == null && body == null) ? null : new Notification(title, body);
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message: the title and body the sender gave. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }
}
