// Hytale server stand-in.
package com.hypixel.hytale.component;

import com.hypixel.hytale.component.query.Query;

public final class ComponentType<T, C> implements Query<T> {
}
