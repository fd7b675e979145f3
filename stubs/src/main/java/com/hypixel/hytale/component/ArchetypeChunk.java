// Hytale server stand-in.
package com.hypixel.hytale.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ArchetypeChunk<T> {
    private final List<Map<ComponentType<T, ?>, Object>> entities = new ArrayList<>();

    public void add(final Map<ComponentType<T, ?>, Object> components) {
        this.entities.add(components);
    }

    @SuppressWarnings("unchecked")
    public <C> C getComponent(final int index, final ComponentType<T, C> type) {
        return (C) this.entities.get(index).get(type);
    }
}
