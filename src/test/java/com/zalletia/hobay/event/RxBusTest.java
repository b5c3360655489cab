/*
 * Checks RxBus filtering: a subscriber built for one event code receives only payloads posted with
 * that code, unchanged, and stops receiving them once disposed.
 */
package com.zalletia.hobay.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RxBusTest {
    @Test
    public void aSubscriberHearsOnlyItsOwnCodeWithThePayloadAsPosted() {
        List<Object> heard = new ArrayList<>();
        Disposable d = RxBus.newBuilderWithCode(4).setOnNext(heard::add).subscribe();
        RxBus.getInstance().post(4, true);
        RxBus.getInstance().post(5, "other");
        RxBus.getInstance().post(4, 7);
        d.dispose();
        RxBus.getInstance().post(4, "after dispose");
        assertEquals(Arrays.asList(true, 7), heard);
    }

    @Test
    public void theCodeIsReadWhenEachEventArrives() {
        List<Object> heard = new ArrayList<>();
        // No code is set before subscribing; the builder is kept so that its code can still be
        // changed after subscribe().
        RxBus.Builder builder = RxBus.newBuilder().setOnNext(heard::add);
        Disposable d = builder.subscribe();
        RxBus.getInstance().post(30, "before");
        // Setting the code after subscribe() still takes effect: the event posted earlier with
        // code 30 was dropped, and the one posted now is heard.
        builder.setCode(30);
        RxBus.getInstance().post(30, "after");
        d.dispose();
        assertEquals(Arrays.asList("after"), heard);
    }
}
