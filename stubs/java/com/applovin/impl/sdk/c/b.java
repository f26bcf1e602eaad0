// Stand-in for an AppLovin SDK internal setting key (com.applovin.impl.sdk.c.b): a(name, default) makes one
// (TextHelper.createTimedItem; no caller uses it).
package com.applovin.impl.sdk.c;

public class b<T> {
    public final String name;
    public final T defaultValue;

    private b(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static <T> b<T> a(String name, T defaultValue) {
        return new b<>(name, defaultValue);
    }
}
