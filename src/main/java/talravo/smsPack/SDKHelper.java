/*
 * Holds ad configuration and resource ids as static fields and sends ad requests to helper
 * classes. init must run first: it stores the activity in instance, which every later call uses
 * for the UI thread and SDK setup, and hands the ids and res to FileDown. Interstitial and native
 * requests share the mSleep flag, so after either one is shown, both are refused for a minute.
 */
package talravo.smsPack;

import android.app.Activity;
import android.widget.Toast;

import cool.uuu.R;

public class SDKHelper {
	


	/**
	 * Set by spInters or spNative and cleared from a Timer thread 60 seconds later.
	 */
	public static boolean mSleep=false;
	static Activity instance;
    public final static int landscape = 0;
    public final static int portrait = 1;

    // Resource ids handed to the ad SDK
    public static int res[][]= new int[][]{
            {1},
            {R.id.jump,R.id.jump3,R.id.jump1,R.id.close,R.id.down,R.layout.closeview_oppo,R.layout.closeview_vivo,R.layout.closeview_xiaomi,R.layout.closeview_p_oppo,R.layout.closeview_p_vivo,R.layout.closeview_p_xiaomi},
            {R.id.play,R.id.more,R.layout.morygame_landscape,R.layout.morygame_portrait,R.layout.morygame2_landscape,R.layout.morygame2_portrait,R.layout.morygame3_landscape,R.layout.morygame3_portrait},
            {R.layout.native_portrait,R.layout.native_landscape,R.id.container,R.id.action_close},
            {R.layout.stimulate_ad_layout,R.id.vidio_close,R.id.container1,R.id.container2},
    };

    /**
     * GET_ID, SP_NAME, res and WHITEPACK are what init hands to FileDown; UnityPlayerActivity also
     * reads WHITEPACK to skip ads.
     */
    public static String      GET_ID= "331";
	public static String      Xiaomi_APP_KEY="YOUR_XIAOMI_APP_KEY";
	
    public static String      SP_APP_ID="YOUR_XIAOMI_APP_ID";
    public static String      SP_Splash_ID="0";
    public static String      SP_Inter_ID="0";
    public static String      SP_Banner_ID="0";
    public static String SP_Native_ID[]=new String[3];
    public static String      SP_Vidio_ID="0";
    public static String      SP_NAME="xiaomi";
    public static boolean WHITEPACK=false;


	public static String TD_Key="YOUR_TALKINGDATA_KEY";
	
    public static String OPEN_App_ID="0";
	
	
	/**
	 * XiaoMi.XiaoMiInit runs after FileDown.init, and both receive the same stored activity.
	 */
	public static void init(Activity activity) {
		instance = activity;
		FileDown.init(instance, GET_ID, SP_NAME, res,WHITEPACK,false);

		XiaoMi.XiaoMiInit(instance);

	}




    /**
     * Starts XiaoMiDev with id and StimulateAd with res and nativeid; neither is started by init.
     */
    public static void SDK_init(String id,String nativeid)
    {
        XiaoMiDev.XiaoMiDevInit(instance,id);
        StimulateAd.Init(instance,res,nativeid);


    }

	/**
	 * Mode 0 starts Native_1, 1 starts Native_2 and 2 starts Native_3; any other value starts
	 * nothing.
	 */
	public static void SDK_native(int mode,String topon_native_id)
    {
        if (mode==landscape)
        {
            Native_1.Init(instance,res,topon_native_id);
        }
        else if (mode==portrait)
        {
            Native_2.Init(instance,res,topon_native_id);

        }
        else if (mode==2)
        {
            Native_3.Init(instance,res,topon_native_id);
        }

    }

	/**
	 * A call within a minute of the last accepted one shows a toast on the UI thread and returns.
	 * Otherwise mSleep is set, a one-shot Timer clears it after 60*1000 ms, and the interstitial
	 * is shown; each accepted call creates its own Timer.
	 */
	public static void	spInters()
    {
        if (mSleep)
        {
            instance.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(instance,"广告调用频繁",Toast.LENGTH_SHORT).show();

                }
            });
            return;
        }
        else
        {
            // Block further ad calls for one minute
            mSleep=true;
            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            mSleep=false;
                        }
                    },
                    60*1000
            );

		XiaoMiDev.show();

        }

	}
	
	/**
	 * id is ignored; video requests take the interstitial path and share its one-minute limit.
	 */
	public static void spVidio(int id)
	{
			spInters();
	}

	public static void spSplash()
    {

    }



	public static void getVidioSuccess(int id) {
	}

	/**
	 * Uses the same gate and flag as spInters, so a native ad within a minute of an interstitial
	 * is refused, and the other way round; it always shows Native_1, whichever mode SDK_native
	 * used.
	 */
	public static void spNative(){

        if (mSleep)
        {
            instance.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(instance,"广告调用频繁",Toast.LENGTH_SHORT).show();

                }
            });
            return;
        }
        else
        {
            mSleep=true;
            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            mSleep=false;
                        }
                    },
                    60*1000
            );

        Native_1.NaitveShow();
	}


    }

	public static void spBanner(int id)
    {

    // id is passed unchanged to XiaoMiDev.BannerInit.
    XiaoMiDev.BannerInit(id);

    }

	public static void visableBanner(boolean visible)
    {
      XiaoMiDev.setBannerVisable(visible);
    }

	public static void onExit(){
        FileDown.onExit();
	}

}
