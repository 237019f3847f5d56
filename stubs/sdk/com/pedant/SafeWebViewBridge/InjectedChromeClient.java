// Stand-in for the SafeWebViewBridge JS bridge (not served by any registry): a plain chrome client;
// no object is injected into the page.
package com.pedant.SafeWebViewBridge;

import android.webkit.WebChromeClient;

public class InjectedChromeClient extends WebChromeClient {

    /**
     * Both arguments are ignored, while SafeWebViewBridge exposes the class's static methods to
     * page scripts under the given name.
     */
    public InjectedChromeClient(String injectedName, Class injectedCls) {
    }
}
