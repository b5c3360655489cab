package com.zalletia.hobay.data.request.complaints;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

/**
 * A complaint about goods: who complains about what, why, and how far it is handled (status 1
 * handled).
 */
public class ComplaintsReq {
    public long id;
    public long productId;
    public String productTitle;
    public String productImage;
    public double productPrice;
    public String productType;
    public long receiveId;
    public String reason;
    /**
     * One-based index into ComplaintsProductFragment.REASONS.
     */
    public int reasonId;
    public String description;
    public List<ProductImagesBean> productComplainImages;
    public String complainUserName;
    public String complainUserHeadPortrait;
    public int status;
    public Long createTime;
}
