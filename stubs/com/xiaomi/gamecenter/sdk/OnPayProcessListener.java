// Stand-in for Xiaomi's payment SDK (a billing service, not rebuilt): the answer to an order.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
