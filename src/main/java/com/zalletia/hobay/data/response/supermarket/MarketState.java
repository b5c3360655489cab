/*
 * Holds a market's trading stage and open state as strings and turns them into codes, display
 * text, a drawable and membership flags. getTimeType maps storageNode to 1, 2, 3 or 0, and getTime
 * and isOver build on that code. The membership checks read storageType and memberStatus together.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.text.TextUtils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DateUtils;

public class MarketState {
    public String storageNode;
    public String startTime;
    public String endTime;

    public Long startTimeStamp;
    public Long endTimeStamp;
    public int storageType;
    public int memberStatus;
    public String openStatus;

    public boolean isOpen() {
        return TextUtils.equals("OPEN", openStatus);
    }

    public boolean isOver() {
        return getTimeType() == 3;
    }

    /**
     * Stage 1 formats startTimeStamp and stage 2 formats endTimeStamp, each with a fixed suffix;
     * stage 3 gives a fixed ended text. A null timestamp or stage 0 gives "".
     */
    public String getTime() {
        int type = getTimeType();
        String timeStr = "";
        switch (type) {
            case 1:
                if (startTimeStamp != null) {
                    timeStr = String.format("%s 开始交易", DateUtils.formatDate(startTimeStamp, "yyyy年MM月dd日 HH:mm:ss"));
                }
                break;
            case 2:
                if (endTimeStamp != null) {
                    timeStr = String.format("%s 结束交易", DateUtils.formatDate(endTimeStamp, "yyyy年MM月dd日 HH:mm:ss"));
                }
                break;
            case 3:
                timeStr = "已结束";
                break;
        }
        return timeStr;
    }

    /**
     * Exact, case-sensitive matches only; a null or unknown storageNode gives 0.
     */
    public int getTimeType() {
        if (TextUtils.equals("BEFORESTART", storageNode)) {
            return 1;
        } else if (TextUtils.equals("PROCESSING", storageNode)) {
            return 2;
        } else if (TextUtils.equals("OVER", storageNode)) {
            return 3;
        }
        return 0;
    }

    /**
     * Returns 0, meaning no drawable, when openStatus is neither "OPEN" nor "CLOSE".
     */
    public int getOpenStatusDrawable() {
        if (isOpen()) {
            return R.drawable.ic_market_open;
        } else if (TextUtils.equals("CLOSE", openStatus)) {
            return R.drawable.ic_market_close;
        }
        return 0;
    }

    /**
     * Invitation and membership both need storageType 2, and they differ only by memberStatus: 4
     * here, 1 in isMember.
     */
    public boolean isInvite() {
        return storageType == 2 && memberStatus == 4;
    }

    public boolean isMember() {
        return storageType == 2 && memberStatus == 1;
    }

    /**
     * True for storageType 1 whatever memberStatus is; for type 2 only a member belongs.
     */
    public boolean isBelong() {
        return storageType == 1 || isMember();
    }
}
