// Stand-in for RxDownload3 (zlc.season.rxdownload3.core): the settings of the downloader. The stand-in keeps no database, service or notification; the flags are kept only.
package zlc.season.rxdownload3.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import okhttp3.OkHttpClient;
import zlc.season.rxdownload3.http.OkHttpClientFactory;

public class DownloadConfig {
    static Context context;
    static OkHttpClientFactory clientFactory = OkHttpClient::new;

    public static void init(Builder builder) {
        context = builder.context.getApplicationContext();
        if (builder.clientFactory != null) {
            clientFactory = builder.clientFactory;
        }
    }

    /** The folder the files are saved in: the app's downloads folder. */
    public static File defaultPath() {
        File dir = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null && context != null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir;
    }

    public static OkHttpClient client() {
        return clientFactory.build();
    }

    public static class Builder {
        final Context context;
        OkHttpClientFactory clientFactory;
        boolean db;
        boolean service;
        boolean notification;
        boolean autoStart;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder enableDb(boolean enable) {
            db = enable;
            return this;
        }

        public Builder enableService(boolean enable) {
            service = enable;
            return this;
        }

        public Builder enableNotification(boolean enable) {
            notification = enable;
            return this;
        }

        public Builder enableAutoStart(boolean enable) {
            autoStart = enable;
            return this;
        }

        public Builder setOkHttpClientFacotry(OkHttpClientFactory factory) {
            clientFactory = factory;
            return this;
        }
    }
}
