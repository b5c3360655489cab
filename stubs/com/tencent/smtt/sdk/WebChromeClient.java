// Stand-in for the Tencent X5 browser core (com.tencent.smtt): the page's chrome callbacks, handled as the system web view's defaults.
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
