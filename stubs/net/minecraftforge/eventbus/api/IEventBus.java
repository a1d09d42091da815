// Stand-in for Forge's event bus: listeners and @SubscribeEvent methods, each called with the events its type accepts.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A class here; Forge's IEventBus is an interface.
 */
public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            // A @SubscribeEvent method without exactly one parameter is skipped here; Forge throws
            // IllegalArgumentException.
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (!type.isInstance(event))
                        return;
                    try {
                        method.invoke(target, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }
    }

    public void post(Object event) {
        for (Consumer<Object> listener : listeners) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                // a listener's lambda refuses an event of another type before its body runs
                if (!e.getStackTrace()[0].getClassName().equals(IEventBus.class.getName()))
                    throw e;
            }
        }
    }
}
