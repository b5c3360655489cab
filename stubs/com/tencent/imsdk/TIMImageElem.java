// Stand-in for the Tencent IM SDK (com.tencent.imsdk): image element: a local file, which travels with the message.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public void setPath(String path) { this.path = path; }

    public String getPath() { return path; }

    public int getLevel() { return level; }

    /** 0 = original image, 1 = compressed. */
    public void setLevel(int level) { this.level = level; }

    @Override public TIMElemType getType() { return TIMElemType.Image; }
}
