// Stand-in for RxDownload3 (zlc.season.rxdownload3.core): what to download and the name to save it under.
package zlc.season.rxdownload3.core;

public class Mission {
    private final String url;
    private String saveName = "";
    private Boolean rangeFlag;

    public Mission(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public Boolean getRangeFlag() {
        return rangeFlag;
    }

    /** Whether to download in ranges; the stand-in always downloads in one piece. */
    public void setRangeFlag(Boolean rangeFlag) {
        this.rangeFlag = rangeFlag;
    }
}
