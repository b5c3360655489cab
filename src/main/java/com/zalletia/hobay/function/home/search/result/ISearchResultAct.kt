/*
 * One keyword callback; SearchResultAct answers it by refilling its search field.
 */
package com.zalletia.hobay.function.home.search.result

interface ISearchResultAct {
    fun onErrorRightClick(keyword: String)
}
