/*
 * A supermarket record with location, banner, owner and counts. It extends MarketState for stage
 * and membership and implements ItemTitle so it can appear in choice dialogs. getId picks
 * storageId when it is positive and otherwise falls back to id, and isMarket builds on that
 * choice. timeStoarge writes the stage text into a TextView with the date part coloured per stage
 * through getColorTime.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.dialog.choose.ItemTitle;
import com.zalletia.hobay.utils.AddressUtils;

import java.util.List;

public class SupermarketBean extends MarketState implements ItemTitle {
    public String address;
    public String bannerImageUrl;
    public String bannerLinkUrl;//轮播图链接
    public int bannerType;
    public String cityCode;
    public String cityName;
    public String coverImageUrl;
    public long createTime;
    public String description;
    public int groudingStatus;
    public long id;
    public String title;
    public double lat;
    public double lon;
    public int memberNum;
    public String notice;
    public int opUserId;
    public int productNum;
    public String provinceCode;
    public String provinceName;
    public String reason;
    public int recommend;
    public int signNum;
    public long storageId;
    public int status;
    public int type;
    public long updateTime;
    public long userId;
    public String areaCode;
    public String areaName;
    public String headPortrait;
    public int homePageRecommend;
    public String nickname;
    public String companyName;
    public String phone;
    public int isOwner;
    public List<ProductImagesBean> image;

    /**
     * Gives "" for a count of zero or less, so no number is shown.
     */
    public String getSign() {
        return signNum <= 0 ? "" : String.valueOf(signNum);
    }

    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : "(" + companyName + ")";
    }

    /**
     * e.g. storageId 7 gives 7, while storageId 0 with id 12 gives 12.
     */
    public long getId() {
        return storageId > 0 ? storageId : id;
    }

    /**
     * Province, city, area and street are passed to AddressUtils in that order.
     */
    public String getAddress() {
        return AddressUtils.joinAddress(new String[]{provinceName, cityName, areaName, address});
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Compares the raw id field, not getId, so two beans that share a storageId but have different
     * id values are not the same choice.
     */
    @Override
    public boolean isSelect(ItemTitle itemTitle) {
        return itemTitle instanceof SupermarketBean && ((SupermarketBean) itemTitle).id == id;
    }

    /**
     * True for any resolved id of 0 or more; only a negative result counts as not a market.
     */
    public boolean isMarket() {
        return getId() > -1;
    }

    /**
     * Stage 1 colours the date in #4A90E2 and stage 2 in #FF7334. Stage 3 also sets the whole
     * view's text colour to #666666, which stays on the view until something else changes it.
     * Stage 0 leaves the view's text untouched.
     */
    public void timeStoarge(TextView tvTname) {
        switch (super.getTimeType()) {
            case 1:
                tvTname.setText(getColorTime("#4A90E2"));
                break;
            case 2:
                tvTname.setText(getColorTime("#FF7334"));
                break;
            case 3:
                tvTname.setText(getColorTime("#666666"));
                tvTname.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

    /**
     * Colours all but the last four characters, so the stage suffix keeps the view's own colour;
     * e.g. a 20-character text is coloured from 0 to 16. Text of four characters or fewer, such as
     * the ended text, comes back plain.
     */
    public CharSequence getColorTime(int color) {
        String timeStr = super.getTime();
        if (!TextUtils.isEmpty(timeStr) && timeStr.length() > 4) {
            SpannableStringBuilder builder = new SpannableStringBuilder(timeStr);
            builder.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    timeStr.length() - 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return builder;
        }
        return timeStr;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public CharSequence getColorTime(String color) {
        return getColorTime(Color.parseColor(color));
    }
}
