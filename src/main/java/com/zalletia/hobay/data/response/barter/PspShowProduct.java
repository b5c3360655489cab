package com.zalletia.hobay.data.response.barter;

import java.util.List;

/**
 * A member of a barter group and his goods, as the display area's goods tab shows them. vip: the
 * looker is a member; boss: the looker leads the group; gameover: the group is over. isOpen is the
 * row's state on the screen (all goods shown).
 */
public class PspShowProduct {
    private long userId;
    private String userLogo;
    private String userName;
    private String companyName;
    private boolean vip;
    private boolean boss;
    private boolean gameover;
    private List<ProductListBean> productList;
    public transient boolean isOpen;

    public long getUserId() {
        return userId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isBoss() {
        return boss;
    }

    public boolean isGameover() {
        return gameover;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ProductListBean {
        private long id;
        private String title;
        private String imageUrl;
        private double price;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getPrice() {
            return price;
        }
    }
}
