/*
 * Drives one activity through the calls named in the calls system property, in order, and prints
 * each call with any toast it raised and whether the activity began to finish. Each call's first
 * word is matched against the activity's public methods by name and argument count. The remaining
 * words become int or boolean arguments. The main looper is drained before the result is read, so
 * each call sees the state the earlier ones left.
 */
package cool.uuu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Starts the game shell and makes the game scripts' calls, as the Unity engine would:
// mvn -q test -Dtest=Play -Dcalls="sms 1,ShowChaPing 1000,SetShowBanner 0,OutGame 0"
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        // Grants both permissions and answers the request as granted, so set-up that waits on the
        // permission answer has run before the first call.
        activity.onRequestPermissionsResult(100, permissions, new int[]{0, 0});
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] words = call.trim().split("\\s+");
            // An empty property splits into one empty word, which is skipped here, so no calls
            // run.
            if (words[0].isEmpty()) continue;
            Method method = null;
            for (Method m : UnityPlayerActivity.class.getMethods())
                if (m.getName().equals(words[0]) && m.getParameterCount() == words.length - 1) method = m;
            if (method == null) fail("no such call: " + call);
            Object[] args = new Object[words.length - 1];
            // Every parameter not declared boolean gets an Integer, so a word that is not a number
            // throws NumberFormatException.
            for (int i = 0; i < args.length; i++)
                args[i] = method.getParameterTypes()[i] == boolean.class
                        ? (Object) Boolean.parseBoolean(words[i + 1]) : (Object) Integer.parseInt(words[i + 1]);
            // Cleared per call so a toast from an earlier call is not printed again.
            ShadowToast.reset();
            method.invoke(activity, args);
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            System.out.println("> " + call.trim() + (toast == null ? "" : "  toast: " + toast)
                    + (activity.isFinishing() ? "  (activity finishing)" : ""));
        }
        controller.pause().stop().destroy();
    }
}
