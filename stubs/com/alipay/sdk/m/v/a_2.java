package com.alipay.sdk.m.v;

/**
 * Stand-in for an obfuscated enum of the Alipay SDK (not served here): the kinds of action an
 * entry such as "update('tid','a','b')" names. a(String) looks the kind up by the name before
 * '(' and answers None for a name it does not know.
 */
public enum a_2 {
    None(""),
    Update("update");

    private final String action;

    a_2(String action) {
        this.action = action;
    }

    public static a_2 a(String name) {
        if (name == null) {
            return None;
        }
        int open = name.indexOf('(');
        String action = (open == -1 ? name : name.substring(0, open)).trim();
        for (a_2 type : values()) {
            if (type != None && type.action.equals(action)) {
                return type;
            }
        }
        return None;
    }
}
