/*
 * A process-wide publish/subscribe channel: one subject takes posts from any thread, and each
 * subscriber sees only the events of the class it asked for.
 */
package com.bellaria.quickplay.base;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus on RxJava: post sends an event to every subscriber of toFlowable for its class.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * A subscriber gets only the events posted after it subscribed. toSerialized lets post be
     * called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType also passes subclasses of eventType. BUFFER holds every unread event for a slow
        // subscriber, with no limit.
        return bus.ofType(eventType).toFlowable(BackpressureStrategy.BUFFER);
    }
}
