// Stand-in for the Tencent IM SDK (com.tencent.imsdk): SDK log level (this stand-in logs nothing).
package com.tencent.imsdk;

public enum TIMLogLevel { OFF }
