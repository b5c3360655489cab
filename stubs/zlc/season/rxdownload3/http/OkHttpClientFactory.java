// Stand-in for RxDownload3 (zlc.season.rxdownload3.http): makes the OkHttp client the downloads use.
package zlc.season.rxdownload3.http;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient build();
}
