package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus (RxJava 1): an event sent is handed to every current subscriber.
 */
public class RxBusPublish {

    private static RxBusPublish instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static synchronized RxBusPublish getInstance() {
        if (instance == null) {
            instance = new RxBusPublish();
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
