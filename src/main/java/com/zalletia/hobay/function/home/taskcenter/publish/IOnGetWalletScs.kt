/*
 * Callback for receiving a wallet result, which may be null.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import com.zalletia.hobay.data.response.wallet.MyWallet

interface IOnGetWalletScs {
    fun onGetWalletScs(wallet: MyWallet?)
}
