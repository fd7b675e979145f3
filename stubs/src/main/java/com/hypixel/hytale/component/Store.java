// Hytale server stand-in.
package com.hypixel.hytale.component;

public final class Store<T> {
}
