// Stand-in for RxDownload3 (zlc.season.rxdownload3.core): a mission as the downloader runs it, around the mission it was given.
package zlc.season.rxdownload3.core;

public class RealMission {
    private final Mission actual;

    public RealMission(Mission actual) {
        this.actual = actual;
    }

    public Mission getActual() {
        return actual;
    }
}
