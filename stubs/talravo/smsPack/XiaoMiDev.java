// Stand-in for Xiaomi's ad SDK in the channel SDK (not rebuilt): it logs each call.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class XiaoMiDev {
    private static final String TAG = "XiaoMiDev";

    public static void XiaoMiDevInit(Activity activity, String id) { Log.i(TAG, "XiaoMiDevInit " + id); }
    public static void show() { Log.i(TAG, "show"); }
    public static void BannerInit(int id) { Log.i(TAG, "BannerInit " + id); }
    public static void setBannerVisable(boolean visable) { Log.i(TAG, "setBannerVisable " + visable); }
}
