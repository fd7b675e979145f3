// Hytale server stand-in.
package com.hypixel.hytale.component.query;

public interface Query<T> {

    /**
     * Returns an empty query that ignores its arguments, unlike Hytale, where it combines them.
     */
    @SafeVarargs
    static <T> Query<T> and(final Query<T>... queries) {
        return new Query<>() {
        };
    }
}
