// Stand-in for the Tencent X5 browser core (com.tencent.smtt): an SSL error of the system web view.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
