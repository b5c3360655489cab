// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the IM client of the logged-in user. Its messages
// go through the IM service (ImServer: the app's own server relays them); what arrives for the user
// is fetched once a second while logged in and handed to the message listeners. No canned answers.
package com.tencent.imsdk;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final long PULL_MS = 1000;

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private TIMOfflinePushToken pushToken;
    private Context context;
    private String loginUser = "";
    private String userSig;
    /** The IM service's run and the last of its messages fetched. */
    private String serverRun;
    private long after;
    private final Runnable pull = this::pull;

    public static TIMManager getInstance() { return INSTANCE; }

    /**
     * Unlike the Tencent SDK, which starts its engine here and can fail, this stub opens no
     * connection and always answers true; it only keeps the application context, which save later
     * needs, and the config.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext();
        this.sdkConfig = config;
        return true;
    }

    /** Empty when nobody is logged in. */
    public synchronized String getLoginUser() { return loginUser; }

    synchronized String sig() { return userSig; }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (cb != null) cb.onError(6017, "invalid identifier or userSig");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("identifier", identifier);
        ImServer.call("im/login", identifier, userSig, body, (results, code, error) -> {
            if (results == null) {
                if (cb != null) cb.onError(code, error);
                return;
            }
            synchronized (this) {
                loginUser = identifier;
                this.userSig = userSig;
            }
            fetchLater();
            if (cb != null) cb.onSuccess();
        });
    }

    /** The next fetch of what the IM service holds for the user, in a second. */
    void fetchLater() {
        ImServer.cancel(pull);
        ImServer.later(pull, PULL_MS);
    }

    /** The user's conversations and fetch position go with him: the next user's client fetches his own history. */
    public void logout(TIMCallBack cb) {
        synchronized (this) {
            loginUser = "";
            userSig = null;
        }
        synchronized (conversations) { conversations.clear(); }
        after = 0;
        ImServer.cancel(pull);
        if (cb != null) cb.onSuccess();
    }

    /**
     * Unlike the Tencent SDK, which registers the token with its offline push service, the token
     * is only stored here and the callback succeeds at once.
     */
    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        this.pushToken = token;
        if (cb != null) cb.onSuccess();
    }

    public void setUserConfig(TIMUserConfig config) { this.userConfig = config; }

    public void addMessageListener(TIMMessageListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        synchronized (listeners) { listeners.remove(listener); }
    }

    /** The conversations that hold messages. */
    public java.util.List<TIMConversation> getConversationList() {
        java.util.List<TIMConversation> list = new java.util.ArrayList<>();
        synchronized (conversations) {
            for (TIMConversation c : conversations.values()) {
                synchronized (c.messages) {
                    if (!c.messages.isEmpty()) list.add(c);
                }
            }
        }
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            String key = type + "/" + peer;
            TIMConversation c = conversations.get(key);
            if (c == null) conversations.put(key, c = new TIMConversation(type, peer));
            return c;
        }
    }

    /**
     * Fetches what the IM service holds for the user since the last fetch: messages (its own sent
     * from elsewhere and those sent to it) and messages taken back; the first fetch of a service's
     * run brings the whole history (another run of the service starts the store afresh).
     */
    private void pull() {
        String user = getLoginUser();
        if (user.isEmpty()) return;
        JsonObject body = new JsonObject();
        body.addProperty("after", after);
        body.addProperty("run", serverRun);
        ImServer.call("im/pull", user, sig(), body, (results, code, error) -> {
            if (!user.equals(getLoginUser())) return;
            if (results == null) {
                if (code == 6210 && userConfig != null && userConfig.userStatusListener() != null) {
                    userConfig.userStatusListener().onUserSigExpired();
                    return;
                }
                // Unlike the Tencent SDK, which reconnects on its own and reports changes in its
                // connection, nothing here retries or tells the app that the service is out of
                // reach.
                if (code == 6012) {
                    // the service is out of reach: fetching starts again with the next message sent
                    return;
                }
            } else {
                receive(user, results);
            }
            fetchLater();
        });
    }

    private void receive(String user, JsonObject results) {
        String run = results.get("run").getAsString();
        if (!run.equals(serverRun)) {
            synchronized (conversations) { conversations.clear(); }
            serverRun = run;
            after = 0;
        }
        List<TIMMessage> arrived = new ArrayList<>();
        for (JsonElement e : results.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            after = Math.max(after, m.get("seq").getAsLong());
            boolean self = user.equals(m.get("from").getAsString());
            TIMConversation c = getConversation(TIMConversationType.C2C, m.get(self ? "to" : "from").getAsString());
            TIMMessage msg = c.find(m.get("id").getAsString());
            if (msg == null) {
                msg = fromJson(m, self);
                msg.conversation = c;
                synchronized (c.messages) { c.messages.add(msg); }
                if (!self) arrived.add(msg);
            }
            if (m.get("revoked").getAsBoolean() && msg.status != TIMMessageStatus.HasRevoked) {
                msg.status = TIMMessageStatus.HasRevoked;
                TIMMessageRevokedListenerHolderAccess.tell(userConfig, new TIMMessageLocator(msg.getMsgId()));
            }
        }
        if (!arrived.isEmpty()) {
            List<TIMMessageListener> all;
            synchronized (listeners) { all = new ArrayList<>(listeners); }
            for (TIMMessageListener l : all) l.onNewMessages(new ArrayList<>(arrived));
        }
    }

    /** Asks the IM service to take back a message of the user's; marked taken back once it has. */
    public void revoke(TIMMessage msg, TIMCallBack cb) {
        JsonObject body = new JsonObject();
        body.addProperty("id", msg.getMsgId());
        ImServer.call("im/revoke", getLoginUser(), sig(), body, (results, code, error) -> {
            if (results == null) {
                if (cb != null) cb.onError(code, error);
                return;
            }
            msg.status = TIMMessageStatus.HasRevoked;
            if (cb != null) cb.onSuccess();
        });
    }

    /** Tells the user's revoke listener. */
    static final class TIMMessageRevokedListenerHolderAccess {
        static void tell(TIMUserConfig config, TIMMessageLocator locator) {
            if (config != null && config.revoked.listener != null) config.revoked.listener.onMessageRevoked(locator);
        }
    }

    // ------------------------------------------------------------------ the messages as the service keeps them

    static JsonArray elemsJson(TIMMessage msg) {
        JsonArray elems = new JsonArray();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            JsonObject o = new JsonObject();
            o.addProperty("type", elem.getType().name());
            if (elem instanceof TIMTextElem) {
                o.addProperty("text", ((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMFaceElem) {
                o.addProperty("index", ((TIMFaceElem) elem).getIndex());
            } else if (elem instanceof TIMCustomElem) {
                o.addProperty("data", new String(((TIMCustomElem) elem).getData(), java.nio.charset.StandardCharsets.UTF_8));
                o.addProperty("desc", ((TIMCustomElem) elem).getDesc());
            } else if (elem instanceof TIMImageElem) {
                o.addProperty("level", ((TIMImageElem) elem).getLevel());
                // Unlike the Tencent SDK, which uploads images and sounds to its file storage and
                // gives receivers download addresses, the whole file goes inside the message as
                // Base64 text, and save writes it back into the receiver's cache when it arrives.
                o.addProperty("file", base64(((TIMImageElem) elem).getPath()));
            } else if (elem instanceof TIMSoundElem) {
                o.addProperty("uuid", ((TIMSoundElem) elem).getUuid());
                o.addProperty("duration", ((TIMSoundElem) elem).getDuration());
                o.addProperty("file", base64(((TIMSoundElem) elem).getPath()));
            }
            elems.add(o);
        }
        return elems;
    }

    private TIMMessage fromJson(JsonObject m, boolean self) {
        TIMMessage msg = new TIMMessage(m.get("id").getAsString());
        msg.self = self;
        msg.sender = m.get("from").getAsString();
        msg.time = m.get("time").getAsLong() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        for (JsonElement e : m.getAsJsonArray("elems")) {
            JsonObject o = e.getAsJsonObject();
            switch (o.get("type").getAsString()) {
                case "Text":
                    TIMTextElem text = new TIMTextElem();
                    text.setText(o.get("text").getAsString());
                    msg.addElement(text);
                    break;
                case "Face":
                    TIMFaceElem face = new TIMFaceElem();
                    face.setIndex(o.get("index").getAsInt());
                    msg.addElement(face);
                    break;
                case "Custom":
                    TIMCustomElem custom = new TIMCustomElem();
                    custom.setData(o.get("data").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    if (o.has("desc") && !o.get("desc").isJsonNull()) custom.setDesc(o.get("desc").getAsString());
                    msg.addElement(custom);
                    break;
                case "Image":
                    TIMImageElem image = new TIMImageElem();
                    image.setLevel(o.get("level").getAsInt());
                    image.setPath(save(o, msg.getMsgId() + ".img"));
                    msg.addElement(image);
                    break;
                case "Sound":
                    TIMSoundElem sound = new TIMSoundElem(o.get("uuid").getAsString());
                    sound.setDuration(o.get("duration").getAsLong());
                    sound.setPath(save(o, o.get("uuid").getAsString() + ".sound"));
                    msg.addElement(sound);
                    break;
                default:
                    break;
            }
        }
        return msg;
    }

    private static String base64(String path) {
        try {
            return path == null ? null : Base64.encodeToString(java.nio.file.Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The file a message carries, kept in the app's cache; null when it carries none. */
    private String save(JsonObject o, String name) {
        if (!o.has("file") || o.get("file").isJsonNull() || context == null) return null;
        File dir = new File(context.getCacheDir(), "im");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.decode(o.get("file").getAsString(), Base64.NO_WRAP));
            return f.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
