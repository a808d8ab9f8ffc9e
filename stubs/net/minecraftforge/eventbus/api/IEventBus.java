// Stand-in for Forge's event bus: post(event) calls the @SubscribeEvent methods, of the registered
// objects, that take the event's type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IEventBus {
    private final List<Object> targets = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        targets.add(target);
    }

    public boolean post(Object event) {
        for (Object target : targets) {
            for (Method m : target.getClass().getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Always returns false here; Forge returns whether the event was cancelled.
        return false;
    }
}
