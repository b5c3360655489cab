package com.zalletia.hobay.data.response.main;

/**
 * The latest build of an app on the CI distribution service (its "apps/latest" answer).
 */
public class Update {
    public String versionShort;
    public String build;
    public long updated_at;
    public String install_url;
}
