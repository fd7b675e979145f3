// Hytale server stand-in.
package com.hypixel.hytale.component.dependency;

public final class SystemDependency<T> implements Dependency<T> {

    /**
     * Order and system are dropped in this stub, unlike Hytale, which uses them to order systems.
     */
    public SystemDependency(final Order order, final Class<?> system) {
    }
}
