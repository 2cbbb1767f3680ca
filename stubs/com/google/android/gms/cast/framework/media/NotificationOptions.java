// Stand-in for the Cast framework's NotificationOptions and its Builder.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {
    public List<String> actions;
    public int[] compatActionIndices;
    public String targetActivityClassName;

    public static class Builder {
        private final NotificationOptions options = new NotificationOptions();
        /**
         * No checks here; the Cast SDK rejects more than five actions or three compat indices.
         */
        public Builder setActions(List<String> actions, int[] compatIndices) { options.actions = actions; options.compatActionIndices = compatIndices; return this; }
        public Builder setTargetActivityClassName(String name) { options.targetActivityClassName = name; return this; }
        public NotificationOptions build() { return options; }
    }
}
