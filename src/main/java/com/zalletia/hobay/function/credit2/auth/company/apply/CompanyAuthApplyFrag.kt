/*
 * Collects a company certification application: the company name and, when btn_switch is on, a
 * business licence picture and ID card pictures. Each picture is uploaded as soon as it is picked.
 * Picker results arrive in onActivityResult keyed by the companion request codes; each ImageItem
 * is stored in a field and passed to presenter.uploadPic, and the presenter reports back through
 * uploadOncePicSuccess or uploadError. On submit the form is validated, and if any needed
 * uploadUrl is still empty the submit is parked in uploadCallback until checkPicMissing turns
 * false. Selecting rb_register_as_lawyer loads personal certification images, which then stand in
 * for local picks in validation, missing checks and the request.
 */
package com.zalletia.hobay.function.credit2.auth.company.apply

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.credit2.auth.company.CompanyAuthContract
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ImagePickerHelper
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.image.ImageLoader
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_auth_company_apply.*
import java.io.File

/**
 * 企业认证申请
 */
class CompanyAuthApplyFrag : BaseFragment(), IAuthCompanyApply.View {

    /**
     * Request codes passed to ImagePickerHelper.pickImage. onActivityResult compares requestCode
     * against them to decide which picture field and preview receive the image, so the codes must
     * stay distinct.
     */
    companion object {
        @JvmStatic
        var REQ_COMPANY_PIC = 101
            private set
        @JvmStatic
        var REQ_ID_HAND = 102
            private set
        @JvmStatic
        var REQ_ID_ZHENG_MIAN = 103
            private set
        @JvmStatic
        var REQ_ID_FAN_MIAN = 104
            private set
        @JvmStatic
        var REQ_OTHER_PIC = 105
            private set

    }

    /**
     * Created on first use. It is both the Rx presenter returned to BaseFragment and the source of
     * the cached personal info read through getAuthPersonalInfoLocal.
     */
    private val presenter by lazy {
        AuthCompanyApplyPresenter(this)
    }

    override fun bindRxPresenter(): AuthCompanyApplyPresenter {
        return presenter
    }

