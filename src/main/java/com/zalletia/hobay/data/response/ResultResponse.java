package com.zalletia.hobay.data.response;

import com.zalletia.hobay.data.response.qr.SimpleSellerInfo;

import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;

import java.util.List;
import java.util.Map;

/**
 * The "results" object of the answers that name their payload. Most carry it under result (a
 * single item, a list or a page) or page; the others use one of the named keys below.
 */
public class ResultResponse<T> {
    public T result;
    public T page;
    public int maxCount;//可选的最大数量
    public SupermarketBean storage;//商品所在的超市
    public ChargePay chargeForOrders;//订单的服务费
    public MyWallet myPayWay;//我的支付方式
    public SimpleSellerInfo seller;//付款码的收款人
    public Double chargeGive;//充值赠送的金额
    public List<ServiceChargeRatioResp> chargeList;//充值赠送比例
    public WithdrawCashResp balance;//提现余额
    public EmployeeRelationsBean employeerelations;//当前的归属公司
    public List<SimpleHistoryInfo> employeerelationsList;//历史归属公司
    public Map<String, List<StaffManageResp>> EmployeeRelationsBeans;//按分组的员工
    public List<StaffManageResp> myEmployees;//待审核的员工
}
