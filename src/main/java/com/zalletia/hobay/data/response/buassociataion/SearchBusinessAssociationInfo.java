/*
 * Holds the associations a search found, nested as page, then result, then one entry per
 * association. Each entry carries the association's id, name, introduction and logo.
 */
package com.zalletia.hobay.data.response.buassociataion;

import java.util.List;

public class SearchBusinessAssociationInfo {
    public Info page;

    public static class Info {
        public List<InfoChild> result;

        /**
         * One association found.
         */
        public static class InfoChild {
            public long id;
            public String name;
            public String introduce;
            public String logo;
        }
    }
}
