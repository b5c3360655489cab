/*
 * Holds the display and state settings for one configurable tab: the app name, whether a title or
 * an icon is shown, an IP address entry, a default value, and per-tab title, drawable and
 * color-state arrays. All fields are public and mutable, and the accessors only mirror the boolean
 * flags. Field initializers run at construction.
 */
package com.zalletia.hobay.config;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.IPAddressBean;

public class AppConfig {
    /**
     * Read from string resources when the object is built, so App.getContext() must already return
     * a usable context before any instance is created.
     */
    public String appName = App.getContext().getString(R.string.APP_NAME);//应用的名称
    /**
     * Title shown by default; showIcon starts false, so a new instance shows only the title until
     * changed.
     */
    public boolean showTitle = true;//title和icon显示哪个，默认显示title
    public boolean showIcon;//icon
    //ip切换需要的ip点
    public IPAddressBean ipAddress;//ip切换的ip地址
    /**
     * Copied from ConfigOption.DEFAULT once, at construction; later changes to the enum value are
     * not seen here.
     */
    public String defaultValue = ConfigOption.DEFAULT.getValue();
    //开关
    public boolean enabled;
    public int index;//工具tab的位置
    public ConfigHelper helper;
    public String[] titles;//titles
    public Drawable[] drawables;//drawables
    public ColorStateList[] colorStates;//selected/ not selected
    /**
     * New tabs start visible and unselected.
     */
    public boolean visible = true;//该tab在工具中的可见性
    public boolean selected;//是否被选中了

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
