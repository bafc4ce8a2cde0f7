/*
 * Checks how the activity passes game calls on to the channel, payment and engine SDKs. It builds
 * the activity under Robolectric and reads what the SDK stubs log or toast. Each test starts from
 * the state start() sets up: static flags cleared, the default payment answer restored and a fresh
 * activity already created, started and resumed. Since the stubs log every call, logged() counts
 * exact lines to show how often the activity made a call. payAnswers() changes the payment result
 * between calls within one test.
 */
package cool.uuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import talravo.smsPack.SDKHelper;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() throws Exception {
        // Static flags and the payment singleton outlive a test, so they are reset before the
        // activity is built, leaving each test independent of the last.
        SDKHelper.WHITEPACK = false;
        SDKHelper.mSleep = false;
        payAnswers(null);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    // Swaps the payment stand-in (null: the one that ships, which answers unpaid) for one that answers code.
    private static void payAnswers(Integer code) throws Exception {
        Field instance = MiCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The override skips the default's log line, so only orders answered by the default log
        // miUniPay.
        instance.set(null, code == null ? new MiCommplatform() : new MiCommplatform() {
            public void miUniPay(Activity a, MiBuyInfo info, OnPayProcessListener listener) {
                listener.finishPayProcess(code);
            }
        });
    }

    /**
     * Counts log entries whose tag, a space and the message equal text exactly, e.g. tag XiaoMiDev
     * with message show matches "XiaoMiDev show"; entries pile up within a test until cleared, so
     * counts include earlier calls.
     */
    private static int logged(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if ((item.tag + " " + item.msg).equals(text)) n++;
        return n;
    }

    private void answerPermissions(boolean grant) {
        if (grant) shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        else shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        // Delivers the result for request code 100, the code the activity asks with, giving 0
        // (granted) or -1 (denied) for both permissions.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{grant ? 0 : -1, grant ? 0 : -1});
    }

    @Test
    public void startShowsTheGameAndAsksForPermissions() {
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, logged("XiaoMi XiaoMiInit"));
    }

    @Test
    public void permissionAnswerSetsTheAdsUpOnlyWhenGranted() {
        answerPermissions(true);
        assertEquals(1, logged("XiaoMiDev XiaoMiDevInit YOUR_XIAOMI_APP_ID"));
        assertEquals(1, logged("Native_2 Init null"));
        // Cleared so the counts below see only the denial, which logs the refusal and never
        // reaches initSDK.
        ShadowLog.clear();
        answerPermissions(false);
        assertEquals(1, logged("FileDown PreSDK_Fuil: permissions refused, ads stay off"));
        assertEquals(0, logged("FileDown initSDK"));
        SDKHelper.WHITEPACK = true;
        answerPermissions(false);
        answerPermissions(true);
        // With WHITEPACK set, neither answer adds a line: the refusal count stays at the one from
        // the first denial.
        assertEquals(1, logged("FileDown PreSDK_Fuil: permissions refused, ads stay off"));
        assertEquals(0, logged("FileDown initSDK"));
    }

    @Test
    public void smsTellsTheGameOnlyWhenPaid() throws Exception {
        activity.sms(1);
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        // The default stub answers -18003: one toast, no message to the game.
        assertEquals(1, logged("MiCommplatform miUniPay com.xcdtz.ppssjt.mi0 x1: unpaid"));
        assertEquals(0, logged("UnityPlayer Android_Unity_Ads.smsHandle(1)"));
        payAnswers(0);
        activity.sms(1);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("UnityPlayer Android_Unity_Ads.smsHandle(1)"));
        payAnswers(-18006);
        activity.sms(1);
        assertEquals("操作正在执行", ShadowToast.getTextOfLatestToast());
        payAnswers(-18004);
        activity.sms(1);
        assertEquals("取消购买", ShadowToast.getTextOfLatestToast());
        // After four orders the message count is still one, so of the codes tried only 0 reaches
        // the game.
        assertEquals(1, logged("UnityPlayer Android_Unity_Ads.smsHandle(1)"));
    }

    @Test
    public void smsSecondFormAnswersSuccessOrFailure() throws Exception {
        UnityPlayerActivity.SIM_ID = 1;
        // Unlike sms(), this form tells the game on every answer: -18003 and -18004 both send
        // OnFailure, 0 sends OnSuccess, each with SIM_ID as argument.
        UnityPlayerActivity.SMS();
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("UnityPlayer SMSsuccess.OnFailure(1)"));
        payAnswers(0);
        UnityPlayerActivity.SMS();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("UnityPlayer SMSsuccess.OnSuccess(1)"));
        payAnswers(-18004);
        UnityPlayerActivity.SMS();
        assertEquals(2, logged("UnityPlayer SMSsuccess.OnFailure(1)"));
    }

    @Test
    public void payBySdkSucceeds() {
        // Reports success even though the default unpaid payment answer is in place, and keeps the
        // given number in SIM_ID.
        activity.OnPayBySDK(5);
        assertEquals(5, UnityPlayerActivity.SIM_ID);
        assertEquals(1, logged("UnityPlayer SMSsuccess.OnSuccess(1)"));
    }

    @Test
    public void interstitialShowsOncePerMinuteForItsModes() {
        activity.ShowChaPing(1001);
        assertEquals(1, logged("XiaoMiDev show"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // 1000 comes within the same minute as 1001, so it gets the throttle toast instead of a
        // second show.
        activity.ShowChaPing(1000);
        assertEquals(1, logged("XiaoMiDev show"));
        assertEquals("广告调用频繁", ShadowToast.getTextOfLatestToast());
        // Clearing mSleep lifts the throttle, so the two calls after it not showing comes from
        // mode 7 and from WHITEPACK, not from timing.
        SDKHelper.mSleep = false;
        activity.ShowChaPing(7);
        SDKHelper.WHITEPACK = true;
        activity.ShowChaPing(1002);
        assertEquals(1, logged("XiaoMiDev show"));
    }

    @Test
    public void videoShowsTheInterstitial() {
        activity.ShowVideoAD(3);
        assertEquals(1, logged("XiaoMiDev show"));
    }

    @Test
    public void bannerShowsAndHides() {
        activity.SetShowBanner(0);
        activity.SetShowBanner(1);
        activity.SetShowBanner(2);
        assertEquals(1, logged("XiaoMiDev BannerInit 0"));
        assertEquals(1, logged("XiaoMiDev BannerInit 1"));
        // Ids 0 and 1 set a banner up and 2 does not.
        assertEquals(0, logged("XiaoMiDev BannerInit 2"));
        // Visibility is inverted: 0 shows the banner and 1 hides it.
        activity.SetVisableBanner(0);
        assertEquals(1, logged("XiaoMiDev setBannerVisable true"));
        activity.SetVisableBanner(1);
        assertEquals(1, logged("XiaoMiDev setBannerVisable false"));
    }

    @Test
    public void outGameFinishes() {
        activity.OutGame(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdFollowsTheMinuteRuleAndOrientation() {
        SDKHelper.spNative();
        // Straight after the first show, this call gets the throttle toast.
        SDKHelper.spNative();
        assertEquals(1, logged("Native_1 NaitveShow"));
        assertEquals("广告调用频繁", ShadowToast.getTextOfLatestToast());
        // The first argument picks the class: 0 Native_1, 1 Native_2, 2 Native_3.
        SDKHelper.SDK_native(0, "a");
        SDKHelper.SDK_native(1, "b");
        SDKHelper.SDK_native(2, "c");
        assertEquals(1, logged("Native_1 Init a"));
        assertEquals(1, logged("Native_2 Init b"));
        assertEquals(1, logged("Native_3 Init c"));
    }

    @Test
    public void lifeCycleAndInputReachTheEngine() {
        controller.pause();
        assertEquals(1, logged("UnityPlayer pause"));
        // Pausing leaves no receiver registered; resuming registers one again.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
        controller.resume();
        // Two, because setup() already resumed once.
        assertEquals(2, logged("UnityPlayer resume"));
        assertFalse(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, key));
        assertEquals(1, logged("UnityPlayer injectEvent " + key));
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        controller.destroy();
        assertEquals(1, logged("UnityPlayer quit"));
    }
}
