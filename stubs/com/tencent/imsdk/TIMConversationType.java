// Stand-in for the Tencent IM SDK (com.tencent.imsdk): kind of a conversation (one-to-one only here).
package com.tencent.imsdk;

public enum TIMConversationType { C2C }
