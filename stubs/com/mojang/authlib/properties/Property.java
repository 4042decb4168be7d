// Stand-in: authlib (part of the Minecraft server), called members only.
package com.mojang.authlib.properties;

public class Property {
    private final String value;

    public Property(String name, String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
