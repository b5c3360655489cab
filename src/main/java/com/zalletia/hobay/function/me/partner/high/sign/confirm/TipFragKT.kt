/*
 * Shows the partner tip text and, through the right menu button, opens the contract screen for a
 * result. When that result is OK, the host activity gets the same result code and this fragment
 * closes.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import kotlinx.android.synthetic.main.frag_tip.*
import kotlin.jvm.JvmStatic

class TipFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.frag_tip
    }

    override fun initData() {


    }

    override fun configViews() {
        // resetPartnerName is applied only to the first and last lines; the second line is
        // appended as written, and each append adds to the text in order.
        var tip = Environmental.resetPartnerName("1.您的示例商资格已经正式开通，请及时检查您是否获得相应的示例商权益，审阅合同并签署确认函。\n")
        tv_tip.append(tip)
        tv_tip.append("2.确认函签名必须与合同的签名一致，请使用正楷签名，以便识别。\n")
        tip = Environmental.resetPartnerName("希望和您携手，示例路上一路同行。")
        tv_tip.append(tip)
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.startFragment("温馨提示", TipFragKT::class.java)
        }
    }

    override fun getMenuRightTitle(): String {
        return App.getInstance().getString(R.string.btn_next)
    }

    override fun onMenuRightClick(item: View?) {
        // Opens ContractFragment with request code 0, and its result arrives in onActivityResult
        // below.
        super.startFragmentForResult(Environmental.resetPartnerName("示例商服务合同"), ContractFragment::class.java, null, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. Only RESULT_OK is passed on, and it is set on the
        // activity before finish so that the screen that opened this one receives it.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.setResult(resultCode)
            finish()
        }
    }
}
