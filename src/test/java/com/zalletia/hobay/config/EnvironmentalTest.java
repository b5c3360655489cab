/*
 * Checks the Environmental singleton under the tph configuration: the tab titles and icons, the
 * app icon and default name, the swapping of names in text, and the lookup of drawables that
 * prefers a _tph variant. For example, "焕商伙伴招募" becomes "檀商伙伴招募", while an empty string stays
 * empty.
 */
package com.zalletia.hobay.config;

import static org.junit.Assert.assertEquals;

import com.zalletia.hobay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentalTest {
    @Test
    public void theTphFlavourIsApplied() {
        AppConfig bean = Environmental.INSTANCE.getBean();
        assertEquals(5, bean.titles.length);
        assertEquals("消息", bean.titles[2]);
        assertEquals(5, bean.drawables.length);
        assertEquals(R.mipmap.ic_launcher_tph, Environmental.INSTANCE.getAppIcon());
        assertEquals("檀商", bean.defaultValue);
    }

    @Test
    public void namesAreReplacedOnlyWhenTheConfiguredOneDiffers() {
        assertEquals("檀商伙伴招募", Environmental.INSTANCE.resetPartnerName("焕商伙伴招募"));
        assertEquals("", Environmental.INSTANCE.resetPartnerName(""));
        // the app's name is the default one, so its text stays as it is
        assertEquals("欢迎使用焕呗", Environmental.INSTANCE.resetAppName("欢迎使用焕呗"));
    }

    @Test
    public void drawablesPreferTheTphVariant() {
        assertEquals(R.drawable.ic_home_tph, Environmental.INSTANCE.getDrawResource("ic_home"));
        // A drawable without a _tph variant resolves to itself, and an unknown name or null gives
        // 0.
        assertEquals(R.drawable.gif_loading, Environmental.INSTANCE.getDrawResource("gif_loading"));
        assertEquals(0, Environmental.INSTANCE.getDrawResource("no_such_drawable"));
        assertEquals(0, Environmental.INSTANCE.getDrawResource(null));
    }
}
