/*
 * Stand-in for RongCloud Push's io.rong.push.PushType (not served): the channel a push came by.
 * The stand-in has one channel, its own broadcast.
 */
package io.rong.push;

public enum PushType {
    RONG("RONG");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static PushType getType(String name) {
        for (PushType type : values()) {
            if (type.name.equals(name)) return type;
        }
        return RONG;
    }
}
