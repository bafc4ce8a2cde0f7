// Stand-in for an ad of the channel SDK (not rebuilt): it logs each call.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class Native_1 {
    public static void Init(Activity activity, int[][] res, String id) {
        Log.i("Native_1", "Init " + id);
    }

    public static void NaitveShow() {
        Log.i("Native_1", "NaitveShow");
    }
}
