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

    /** The state's name, e.g. "Succeed"; a download under way adds the bytes, e.g. "Downloading 1024/4096". */
    @Override
    public String toString() {
        String name = getClass().getSimpleName();
        return this instanceof Downloading ? name + " " + downloadSize + "/" + totalSize : name;
    }
}
