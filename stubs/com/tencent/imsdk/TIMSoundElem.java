// Stand-in for the Tencent IM SDK (com.tencent.imsdk): voice element; its file travels with the message (the receiver keeps it in the cache), "downloading" copies it.
package com.tencent.imsdk;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private final String uuid;
    private long duration;

    public TIMSoundElem() { this(UUID.randomUUID().toString()); }

    TIMSoundElem(String uuid) { this.uuid = uuid; }
    private String path;

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getUuid() { return uuid; }

    /** Copies the recorded file to {@code target}; fails when there is no local file to copy. */
    public void getSoundToFile(String target, TIMCallBack callBack) {
        try {
            if (path == null || !new File(path).isFile()) throw new IllegalStateException("sound file not found");
            File dst = new File(target);
            if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
            Files.copy(new File(path).toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            if (callBack != null) callBack.onError(6004, String.valueOf(e.getMessage()));
            return;
        }
        if (callBack != null) callBack.onSuccess();
    }

    @Override public TIMElemType getType() { return TIMElemType.Sound; }
}
