// Stand-in for the Tencent X5 browser core (com.tencent.smtt): the answer to an SSL error, passed on to the system web view's handler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
