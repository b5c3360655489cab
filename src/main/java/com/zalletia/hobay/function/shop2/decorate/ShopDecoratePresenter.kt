/*
 * Loads and saves the shop decoration level and caches it in SpHelper under
 * args_shop_decorate_level. getLevel shows the cached value and asks the server only when the
 * cache holds -1. saveLevel sends the new level and updates the cache and view only after the
 * request succeeds.
 */
package com.zalletia.hobay.function.shop2.decorate

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.ToastUtils

class ShopDecoratePresenter :RxPresenter<IShopDecorate.View>(),IShopDecorate.Presenter {

    override fun getLevel() {
        // -1 means nothing is cached yet.
        var level = SpHelper.getInstance().getInt("args_shop_decorate_level", -1)
        if(level == -1){
            //获取网络 加载等级
            request(secondApiService.getDecorateStoreInfoList(),RxPresenter.SuccessCallback2<Int?> { level->
                var l:Int = level ?: -1
                SpHelper.getInstance().putInt("args_shop_decorate_level",l)
                view?.showLevel(l)
            },RxPresenter.ErrorCallback { error->
                view?.onLoadFailed()
            }, true, true, "正在加载...")
        }else{
            //获取缓存level
            view?.showLevel(level)
        }
    }

    override fun saveLevel(level: Int) {
        val apiRequest = ApiRequest<Any>()
        apiRequest.showLoading = false
        apiRequest.needLogin = true
        apiRequest.errorCallback = RxPresenter.ErrorCallback { msg->
            view?.onSaveFailed()
        }
        apiRequest.successCallback = RxPresenter.SuccessCallback2<Any> { _ ->
            SpHelper.getInstance().putInt("args_shop_decorate_level",level)
            view?.updateLevel(level)
        }
        // state ST_000001 goes to the view, any other state is toasted
        apiRequest.stateCallback = RxPresenter.OnOtherStateCallBack { code,msg->
            if(TextUtils.equals("ST_000001",code))
                view?.showMessage(msg)
            else
                ToastUtils.show(msg)
        }
        // On failure the cache keeps the old level, so the screen and a later getLevel still show
        // the previous choice.
        request(secondApiService.setDecorateStoreInfo(level),apiRequest)
    }
}
