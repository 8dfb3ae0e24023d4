// Stand-in for the Facebook SDK's game request content: a message and its recipients.
package com.facebook.share.model;

import java.util.List;

/**
 * Only a message and recipients are kept, unlike the SDK's content, which also carries a title,
 * data and more.
 */
public final class GameRequestContent {
    public final String message;
    public final List<String> recipients;

    private GameRequestContent(Builder builder) {
        message = builder.m_message;
        recipients = builder.m_recipients;
    }

    public static final class Builder {
        private String m_message;
        private List<String> m_recipients;

        public Builder setMessage(String message) {
            m_message = message;
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            m_recipients = recipients;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
