/*
 * A single app-wide event bus. Posting wraps a code and payload in an Event and pushes it into one
 * shared processor. Each Builder collects a code and callbacks. On subscribe it builds a chain
 * from that processor that keeps the newest item under backpressure, keeps only events with its
 * code and hands the payload to onNext. Subscribers see only events posted after they subscribe,
 * and each returned Disposable must be disposed by the caller.
 */
package com.zalletia.hobay.event;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

@SuppressWarnings("rawtypes")
public class RxBus {
    private static RxBus instance;
    /**
     * toSerialized orders concurrent onNext calls, so post may be called from several threads at
     * once.
     */
    private final FlowableProcessor<Event<?>> subject = PublishProcessor.<Event<?>>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private void dispatch(Event<?> event) {
        subject.onNext(event);
    }

    private Flowable<Event<?>> getObservable() {
        return subject;
    }

    /**
     * Uses the raw Event type so any payload type fits. A null object makes map in each matching
     * subscriber's chain signal an error, and that ends the subscription.
     */
    public void post(int code, Object object) {
        dispatch(new Event(code, object));
    }

    public static Builder newBuilder(){
        return  new Builder();
    }

    public static Builder newBuilderWithCode(int code){
        return new Builder().setCode(code);
    }

    /**
     * code starts at 0, and no Event constant uses 0, so a builder without setCode matches only
     * events posted with code 0.
     */
    public static class Builder{
        private int code;
        private Consumer<Object > onNext;
        private Consumer<Throwable > onError;
        public Builder setCode(int code){
            this.code = code;
            return this;
        }
        public Builder setOnNext(Consumer<Object > onNext){
            this.onNext = onNext;
            return this;
        }
        public Builder setOnError(Consumer<Throwable> onError){
            this.onError = onError;
            return this;
        }
        /**
         * This method and the next five are aliases for setOnNext, so the last one called decides
         * the consumer.
         */
        public Builder subscribe(Consumer<Object > onNext){
            return setOnNext(onNext);
        }
        public Builder next(Consumer<Object > onNext){
            return setOnNext(onNext);
        }
        public Builder onNext(Consumer<Object > onNext){
            return setOnNext(onNext);
        }
        public Builder onEvent(Consumer<Object > onNext){
            return setOnNext(onNext);
        }
        public Builder setConsumer(Consumer<Object > onNext){
            return setOnNext(onNext);
        }
        public Builder dispatch(Consumer<Object > onNext){
            return setOnNext(onNext);
        }
        /**
         * Both build and create just call subscribe(), so they deliver on the posting thread.
         */
        public Disposable build(){
            return subscribe();
        }
        public Disposable create(){
            return subscribe();
        }
        public Disposable subscribe(){
            // onNext must have been set, because RxJava rejects a null consumer. Without onError,
            // errors are printed and the subscription still ends.
            return buildObservable().subscribe(this.onNext,this.onError != null ?  this.onError: e -> e.printStackTrace());
        }
        /**
         * observeOn moves delivery to the Android main thread, so the consumer can touch views.
         */
        public Disposable subscribeOnMain(){
            return buildObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this.onNext,this.onError != null ?  this.onError: e -> e.printStackTrace());
        }
        private Flowable<?> buildObservable(){
            // Backpressure is handled before filtering. If a busy consumer falls behind while code
            // 5 and then code 7 arrive, only 7 is kept, and a code-5 subscriber then loses both.
            return RxBus.getInstance().getObservable().onBackpressureLatest().filter((Predicate<Event>) event -> matchesCode(event)).map(event -> extractPayload(event));
        }

        private boolean matchesCode(Event event) throws Exception{
            // This reads the builder's field at each event, so calling setCode after subscribing
            // changes what the live subscription matches.
            return event.code == code;
        }

        private static Object extractPayload(Event event) throws Exception{
            return event.getPayload();
        }
    }
}
