package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate customer-service SDK: a conversation with one service number.
 */
public class Conversation {
    private final String id;
    private final OfficialAccount officialAccount;

    public Conversation(String id, OfficialAccount officialAccount) {
        this.id = id;
        this.officialAccount = officialAccount;
    }

    public String conversationId() {
        return id;
    }

    public OfficialAccount officialAccount() {
        return officialAccount;
    }
}
