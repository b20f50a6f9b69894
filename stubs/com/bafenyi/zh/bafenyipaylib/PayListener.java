// Stand-in for the vendor pay SDK's callback type (com.bafenyi.zh.bafenyipaylib.PayListener).
package com.bafenyi.zh.bafenyipaylib;

public interface PayListener {

    interface GetPayResult {
        void onSuccess();
    }
}