    /**
     * Last picked image for each slot, null until a pick succeeds. The item's path feeds the
     * previews, and its uploadUrl and uploadFailed values drive the submit logic.
     */
    private var companyPicItem: ImageItem? = null
    private var handPicItem: ImageItem? = null
    private var zhengPicItem: ImageItem? = null
    private var fanPicItem: ImageItem? = null
    /**
     * Pending submit action. It is set only when a submit finds pictures missing, and it is
     * cleared by the next successful pick. uploadError also uses it to decide whether to show a
     * toast.
     */
    private var uploadCallback: ((companyPic: String?, handPic: String?, zhengPic: String?, fanPic: String?) -> Unit)? = null
    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_company_apply
    }

    override fun configViews() {
        // Adds the status bar height to the root's existing top padding so the header sits below
        // the status bar. For example, a top padding of 0 and a status bar of 24 px give 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val paddingLevel = fl_root.paddingLeft
            val paddingTop = fl_root.paddingTop + InputUtils.StatusBarHeightHelper.getStatusBarHeight()
            val paddingRight = fl_root.paddingRight
            val paddingBottom = fl_root.paddingBottom
            fl_root.setPadding(paddingLevel, paddingTop, paddingRight, paddingBottom)
        }
        tv_center.text = getString(R.string.company_certification)
        // Turning the switch off hides the picture section, and createSubmitInfo then sends only
        // the company name.
        btn_switch.setOnToggleChanged(object : ToggleButton.OnToggleChangedListener {
            override fun onToggle(on: Boolean) {
                setGone(!on, cl_pic)
            }
        })
        // Works as a manual toggle through isSelected. Deselecting is handled here, but selecting
        // is only applied in getPersonalInfoScs (directly or through onNotApply) once the
        // presenter answers.
        rb_register_as_lawyer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (FastClickUtils.getInstance().isFastClick()) return
                // Undoes what getPersonalInfoScs did: hides the hand card, re-enables both ID
                // sides and shows each side's local pick if there is one, otherwise its
                // placeholder drawable.
                if (v.isSelected) {
                    v.isSelected = false
                    setGone(true, iv_hand_card, tv_hand_card)
                    iv_card_zheng_mian.isEnabled = true
                    if (zhengPicItem != null) {
                        ImageLoader.loadFile(iv_card_zheng_mian, File(zhengPicItem!!.path))
                    } else {
                        iv_card_zheng_mian.setImageResource(R.drawable.id_id_card_zheng_mian)
                    }
                    iv_card_fan_mian.isEnabled = true
                    if (fanPicItem != null) {
                        ImageLoader.loadFile(iv_card_fan_mian, File(fanPicItem!!.path))
                    } else {
                        iv_card_fan_mian.setImageResource(R.drawable.ic_id_card_fan_mian)
                    }
                } else {
                    presenter.getAuthPersonalInfo()
                }
            }
        })
        // Submit can only be pressed while the protocol box is checked.
        rb_protocol.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                btn_submit.isEnabled = isChecked
            }
        });
        // All of these views share clickListener, which dispatches by view id.
        arrayOf(iv_company_card, iv_hand_card, iv_card_zheng_mian, iv_card_fan_mian, tv_protocol, iv_back, btn_submit).forEach {
            it.setOnClickListener(this.clickListener)
        }
        initRecycler()
    }

    private fun initRecycler()  {

    }

    private fun isEmptyOther(): Boolean {
        return false
    }

    override fun initData() {
    }

    /**
     * Builds the request from the URLs passed in rather than from the items. This lets it run both
     * directly on submit and from uploadCallback with freshly uploaded URLs. With the switch off
     * only companyName is set. With it on, type 1 is used when rb_register_as_lawyer is selected
     * and type 2 otherwise, and type 2 leaves the hand image unset.
     */
    private fun createSubmitInfo(
            companyPic: String?,
            handPic: String?,
            zhengPic: String?,
            fanPic: String?): ReqAuthCompanyInfo {
        val info = ReqAuthCompanyInfo()
        info.companyName = et_company_name.text?.toString()?.trim()
        if (!btn_switch.isToggleOn()) {
            return info
        }
        info.isCheckDetail = 1
        info.businessLicenseImage = companyPic
        if (rb_register_as_lawyer.isSelected) {
            info.type = 1
            val personalInfo = presenter.getAuthPersonalInfoLocal()
            // Images already on the personal certification take precedence over the uploaded ones
            info.idCardImageHandImage = if (TextUtils.isEmpty(personalInfo?.identificationCardImageHand)) handPic else personalInfo?.identificationCardImageHand
            info.legalPersonIdcardImageFont = if (TextUtils.isEmpty(personalInfo?.identificationCardImage)) zhengPic else personalInfo?.identificationCardImage
            info.legalPersonIdcardImageBack = if (TextUtils.isEmpty(personalInfo?.identificationCardImage2)) fanPic else personalInfo?.identificationCardImage2
            return info
        }
        info.type = 2
        info.legalPersonIdcardImageFont = zhengPic
        info.legalPersonIdcardImageBack = fanPic
        return info
    }

    /**
     * Checks that pictures were picked, not that they finished uploading; checkPicMissing covers
     * the uploads afterwards. It stops at the first problem with a toast. For example, with the
     * name filled, the switch on, the licence and front picked, not lawyer and no back picture, it
     * fails on the back image message.
     */
    private fun isFormValid(): Boolean {
        val nameEtText = et_company_name.text?.toString()?.trim()
        if (TextUtils.isEmpty(nameEtText)) {
            ToastUtils.show("请输入公司名称")
            et_company_name.requestFocus()
            return false
        }

        if (btn_switch.isToggleOn()) {
            if (companyPicItem == null) {
                ToastUtils.show("请选择企业营业执照")
                return false
            }
            // With rb_register_as_lawyer selected, each ID picture is required only when the
            // cached personal info has no URL for it. Without it, front and back are always
            // required and the hand picture is not.
            val info = presenter.getAuthPersonalInfoLocal()
            if (rb_register_as_lawyer.isSelected && TextUtils.isEmpty(info?.identificationCardImageHand) && handPicItem == null) {
                ToastUtils.show("请选择手持身份证照片")
                return false
            }
            if (rb_register_as_lawyer.isSelected && TextUtils.isEmpty(info?.identificationCardImage) && zhengPicItem == null) {
                ToastUtils.show("请选择身份证正面照片")
                return false
            } else if (!rb_register_as_lawyer.isSelected && zhengPicItem == null) {
                ToastUtils.show("请选择身份证正面照片")
                return false
            }
            if (rb_register_as_lawyer.isSelected && TextUtils.isEmpty(info?.identificationCardImage2) && fanPicItem == null) {
                ToastUtils.show("请选择身份证反面图片")
                return false
            } else if (!rb_register_as_lawyer.isSelected && fanPicItem == null) {
                ToastUtils.show("请选择身份证反面图片")
                return false
            }
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's RESULT_CODE_ITEMS result is handled; any other result code leaves
        // every slot unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            val images = data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as? ArrayList<ImageItem>
            if (images.isNullOrEmpty()) {
                ToastUtils.show("选择图片出错, 请重试")
                return
            }
            // Only the first returned image is used.
            val image = images[0]
            if (TextUtils.isEmpty(image.path)) {
                ToastUtils.show("选择图片出错, 请重试")
                return
            }
            // A new pick drops any pending submit, so the user must press submit again. Otherwise
            // this pick's upload success could fire the parked submit.
            uploadCallback = null
            // Each branch stores the item, hides the slot's hint text if it has one, previews the
            // local file and starts the upload at once, so uploadUrl is often ready before submit.
            // An unmatched requestCode stores nothing.
            if (requestCode == REQ_COMPANY_PIC) {
                companyPicItem = image
                if (tv_company_card.visibility != View.GONE) {
                    tv_company_card.visibility = View.GONE
                }
                ImageLoader.loadFile(iv_company_card, File(image.path))
                presenter.uploadPic(image, 1048576)
            } else if (requestCode == REQ_ID_HAND) {
                handPicItem = image
                if (tv_hand_card.visibility != View.GONE) {
                    tv_hand_card.visibility = View.GONE
                }
                ImageLoader.loadFile(iv_hand_card, File(image.path))
                presenter.uploadPic(image, 1048576)
            } else if (requestCode == REQ_ID_ZHENG_MIAN) {
                zhengPicItem = image
                ImageLoader.loadFile(iv_card_zheng_mian, File(image.path))
                presenter.uploadPic(image, 1048576)
            } else if (requestCode == REQ_ID_FAN_MIAN) {
                fanPicItem = image
                ImageLoader.loadFile(iv_card_fan_mian, File(image.path))
                presenter.uploadPic(image, 1048576)
            }

        }
    }

    /**
     * Stays silent unless a submit is waiting, since a failed background upload is retried on
     * submit through uploadFailed. The item is compared with the slots in order, and only the
     * first match shows its message.
     */
    override fun uploadError(item: ImageItem?) {
        if (item != null && uploadCallback != null) {
            if (item == companyPicItem) {
                ToastUtils.show("上传企业营业执照出错, 请重试")
                return
            }
            if (item == handPicItem) {
                ToastUtils.show("上传手持身份证正面出错, 请重试")
                return
            }
            if (item == zhengPicItem) {
                ToastUtils.show("上传身份证正面出错, 请重试")
                return
            }
            if (item == fanPicItem) {
                ToastUtils.show("上传身份证反面出错, 请重试")
                return
            }
        }
    }

    /**
     * Runs after each single upload succeeds and rereads every slot's uploadUrl, so the callback
     * fires only once the last needed picture has arrived. For example, with the licence and front
     * done but the back pending, nothing fires until the back upload reports. With no pending
     * submit, the invoke does nothing.
     */
    override fun uploadOncePicSuccess() {
        val companyPic = companyPicItem?.uploadUrl
        val handPic = handPicItem?.uploadUrl
        val zhengPic = zhengPicItem?.uploadUrl
        val fanPic = fanPicItem?.uploadUrl

        val missPic = checkPicMissing(companyPic, zhengPic, fanPic, handPic)

        if (!missPic) {
            uploadCallback?.invoke(companyPic, handPic, zhengPic, fanPic)
        }
    }

    /**
     * Returns false whenever the switch is off. With rb_register_as_lawyer selected, a side counts
     * as present if either the personal info or the item's uploadUrl value is non-empty.
     */
    private fun checkPicMissing(companyPic: String?, zhengPic: String?, fanPic: String?, handPic: String?): Boolean {

        // Reads the same cached personal info as isFormValid and createSubmitInfo, so all three
        // agree on which pictures may come from it.
        if (btn_switch.isToggleOn()) {
            val info = presenter.getAuthPersonalInfoLocal()
            if (rb_register_as_lawyer.isSelected) {
                if (TextUtils.isEmpty(companyPic) ||
                        (TextUtils.isEmpty(info?.identificationCardImage) && TextUtils.isEmpty(zhengPic)) ||
                        (TextUtils.isEmpty(info?.identificationCardImage2) && TextUtils.isEmpty(fanPic)) ||
                        (TextUtils.isEmpty(info?.identificationCardImageHand) && TextUtils.isEmpty(handPic))) {
                    return true
                }
            } else {
                if (TextUtils.isEmpty(companyPic) || TextUtils.isEmpty(zhengPic) || TextUtils.isEmpty(fanPic)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The incoming request is not used. If the activity implements CompanyAuthListener, it
     * receives a new EnterpriseCertification with status 1.
     */
    override fun submitScs(info: ReqAuthCompanyInfo) {
        val submitInfo = EnterpriseCertification()
        submitInfo.status = 1
        (activity as? CompanyAuthContract.CompanyAuthListener)?.onStatusChanged(submitInfo)
    }

    override fun submitFail() {
    }

    /**
     * This callback and onAuthScs both hand control back to the activity to reload the
     * certification status.
     */
    override fun onReviewIng() {
        (activity as? CompanyAuthContract.CompanyAuthListener)?.refreshStatus()
    }

    override fun onAuthScs() {
        (activity as? CompanyAuthContract.CompanyAuthListener)?.refreshStatus()
    }


    /**
     * Ignores taps that FastClickUtils flags as fast, and clears focus from the name field before
     * dispatching on the view id.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        if (FastClickUtils.getInstance().isFastClick()) return@OnClickListener
        et_company_name.clearFocus()
        when (v?.id) {
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
            R.id.iv_card_zheng_mian -> {
                ImagePickerHelper.pickImage(this, 1, true, REQ_ID_ZHENG_MIAN)
            }
            R.id.iv_card_fan_mian -> {
                ImagePickerHelper.pickImage(this, 1, true, REQ_ID_FAN_MIAN)
            }
            R.id.iv_hand_card -> {
                ImagePickerHelper.pickImage(this, 1, true, REQ_ID_HAND)
            }
            R.id.iv_company_card -> {
                ImagePickerHelper.pickImage(this, 1, true, REQ_COMPANY_PIC)
            }
            R.id.btn_submit -> {
                // Validation only ensures pictures were picked. checkPicMissing then decides
                // whether their uploads have finished, which chooses between an immediate submit
                // and the deferred one.
                if (isFormValid()) {
                    val companyPic = companyPicItem?.uploadUrl
                    val handPic = handPicItem?.uploadUrl
                    val zhengPic = zhengPicItem?.uploadUrl
                    val fanPic = fanPicItem?.uploadUrl
                    val missPic = checkPicMissing(companyPic, zhengPic, fanPic, handPic)
                    showLoading("正在加载...")
                    if (!missPic) {
                        presenter.submit(createSubmitInfo(companyPic, handPic, zhengPic, fanPic))
                    } else {
                        // Submit once the remaining pictures are uploaded
                        uploadCallback = { compyPicRemote: String?, handPicRemote: String?, zhengPicRemote: String?, fanPicRemote: String? ->
                            presenter.submit(createSubmitInfo(compyPicRemote, handPicRemote, zhengPicRemote, fanPicRemote))
                        }
                        // Only items whose uploadFailed is true are uploaded again. The hand
                        // picture is considered only when rb_register_as_lawyer is selected,
                        // matching checkPicMissing.
                        if (companyPicItem?.uploadFailed == true) {
                            presenter.uploadPic(companyPicItem!!, 1048576)
                        }
                        if (rb_register_as_lawyer.isSelected) {
                            if (handPicItem?.uploadFailed == true) {
                                presenter.uploadPic(handPicItem!!, 1048576)
                            }
                        }
                        if (zhengPicItem?.uploadFailed == true) {
                            presenter.uploadPic(zhengPicItem!!, 1048576)
                        }
                        if (fanPicItem?.uploadFailed == true) {
                            presenter.uploadPic(fanPicItem!!, 1048576)
                        }
                    }
                }
            }
            R.id.tv_protocol -> {
                // Opens the protocol page in the in-app web view, using AppConfig.WEB_BASE_URL
                // plus a fixed path.
                WebViewActKT.start(mBaseActivity, AppConfig.WEB_BASE_URL + "enterpriseCertificationCredit", "燕千企业认证协议")
            }
            else -> {

            }
        }
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
    }

    /**
     * Shows the hand card slot. For each image the personal info already holds, it loads that URL
     * and disables the slot so it cannot be replaced. A hand slot without one stays pickable and
     * shows the local pick or an empty view. Front and back slots without one are left as they
     * are. Ends by selecting rb_register_as_lawyer.
     */
    override fun getPersonalInfoScs(info: RspAuthPersonalImgInfo?) {
        setGone(false, iv_hand_card)
        if (TextUtils.isEmpty(info?.identificationCardImageHand)) {
            iv_hand_card.isEnabled = true
            val path = handPicItem?.path
            if (TextUtils.isEmpty(path)) {
                setGone(false, tv_hand_card)
                iv_hand_card.setImageDrawable(null)

            } else {
                setGone(true, tv_hand_card)
                ImageLoader.loadFile(iv_hand_card, File(path))
            }
        } else {
            setGone(true, tv_hand_card)
            iv_hand_card.isEnabled = false
            ImageLoader.loadUrl(iv_hand_card, info?.identificationCardImageHand)
        }
        if (!TextUtils.isEmpty(info?.identificationCardImage)) {
            iv_card_zheng_mian.isEnabled = false
            ImageLoader.loadUrl(iv_card_zheng_mian, info?.identificationCardImage)
        }
        if (!TextUtils.isEmpty(info?.identificationCardImage2)) {
            iv_card_fan_mian.isEnabled = false
            ImageLoader.loadUrl(iv_card_fan_mian, info?.identificationCardImage2)
        }
        rb_register_as_lawyer.isSelected = true
    }

    /**
     * Treats having no personal application as empty info: the hand slot is shown and enabled, and
     * rb_register_as_lawyer still becomes selected.
     */
    override fun onNotApply() {
        getPersonalInfoScs(null)
    }

    override fun onDestroyView() {

        super.onDestroyView()

    }
}
