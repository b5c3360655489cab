// Stand-in for the real-person (face) verification SDK, a device and cloud host that can't run here: no camera and no
// cloud; a verification reports at once the outcome a run or test sets (gone through, by default). The result itself
// is what the app's server answers for the verification's id.
package rpsdk;

import android.app.Activity;

public final class FaceVerifySdk {
    private static boolean goneThrough = true;

    private FaceVerifySdk() {
    }

    public interface Callback {
        /** @param goneThrough the user went through the verification (false: he left it) */
        void onFinish(boolean goneThrough);
    }

    /** What the next verifications report: gone through, or left by the user. */
    public static void setOutcome(boolean goneThrough) {
        FaceVerifySdk.goneThrough = goneThrough;
    }

    public static void start(Activity activity, String verifyToken, Callback callback) {
        callback.onFinish(goneThrough && verifyToken != null);
    }
}
