// Stand-in for the Tencent IM SDK (com.tencent.imsdk): state of a message.
package com.tencent.imsdk;

public enum TIMMessageStatus { Sending, SendSucc, SendFail, HasDeleted, LocalImported, HasRevoked, Invalid }
