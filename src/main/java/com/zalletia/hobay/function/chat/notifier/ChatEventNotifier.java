package com.zalletia.hobay.function.chat.notifier;

import com.tencent.imsdk.TIMUserConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Tells the screens that show conversations or a chat when the logged-in user's IM session is
 * (re)set up, so they load again: the listeners run and the observers hear of it.
 */
public class ChatEventNotifier extends Observable {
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
        setChanged();
        notifyObservers(config);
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
