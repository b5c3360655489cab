// Stand-in for RxDownload3 (zlc.season.rxdownload3): downloads a url into the downloads folder with OkHttp and reports its states.
package zlc.season.rxdownload3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Waiting;

public final class RxDownload {
    private static final Map<String, Mission> missions = new ConcurrentHashMap<>();
    private static final Map<String, FlowableProcessor<Status>> states = new ConcurrentHashMap<>();

    private RxDownload() {
    }

    /** The states of the mission's download, from its present one on (the latest, when they come faster than taken); autoStart starts it. */
    public static Flowable<Status> create(Mission mission, boolean autoStart) {
        FlowableProcessor<Status> processor = register(mission);
        if (autoStart) {
            start(mission).subscribe();
        }
        return processor.onBackpressureLatest();
    }

    public static Maybe<Object> start(Mission mission) {
        register(mission);
        return Maybe.fromCallable(() -> download(mission)).subscribeOn(Schedulers.io());
    }

    public static Maybe<Object> start(String url) {
        Mission mission = missions.get(url);
        return mission == null ? Maybe.empty() : start(mission);
    }

    /** Forgets the mission; deleteFile also removes what was downloaded. */
    public static Maybe<Object> delete(String url, boolean deleteFile) {
        return Maybe.fromCallable(() -> {
            Mission mission = missions.remove(url);
            if (deleteFile && mission != null) {
                fileOf(mission).delete();
            }
            FlowableProcessor<Status> processor = states.remove(url);
            if (processor != null) {
                processor.onNext(new Normal(0, 0));
            }
            return (Object) url;
        }).subscribeOn(Schedulers.io());
    }

    public static Maybe<File> file(String url) {
        return Maybe.fromCallable(() -> {
            Mission mission = missions.get(url);
            return mission == null ? null : fileOf(mission);
        }).subscribeOn(Schedulers.io());
    }

    private static FlowableProcessor<Status> register(Mission mission) {
        missions.put(mission.getUrl(), mission);
        FlowableProcessor<Status> processor = states.get(mission.getUrl());
        if (processor == null) {
            processor = BehaviorProcessor.<Status>createDefault(new Normal(0, 0)).toSerialized();
            states.put(mission.getUrl(), processor);
        }
        return processor;
    }

    private static File fileOf(Mission mission) {
        String name = mission.getSaveName();
        if (name == null || name.isEmpty()) {
            name = mission.getUrl().substring(mission.getUrl().lastIndexOf('/') + 1);
        }
        return new File(DownloadConfig.defaultPath(), name);
    }

    /**
     * Downloads the whole body in a single request and writes the file from its start each time,
     * with none of the library's range requests or resuming of a partly downloaded file; the
     * mission's range flag is not read.
     */
    private static Object download(Mission mission) {
        FlowableProcessor<Status> processor = register(mission);
        processor.onNext(new Waiting(0, 0));
        File file = fileOf(mission);
        long done = 0;
        long total = 0;
        Request request = new Request.Builder().url(mission.getUrl()).build();
        try (Response response = DownloadConfig.client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            total = body.contentLength();
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    processor.onNext(new Downloading(done, total < 0 ? done : total));
                }
            }
            processor.onNext(new Succeed(done, total < 0 ? done : total));
        } catch (Exception e) {
            processor.onNext(new Failed(done, total, e));
        }
        return mission.getUrl();
    }
}
