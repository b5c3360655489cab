/*
 * Shows a transfer result screen with the recipient name awaiting confirmation, the formatted
 * amount and the transfer type. These values arrive as intent extras packed by the start helper,
 * and configViews reads them back under the same keys. The finish button closes the screen.
 */
package com.zalletia.hobay.function.chat2.transfer

import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.act_transfer_scs.*

class TransferScsAct : BaseActivity() {

    companion object {

        @JvmStatic
        val ARGS_NAME = "args_name"
        @JvmStatic
        val ARGS_PRICE = "args_price"
        @JvmStatic
        val ARGS_TYPE = "args_type"

        /**
         * Puts the name, price and type under the keys that configViews reads.
         */
        @JvmStatic
        fun start(act: BaseActivity, name: String, price: Double, type: String) {
            val intent = Intent(act, TransferScsAct::class.java)
            intent.putExtra(ARGS_NAME, name)
            intent.putExtra(ARGS_PRICE, price)
            intent.putExtra(ARGS_TYPE, type)
            act.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_transfer_scs
    }

    override fun configViews() {
        val name = intent?.getStringExtra(ARGS_NAME)
        // -1.0 marks a missing price, so a price of exactly -1.0 is also treated as absent.
        val price = intent?.getDoubleExtra(ARGS_PRICE, -1.0) ?: -1.0
        val type = intent?.getStringExtra(ARGS_TYPE)

        // If any extra is missing, the screen shows an error toast and closes before any view is
        // filled.
        if (name == null || price == -1.0 || type == null) {
            ToastUtils.show("获取数据出错, 请重试")
            super.finish()
            return
        }

        tv_name.text = "待${name}确认收钱"
        tv_amount.text = PriceUtils.formatPrice(price)
        tv_type.text = type

        btn_finish.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

}
