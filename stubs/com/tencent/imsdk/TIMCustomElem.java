// Stand-in for the Tencent IM SDK (com.tencent.imsdk): custom element carrying app bytes (JSON) and a summary.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc;

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    @Override public TIMElemType getType() { return TIMElemType.Custom; }
}
