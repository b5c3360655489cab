/*
 * Stand-in for the backend, for runs and tests on this machine only: the app's packages to
 * download, and the CI distribution service of the debug builds (JenkinsUpdate's "apps/latest",
 * reached through HttpModule.clientConfig(), which sends it to this server).
 *
 * State used here: version (the offered release), debugBuilds {id, appId, apiToken, versionShort,
 * build, updated_at}. Every package served is the app package this build made (the one Robolectric
 * is given), as no other build of the app is here.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

final class UpdateRoutes {
    private final BackendServer s;

    UpdateRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        // ApkInstaller.startApk: GET appversion/no_download?version=&channel=, the offered version's package
        s.route("GET", "appversion/no_download", req -> {
            JsonObject version = s.single("version");
            if (!BackendServer.same(req.param("version"), str(version, "versionName"))
                    || !BackendServer.same(req.param("channel"), str(version, "channel"))) {
                throw new BackendServer.Failure(404, "no such version", false);
            }
            return new BackendServer.Download(apk());
        });

        // fir.im's apps/latest/{appId}?api_token=: the app's newest build (by updated_at), as the
        // service answers it (no envelope); an unknown app or a wrong token is refused
        s.route("GET", "apps/latest/{appId}", req -> {
            JsonObject latest = null;
            for (JsonElement e : s.coll("debugBuilds")) {
                JsonObject build = e.getAsJsonObject();
                if (BackendServer.same(str(build, "appId"), req.param("appId"))
                        && (latest == null || build.get("updated_at").getAsLong() > latest.get("updated_at").getAsLong())) {
                    latest = build;
                }
            }
            if (latest == null) {
                throw new BackendServer.Failure(404, "app not found", false);
            }
            if (!BackendServer.same(str(latest, "apiToken"), req.param("api_token"))) {
                throw new BackendServer.Failure(401, "invalid api_token", false);
            }
            JsonObject r = new JsonObject();
            r.addProperty("versionShort", str(latest, "versionShort"));
            r.addProperty("build", str(latest, "build"));
            r.addProperty("updated_at", latest.get("updated_at").getAsLong());
            r.addProperty("install_url", s.baseUrl() + "apps/download/" + str(latest, "id"));
            return new BackendServer.Raw(r);
        });

        // the install_url of a build: its package
        s.route("GET", "apps/download/{id}", req -> {
            s.byId("debugBuilds", req.param("id"));
            return new BackendServer.Download(apk());
        });
    }

    private static byte[] apk() throws Exception {
        Properties config = new Properties();
        try (InputStream in = UpdateRoutes.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
    }
}
