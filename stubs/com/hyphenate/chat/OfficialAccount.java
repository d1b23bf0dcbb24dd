package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate customer-service SDK: the service's official account (name, image).
 */
public class OfficialAccount {
    private final String name;
    private final String img;

    public OfficialAccount(String name, String img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
