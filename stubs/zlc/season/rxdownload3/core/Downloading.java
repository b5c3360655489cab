// Stand-in for RxDownload3 (zlc.season.rxdownload3.core): a state of a download.
package zlc.season.rxdownload3.core;

public class Downloading extends Status {
    public Downloading(long downloadSize, long totalSize) {
        super(downloadSize, totalSize);
    }
}
