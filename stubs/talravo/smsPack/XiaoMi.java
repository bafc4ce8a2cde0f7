// Stand-in for Xiaomi's game-center set-up in the channel SDK (not rebuilt): it logs the call.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class XiaoMi {
    public static void XiaoMiInit(Activity activity) {
        Log.i("XiaoMi", "XiaoMiInit");
    }
}
