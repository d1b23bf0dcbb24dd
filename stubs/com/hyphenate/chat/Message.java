package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.AgentInfo;

/**
 * Stand-in for the Hyphenate customer-service SDK: a chat message (the stand-in exchanges none).
 */
public class Message {
    public enum Direct { SEND, RECEIVE }

    /**
     * Only TXT is defined here, unlike the SDK, whose Type also has image, voice and file.
     */
    public enum Type { TXT }

    private final Type type;
    private final Direct direct;
    private final String from;
    public final String body;
    public OfficialAccount officialAccount;
    public AgentInfo agentInfo;

    public Message(Type type, Direct direct, String from, String body) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String from() {
        return from;
    }

    public OfficialAccount getOfficialAccount() {
        return officialAccount;
    }
}
