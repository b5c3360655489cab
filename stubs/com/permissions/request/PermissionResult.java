// Stand-in for the app's permission-request helper library (com.permissions.request): the answer for a permission request.
package com.permissions.request;

public class PermissionResult {
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionResult(boolean granted, boolean shouldShowRationale) {
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
