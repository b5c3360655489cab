package com.zalletia.hobay.event;

import io.a.f.g_2;
import io.a.f.r;
import io.a.l.c_2;
import io.a.l.e_2;
import io.a.l_2;

@SuppressWarnings("rawtypes")
public class RxBus {
    /**
     * Created lazily on first use; every post and subscription shares this one subject.
     */
    private static RxBus instance;
    private final c_2<Event<?>> subject = e_2.b();

    private RxBus() {
    }

    public static RxBus getInstance() {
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
        subject.a_(event);
    }

    private l_2<Event<?>> getObservable() {
        return subject;
    }

    /**
     * Any object, including null, is wrapped as given with no type check.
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
     * Code stays 0 unless setCode is called, and no Event constant uses 0, so such a subscriber
     * only receives posts made with code 0.
     */
    public static class Builder{
        private int code;
        private g_2<Object > onNext;
        private g_2<Throwable > onError;
        public Builder setCode(int code){
            this.code = code;
            return this;
        }
        public Builder setOnNext(g_2<Object > onNext){
            this.onNext = onNext;
            return this;
        }
        public Builder setOnError(g_2<Throwable> onError){
            this.onError = onError;
            return this;
        }
        public io.a.c.c_2 subscribe(){
            // Without an onError handler, errors fall back to printing the stack trace.
            return buildObservable().b(this.onNext,this.onError != null ?  this.onError: e -> e.printStackTrace());
        }
        public io.a.c.c_2 subscribeOnMain(){
            return buildObservable().a(io.a.a.b.a_2.a()).b(this.onNext,this.onError != null ?  this.onError: e -> e.printStackTrace());
        }
        private l_2<?> buildObservable(){
            // matchesCode reads the builder's current code on each event, so calling setCode after
            // subscribing changes what matches.
            return RxBus.getInstance().getObservable().A().c((r<Event>) event -> matchesCode(event)).v(event -> extractPayload(event));
        }

        private boolean matchesCode(Event event) throws Exception{
            return event.code == code;
        }

        private static Object extractPayload(Event event) throws Exception{
            return event.getPayload();
        }
    }
}
