package com.zalletia.hobay.data.response.commentary;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

/**
 * One evaluation of a bought product.
 */
public class CommentaryListRes {
    public long id;
    public long productId;
    public String productTitle;
    public String content;
    public int score;
    public Long createTime;
    public String headPortrait;
    public String nickname;
    public String productSku;
    public String description;
    public List<ProductImagesBean> evaluationImages;

    /**
     * The reviewer's name, or a stand-in name when the review gives none.
     */
    public String getFixedNickName() {
        return TextUtils.isEmpty(nickname) ? "匿名用户" : nickname;
    }
}
