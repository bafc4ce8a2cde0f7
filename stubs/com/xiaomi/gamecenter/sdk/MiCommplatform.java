// Stand-in for Xiaomi's payment SDK (a billing service, not rebuilt): every order is answered unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    private static MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) throws RemoteException {
        Log.i("MiCommplatform", "miUniPay " + info.getProductCode() + " x" + info.getCount() + ": unpaid");
        // Answers at once with no payment screen, unlike the real SDK, which shows one.
        listener.finishPayProcess(-18003);
    }
}
