package com.zalletia.hobay.utils;

import java.io.File;

import com.zalletia.hobay.App;

/**
 * Places and addresses the screens share.
 */
public class AppConfig {
    /**
     * Where pictures the user saves (QR cards ...) are written.
     */
    public static final String cachePath = new File(App.getContext().getExternalCacheDir() != null
            ? App.getContext().getExternalCacheDir() : App.getContext().getCacheDir(), "images").getPath();

    /**
     * Where pictures the user keeps (his card ...) are written, among the app's own pictures.
     */
    /**
     * The web host of the kept server, pages appended without a leading slash.
     */
    public static final String H5_BASE_URL = com.zalletia.hobay.module.config.UrlBuilder.buildUrl("");

    /**
     * The partner's guide to earning (创收秘籍).
     */
    public static final String CHEATS_URL = H5_BASE_URL + "partner/cheats";

    /**
     * The agreement a debt note is written under.
     */
    public static final String DEBT_PROTOCOL_URL = H5_BASE_URL + "protocol/debt";

    /**
     * The web host, as the certification agreements name it.
     */
    public static final String WEB_BASE_URL = H5_BASE_URL;
    /** The web pages a share links to (a product: noProductDetail?productId=). */
    public static final String SHARE_BASE_URL = H5_BASE_URL;

    /**
     * The web host, as the auction pages name it.
     */
    public static final String baseUrl = H5_BASE_URL;

    /**
     * The auction's service agreement (竞拍服务协议).
     */
    public static final String AUCTION_AGREEMENT_URL = H5_BASE_URL + "auctionAgreement";

    /**
     * The agreements of family pay and of the gift account.
     */
    public static final String FAMILY_BUY_PROTOCOL_URL = H5_BASE_URL + "protocol/familyBuy";
    public static final String GIFT_PROTOCOL_URL = H5_BASE_URL + "protocol/gift";

    public static final String SAVE_IMAGE_DIR = new File(App.getContext().getExternalFilesDir(null) != null
            ? App.getContext().getExternalFilesDir(null) : App.getContext().getFilesDir(), "Pictures").getPath();
}
