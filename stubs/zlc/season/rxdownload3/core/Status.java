// Stand-in for RxDownload3 (zlc.season.rxdownload3.core): the state of a download, with the bytes done and the whole size.
package zlc.season.rxdownload3.core;

public class Status {
    private long downloadSize;
    private long totalSize;

    public Status() {
    }

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** The state's name and the bytes, e.g. "Downloading 1024/4096". */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + downloadSize + "/" + totalSize;
    }
}
