package eventbus

import com.mbridge.msdk.c.g_2
import ek.e_2
import ek.n_2
import ek.p_2
import ek.q_2
import ek.r_2
import fk.b_2
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.logging.Level
import org.greenrobot.eventbus.android.AndroidComponentsImpl

class EventBusHelper {
    companion object {
        val companion = EventBusCompanion()

        var instance: EventBusHelper? = null
            get() {
                return field
            }

        // Keeps the event as sticky, then posts it
        fun post(event: BusEvent) {
            val eventBus = e_2.b()
            val stickyEvents = eventBus.c
            // Locking the map keeps the write from interleaving with removeStickyEvent, which
            // takes the same lock.
            synchronized(stickyEvents) {
                // Keyed by exact runtime class, so a newer event of the same class replaces the
                // older one, while subclasses keep separate entries.
                stickyEvents[event.javaClass] = event
            }
            eventBus.e(event)
        }

        /**
         * Removes the stored event only if it still equals the one passed in; a newer event of
         * that class stays in place.
         */
        fun removeStickyEvent(event: BusEvent) {
            val eventBus = e_2.b()
            val stickyEvents = eventBus.c
            synchronized(stickyEvents) {
                val eventType = event.javaClass
                val eventToRemove = stickyEvents[eventType]
                if (event == eventToRemove) {
                    stickyEvents.remove(eventType)
                }
            }
        }

        /**
         * Scans the subscriber's annotated methods once per class, caches them, then subscribes
         * each one under the bus lock.
         */
        fun register(eventHandler: BusSubscriber) {
            val eventBus = e_2.b()
            if (b_2.a()) {
                try {
                    // Touching the class fails when the Android components library is missing
                    AndroidComponentsImpl.d
                } catch (result: ClassNotFoundException) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }
            val subscriberClass = eventHandler.javaClass
            val methodCache = r_2.a
            // A cache hit skips the reflective scan entirely.
            var subscriberMethods = methodCache[subscriberClass]

            if (subscriberMethods == null) {
                val pool = r_2.b
                var findState: q_2? = null
                // take a cached find state from the pool, if any
                synchronized(pool) {
                    // The pool has four slots; if all are empty, a fresh state is created below.
                    for (i in 0 until 4) {
                        val state = pool[i]
                        if (state != null) {
                            pool[i] = null
                            findState = state
                            break
                        }
                    }
                }
                if (findState == null) {
                    findState = q_2()
                }

                findState.e = subscriberClass
                // Reset so a pooled state from an earlier fallback does not end this walk after
                // the first class.
                findState.f = false

                // find subscriber methods
                while (findState.e != null) {
                    // The while condition already checked for null; the elvis only satisfies the
                    // compiler.
                    val clazz = findState.e ?: break
                    val methods: Array<Method> = try {
                        // Includes non-public methods; the public check below filters them out.
                        clazz.declaredMethods
                    } catch (th: Throwable) {
                        // fall back to the public methods and skip the superclasses
                        try {
                            val methods = clazz.methods
                            findState.f = true
                            methods
                        } catch (linkageError: LinkageError) { // super class of IncompatibleClassChangeError
                            val exMsg: String = java.lang.StringBuilder()
                                .append("Could not inspect methods of ")
                                .append(clazz.name).toString()
                            val cause = g_2.j(
                                exMsg,
                                ". Please make this class visible to EventBus annotation processor to avoid reflection."
                            )
                            throw ek.g_2(cause, linkageError)
                        }
                    }

                    for (method in methods) {
                        val modifiers = method.modifiers
                        // 0x40 is a bridge method, 0x1000 a synthetic one
                        if (Modifier.isPublic(modifiers) &&
                            modifiers and (Modifier.ABSTRACT or Modifier.STATIC or
                                    0x40 or 0x1000) == 0
                        ) {
                            val parameterTypes = method.parameterTypes
                            // Only one-parameter methods qualify, and that parameter's type is the
                            // event type.
                            if (parameterTypes.size == 1) {
                                val subscribeAnnotation = method.getAnnotation(n_2::class.java)
                                if (subscribeAnnotation != null) {
                                    val eventType = parameterTypes[0]
                                    // If a method for this event type was already seen, both go
                                    // through the check below before this one is added.
                                    val existing = findState.b.put(eventType, method)
                                    if (existing != null) {
                                        if (existing is Method) {
                                            if (!findState.a(existing, eventType)) {
                                                // Paranoia check
                                                throw IllegalStateException()
                                            }
                                            // Put any non-Method object to "consume" the existing Method
                                            findState.b[eventType] = findState
                                        }
                                        // A method rejected by the check is skipped, not
                                        // registered.
                                        if (!findState.a(method, eventType)) {
                                            continue
                                        }
                                    }
                                    val threadMode = subscribeAnnotation.threadMode
                                    findState.a.add(
                                        p_2(
                                            method, eventType,
                                            threadMode,
                                            subscribeAnnotation.priority,
                                            subscribeAnnotation.sticky
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // After the public-methods fallback, superclasses are not walked, because
                    // Class.methods already includes inherited public methods.
                    if (findState.f) {
                        findState.e = null
                    } else {
                        findState.e = findState.e?.superclass
                        val superclassName = findState.e?.name
                        // The walk stops at java, javax, android and androidx classes, so their
                        // methods are never scanned.
                        if (superclassName!!.startsWith("java.") || superclassName.startsWith("javax.") ||
                            superclassName.startsWith("android.") || superclassName.startsWith("androidx.")
                        ) {
                            findState.e = null
                        }
                    }
                }
                // Copied before the state is cleared and pooled, so reusing the state cannot
                // change the cached list.
                subscriberMethods = ArrayList(findState.a)
                findState.a.clear()
                findState.b.clear()
                findState.c.clear()
                findState.d.setLength(0)
                findState.e = null
                findState.f = false
                // return the find state to a free pool slot
                synchronized(pool) {
                    // When all four slots are taken, this state is dropped.
                    for (i in 0 until 4) {
                        if (pool[i] == null) {
                            pool[i] = findState
                            break
                        }
                    }
                }

                // A class without subscriber methods fails here and is not cached, so every
                // attempt rescans it.
                if (subscriberMethods.isEmpty()) {
                    throw ek.g_2(
                        "Subscriber " + subscriberClass + " and its super classes have no public methods with the @Subscribe annotation"
                    )
                } else {
                    methodCache[subscriberClass] = subscriberMethods
                }
            }
            // Holding the bus lock makes each registration atomic with respect to unregister,
            // which takes the same lock.
            synchronized(eventBus) {
                for (subscriberMethod in subscriberMethods) {
                    eventBus.i(eventHandler, subscriberMethod)
                }
            }
        }

        /**
         * Drops every subscription held by this handler; an unknown handler only produces a
         * warning.
         */
        fun unregister(eventHandler: BusSubscriber) {
            val eventBus = e_2.b()
            synchronized(eventBus) {
                val subscribedTypes = eventBus.b[eventHandler]
                if (subscribedTypes != null) {
                    for (eventType in subscribedTypes) {
                        val subscriptions = eventBus.a[eventType]
                        if (subscriptions != null) {
                            var size = subscriptions.size
                            var i = 0
                            while (i < size) {
                                val subscription = subscriptions[i]
                                // Identity comparison, so an equal but distinct subscriber keeps
                                // its subscriptions.
                                if (subscription.a === eventHandler) {
                                    subscription.c = false
                                    subscriptions.removeAt(i)
                                    // Stepping back and shrinking the bound re-checks the element
                                    // shifted into slot i; removing index 2 of 5 re-checks index 2
                                    // with size 4.
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    eventBus.b.remove(eventHandler)
                } else {
                    eventBus.p.b(
                        Level.WARNING,
                        "Subscriber to unregister was not registered before: " + eventHandler.javaClass
                    )
                }
            }
        }
    }

}
