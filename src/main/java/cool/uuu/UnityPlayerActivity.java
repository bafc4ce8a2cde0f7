/*
 * Hosts a Unity player as the whole content view, passes lifecycle, input and memory callbacks to
 * it, and carries Unity script calls to in-app payment and ad helpers. Unity calls instance
 * methods such as sms or ShowChaPing; the payment methods store the chosen row in SIM_ID, build a
 * MiBuyInfo from simStrData and send the result back to Unity through UnitySendMessage. The static
 * fields mActivity, midActivity, uact, instance and context all point at the current activity and
 * are set in onCreate, so every static payment or ad call must come after onCreate has run.
 */
package cool.uuu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import talravo.smsPack.FileDown;
import talravo.smsPack.SDKHelper;

import java.util.UUID;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
    public static Context context;
    /**
     * Rows are indexed by SIM_ID; each row holds three strings, and index 3, read as the product
     * code by XiaoMiSMS and SMS, is present only in row 1.
     */
    public static String simStrData[][]=new String[][]{
         {"","",""},
         {"\u8d2d\u4e703600\u91d1\u5e01","5","500","com.xcdtz.ppssjt.mi0"          },
         {"\u9ec4\u91d1\u91cd\u72d9\u62a2","10","1000"},
         {"\u706b\u529b\u55b7\u5c04","10","1000"       },
         {"\u5927\u793c\u5305","10","1000"       },
         {"\u590d\u6d3b","3","300"       },
         {"\u62a4\u76fe","2","200"       },
         {"\u8d2d\u4e708000\u91d1\u5e01","6","600"},
         {"\u8d2d\u4e7012500\u91d1\u5e01","8","800"},
         {"\u5168\u653b\u51fb\u63d0\u534750%","8","800"},
         {"\u8010\u4e45\u4e0a\u965050%","6","600"   },
         {"\u751f\u547d\u4e0a\u965050%","6","600"   },
         {"\u76f4\u63a5\u8fc7\u5173","10","1000"              },
         {"\u7279\u60e0\u5927\u793c\u5305","10","1000"              },
         {"\u89d2\u8272\u5347\u7ea7","10","1000"              },
         {"","",""},
         {"\u8d2d\u4e7022500\u91d1\u5e01","10","1000"       },
     };
    public static Activity mActivity;
    public static UnityPlayerActivity midActivity;
    public static Activity instance;
    public static  int id1;
    /**
     * id2 and id3 keep the row id between posting and running, because the posted Runnable reads
     * the static field rather than the method argument.
     */
    public static  int id2;
    public static  int id3;
    /**
     * Row of simStrData for the purchase in progress, shared by sms, OnPayBySDK and both payment
     * listeners; a listener reads it when the result arrives, so a second purchase started before
     * the first finishes changes what the first one reports.
     */
    public static  int SIM_ID;
    public static  UnityPlayerActivity uact;


    protected void onCreate(Bundle savedInstanceState)
    {
        mActivity=this;
        midActivity=this;
        uact=this;
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();


        // instance and context are assigned only after SDKHelper.init returns, so on first
        // creation they are still null while that call runs.
        SDKHelper.init(this);
        instance=this;
        this.context=this;
    }

    /**
     * Called from Unity with a simStrData row; the result goes only to the Unity object
     * Android_Unity_Ads.
     */
    public void sms(int i)
    {
        SIM_ID=i;
        XiaoMiSMS();

    }

    public static void XiaoMiSMS()
    {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // A fresh random UUID per order keeps repeated purchases of the same row distinct.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setProductCode(simStrData[SIM_ID][3]);
        miBuyInfo.setCount(1);

        try {
            // Only code 0 notifies Unity, passing SIM_ID as a decimal string, so row 1 sends "1";
            // the other listed codes only show a toast and unlisted codes are ignored.
            MiCommplatform.getInstance().miUniPay(UnityPlayerActivity.instance, miBuyInfo, new OnPayProcessListener() {
                public void finishPayProcess(int code) {
                    switch (code) {
                        case 0: // 支付成功
                            UnityPlayer.UnitySendMessage("Android_Unity_Ads", "smsHandle", Integer.toString(UnityPlayerActivity.SIM_ID));

                            Toast.makeText(UnityPlayerActivity.instance, "\u8d2d\u4e70\u6210\u529f", Toast.LENGTH_SHORT).show();


                            break;
                        case -18006: // 操作正在执行
                            Toast.makeText(UnityPlayerActivity.instance,"\u64cd\u4f5c\u6b63\u5728\u6267\u884c",Toast.LENGTH_SHORT).show();

                            break;
                        case -18003: // 购买失败
                            Toast.makeText(UnityPlayerActivity.instance,"\u8d2d\u4e70\u5931\u8d25",Toast.LENGTH_SHORT).show();

                            break;
                        case -18004: // 取消购买
                            Toast.makeText(UnityPlayerActivity.instance,"\u53d6\u6d88\u8d2d\u4e70",Toast.LENGTH_SHORT).show();

                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (RemoteException e) {
            // Unity gets no message here, so the game sees neither success nor failure for this
            // order.
            e.printStackTrace();
        }
    }

    /**
     * Makes no payment call: it records the row and always sends a fixed "1" to
     * SMSsuccess.OnSuccess, not the row id.
     */
    public void OnPayBySDK(int simID)
    {
        SIM_ID=simID;
        UnityPlayer.UnitySendMessage("SMSsuccess", "OnSuccess", Integer.toString(1));

    }

    /**
     * Same order flow as XiaoMiSMS, but reports to the SMSsuccess object through OnPaySuccess and
     * OnPayFail, so Unity also hears about failed and cancelled purchases; code -18006 still only
     * shows a toast.
     */
    public  static  void SMS()
    {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setProductCode(simStrData[SIM_ID][3]);
        miBuyInfo.setCount(1);

        try {
            MiCommplatform.getInstance().miUniPay(UnityPlayerActivity.instance, miBuyInfo, new OnPayProcessListener() {
                public void finishPayProcess(int code) {
                    switch (code) {
                        case 0: // 支付成功
                            OnPaySuccess(UnityPlayerActivity.SIM_ID);

                            Toast.makeText(UnityPlayerActivity.instance, "\u8d2d\u4e70\u6210\u529f", Toast.LENGTH_SHORT).show();


                            break;
                        case -18006: // 操作正在执行
                            Toast.makeText(UnityPlayerActivity.instance,"\u64cd\u4f5c\u6b63\u5728\u6267\u884c",Toast.LENGTH_SHORT).show();

                            break;
                        case -18003: // 购买失败
                            OnPayFail(UnityPlayerActivity.SIM_ID);
                            Toast.makeText(UnityPlayerActivity.instance,"\u8d2d\u4e70\u5931\u8d25",Toast.LENGTH_SHORT).show();

                            break;
                        case -18004: // 取消购买
                            OnPayFail(UnityPlayerActivity.SIM_ID);
                            Toast.makeText(UnityPlayerActivity.instance,"\u53d6\u6d88\u8d2d\u4e70",Toast.LENGTH_SHORT).show();

                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts through instance.runOnUiThread, so instance must already be set by onCreate.
     */
    public static void OnPaySuccess(int simID)
    {
        id2=simID;
        instance.runOnUiThread(new Runnable() {
            public void run() {
                UnityPlayer.UnitySendMessage("SMSsuccess", "OnSuccess", Integer.toString(id2));
            }
        });
    }
    public static void OnPayFail(int simID)
    {
        id3=simID;
        instance.runOnUiThread(new Runnable() {
            public void run() {
                UnityPlayer.UnitySendMessage("SMSsuccess", "OnFailure", Integer.toString(id3));
            }
        });
    }

    /**
     * A WHITEPACK build shows nothing. Otherwise the three setMoreAD calls are made left to right
     * and stop at the first value equal to adMode, and only a match shows the interstitial.
     */
    public void ShowChaPing(int adMode)
    {
        if(SDKHelper.WHITEPACK)
        {
            return;
        }
        if(adMode==FileDown.setMoreAD(1000, 0)|| adMode==FileDown.setMoreAD(1001, 1)|| adMode==FileDown.setMoreAD(1002, 2))
        FileDown.showInters();
    }

    public void ShowVideoAD(int adMode)
    {
        FileDown.showVidio(adMode);
    }

    public void ShowBanner(int adMode)
    {
        FileDown.showBanner(adMode);
    }
    /**
     * Only modes 0 and 1 reach ShowBanner; any other value is ignored.
     */
    public void SetShowBanner(int adMode)
    {
        if (adMode==0)
        {
            ShowBanner(0);
        }
        else if (adMode==1)
        {
            ShowBanner(1);
        }
    }

    public void VisableBanner(boolean isVisable)
    {
        FileDown.visableBanner(isVisable);
    }
    /**
     * Maps Unity's int to a visibility flag: 0 shows the banner, 1 hides it, anything else does
     * nothing.
     */
    public void SetVisableBanner(int adMode)
    {
        if (adMode==0)
        {
            VisableBanner(true);
        }
        else if (adMode==1)
        {
            VisableBanner(false);
        }
    }

    /**
     * adMode is ignored; exit is handed to SDKHelper.onExit, which passes it on to FileDown.
     */
    public void OutGame(int adMode)
    {
        SDKHelper.onExit();
    }

    protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available through getIntent().
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
    	// Unity is shut down before the activity's own teardown runs.
    	mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        // Paired with the register call in onResume, so the home-key receiver is live only while
        // the activity is in the foreground.
        FileDown.unregisterHomeKeyReceiver(this);


    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        FileDown.registerHomeKeyReceiver(this);


    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only request code 100 is handled. The grant array is not read; permission state is
        // checked again instead, so both permissions must be granted for FileDown.initSDK, and a
        // partial grant goes to FileDown.PreSDK_Fuil.
        if (requestCode == 100) {
            if (hasNecessaryPMSGranted()) {
                if(!SDKHelper.WHITEPACK) {
                    FileDown.initSDK();
                }
            }
            else {
                if(!SDKHelper.WHITEPACK) {
                    FileDown.PreSDK_Fuil();
                }
            }
        }


    }

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical level is passed on; milder trim levels leave Unity untouched.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }
    /**
     * Key and motion events that reach the activity go straight to Unity, and its return value
     * tells Android whether the event was consumed.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)            { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)      { return mUnityPlayer.injectEvent(event); }
}
