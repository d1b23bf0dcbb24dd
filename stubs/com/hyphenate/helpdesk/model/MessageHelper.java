package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

/**
 * Stand-in for the Hyphenate customer-service SDK: reads the agent of a message.
 */
public class MessageHelper {
    public static AgentInfo getAgentInfo(Message message) {
        return message.agentInfo;
    }
}
