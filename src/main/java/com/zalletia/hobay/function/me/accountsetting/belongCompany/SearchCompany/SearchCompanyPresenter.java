/*
 * Searches companies page by page and sends join requests, reporting through the search view.
 * keyword, page and loadingMore are shared across calls. searchCompany resets to page 1 in replace
 * mode, and loadMore advances the page and switches to append mode until the next search. Each
 * page request runs on an IO thread, is observed on the main thread, and has its subscription
 * handed to BasePresenter.request. A failed next-page request steps page back, so a retry asks for
 * the same page.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchCompanyPresenter extends BasePresenter<SearchCompanyContract.View2> implements SearchCompanyContract.Presenter {
    private static final String ALREADY_MEMBER_CODE = "US_102150";
    private String keyword;
    private boolean loadingMore;
    /**
     * One-based page number; every request asks for 10 rows.
     */
    private int page = 1;

    @Override
    public void searchCompany(String keyword) {
        view.showLoading(App.getContext().getString(R.string.please_wait));

        loadingMore = false;
        this.page = 1;
        this.keyword = keyword;

        requestPage();
    }


    /**
     * Reads the current keyword and page, so callers set them before calling.
     */
    private void requestPage() {
        super.request(
                super.getApi().queryCompanyPage(keyword, page, 10)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSearchResponse, this::onSearchError)
        );
    }

    private void onSearchResponse(BaseBean<ResultResponse<RspSearchInfo<ReqCompanyInfo>>> body) throws Exception {
        view.hideLoading();

        if (body != null) {
            if ("success".equals(body.state)) {
                if (body.results != null && body.results.page != null) {
                    List<ReqCompanyInfo> results = body.results.page.result;

                    // loadingMore decides between appending and replacing. Fewer than 10 rows, for
                    // example 4, also ends paging.
                    if (loadingMore) {
                        view.appendSearchResults(results);
                    } else {
                        view.showSearchResults(results);
                    }

                    if (results.size() < 10) {
                        view.showLoadMoreEnd();
                    }
                } else {
                    // A success without a page means an empty first search, or the end of paging
                    // in append mode.
                    if (!loadingMore) {
                        view.showSearchResults(null);
                    } else {
                        view.showLoadMoreEnd();
                    }
                }
            } else {
                // On a non-success state in append mode, the page is rolled back (for example from
                // 3 to 2) and the footer is marked failed. The message is toasted in either mode.
                if (loadingMore) {
                    page = page - 1;
                    view.showLoadMoreError(body.message);
                }

                ToastUtils.show(body.message);
            }
        } else {
            if (loadingMore) {
                page = page - 1;
            }

            view.showMessage(App.getContext().getString(R.string.data_error));
        }
    }

    private void onSearchError(Throwable throwable) throws Exception {
        view.hideLoading();

        if (loadingMore) {
            page = page - 1;
            view.showLoadMoreError(throwable.getMessage());
        }

        // The toast tells a missing network apart from other failures.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_error);
        } else {
            ToastUtils.show(R.string.link_error);
        }
    }

    @Override
    public void loadMore() {
        // Once set, loadingMore stays true until searchCompany resets it.
        if (!loadingMore) {
            loadingMore = true;
        }

        page++;

        requestPage();
    }


    @Override
    public void joinCompany(long companyId, String companyName) {
        // Success opens the reviewing screen with companyName, and message errors go to showInfo.
        // The code handler acts only on ALREADY_MEMBER_CODE, with a fixed toast and a finish with
        // result; any other code gets no action here.
        super.request(
                super.getApi().joinCompany(companyId),
                () -> showReviewing(companyName),
                this::showInfo,
                this::onJoinCodeError,
                "正在加载"
        );
    }

    private void showReviewing(String companyName) {
        view.showReviewing(companyName);
    }

    private void showInfo(String msg) {
        view.showInfo(msg);
    }

    private void onJoinCodeError(String code, String msg) {
        if (TextUtils.equals(code, ALREADY_MEMBER_CODE)) {
            ToastUtils.show("您已是在职员工，不可重复发送申请");
            view.finishWithResult();
        }
    }
}
