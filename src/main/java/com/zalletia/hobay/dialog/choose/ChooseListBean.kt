package com.zalletia.hobay.dialog.choose

/**
 * What ChooseListDialogKT shows above its list.
 */
class ChooseListBean {
    var title: String? = null
}
