// Stand-in for the ad/channel SDK's entry (not rebuilt): it asks for the permissions, sets the ads up
// through SDKHelper and hands each ad call on to it.
package talravo.smsPack;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class FileDown {
    private static final String TAG = "FileDown";
    private static Activity activity;
    private static final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "home key " + intent.getStringExtra("reason"));
        }
    };

    public static void init(Activity act, String getId, String spName, int[][] res, boolean whitePack, boolean debug) {
        activity = act;
        Log.i(TAG, "init " + getId + " " + spName);
        ActivityCompat.requestPermissions(act, new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    public static void initSDK() {
        Log.i(TAG, "initSDK");
        SDKHelper.SDK_init(SDKHelper.SP_APP_ID, SDKHelper.SP_Native_ID[0]);
        int mode = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? SDKHelper.portrait : SDKHelper.landscape;
        SDKHelper.SDK_native(mode, SDKHelper.SP_Native_ID[mode]);
    }

    public static void PreSDK_Fuil() {
        Log.i(TAG, "PreSDK_Fuil: permissions refused, ads stay off");
    }

    public static int setMoreAD(int id, int index) {
        return id;
    }

    public static void showInters() { SDKHelper.spInters(); }
    public static void showVidio(int id) { SDKHelper.spVidio(id); }
    public static void showBanner(int id) { SDKHelper.spBanner(id); }
    public static void visableBanner(boolean visable) { SDKHelper.visableBanner(visable); }

    public static void onExit() {
        Log.i(TAG, "onExit");
        activity.finish();
    }

    public static void registerHomeKeyReceiver(Context context) {
        context.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void unregisterHomeKeyReceiver(Context context) {
        context.unregisterReceiver(homeKeyReceiver);
    }
}
