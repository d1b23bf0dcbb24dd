package com.hyphenate.helpdesk.model;

/**
 * Stand-in for the Hyphenate customer-service SDK: the agent who answered a message.
 */
public class AgentInfo {
    private final String nickname;
    private final String avatar;

    public AgentInfo(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
