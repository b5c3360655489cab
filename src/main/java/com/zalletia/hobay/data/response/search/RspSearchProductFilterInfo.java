package com.zalletia.hobay.data.response.search;

import java.util.List;

/**
 * What a search's results span, for its filter: their third-level categories, cities and
 * provinces, and the search's help text.
 */
public class RspSearchProductFilterInfo {
    public List<String> categorys;
    public List<String> citys;
    public List<String> provinces;
    public String searchHelp;
}
