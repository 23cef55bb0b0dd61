// Stand-in for AndroidEventBus (org.simple.eventbus, not served here): tagged posts delivered through the main looper
// to the registered objects' @Subscriber methods (any visibility, one parameter) whose tag and parameter type match.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> suscriptores = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object suscriptor) {
        if (!suscriptores.contains(suscriptor)) suscriptores.add(suscriptor);
    }

    public void unregister(Object suscriptor) {
        suscriptores.remove(suscriptor);
    }

    public void post(Object evento, String tag) {
        for (Object s : suscriptores) {
            for (Class<?> c = s.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber sub = m.getAnnotation(Subscriber.class);
                    if (sub != null && sub.tag().equals(tag) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(evento)) {
                        entregar(s, m, evento);
                    }
                }
            }
        }
    }

    private void entregar(Object s, Method m, Object evento) {
        Runnable r = () -> {
            // an object unregistered before a queued delivery runs no longer receives it
            if (!suscriptores.contains(s)) return;
            try {
                m.setAccessible(true);
                m.invoke(s, evento);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                if (t instanceof Error) throw (Error) t;
                throw new RuntimeException(t);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        // Every delivery is posted to the main looper, even when posting from the main thread;
        // AndroidEventBus also lets a Subscriber choose other thread modes, and this stub's
        // annotation has no field for that.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
