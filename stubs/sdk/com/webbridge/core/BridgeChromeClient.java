// Stand-in for the JS-bridge library com.webbridge.core (not served by any registry): a chrome
// client for pages under a base address; the page's calls into the app are not bridged here.
package com.webbridge.core;

import android.webkit.WebChromeClient;

public class BridgeChromeClient extends WebChromeClient {

    public BridgeChromeClient(String baseUrl, Class bridgeClass) {
    }
}
