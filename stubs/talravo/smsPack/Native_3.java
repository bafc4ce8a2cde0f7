// Stand-in for an ad of the channel SDK (not rebuilt): it logs each call.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class Native_3 {
    public static void Init(Activity activity, int[][] res, String id) {
        Log.i("Native_3", "Init " + id);
    }
}
