package com.zalletia.hobay.function.chat.notifier;

import com.tencent.imsdk.TIMUserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that show conversations when the logged-in user's IM session is (re)set up,
 * so they load the conversations again.
 */
public class ChatEventNotifier {
    private static ChatEventNotifier instance;
    private final List<Runnable> listeners = new ArrayList<>();

    private ChatEventNotifier() {
    }

    public static synchronized ChatEventNotifier getInstance() {
        if (instance == null) {
            instance = new ChatEventNotifier();
        }
        return instance;
    }

    public void configure(TIMUserConfig config) {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    public void addListener(Runnable listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
