package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ErrorNetBean;
import com.zalletia.hobay.module.api.ApiClient;
import com.zalletia.hobay.module.api.ApiService;
import com.zalletia.hobay.module.api.HobayApi2;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs the screens' requests: calls the backend off the main thread, unwraps the BaseBean envelope
 * (state "success" is success, its results go to the success callback) and reports failures, the server's
 * message first.
 */
public class BasePresenter<T extends BaseView> {
    public static final String STATE_SUCCESS = "success";

    protected T mView;
    /**
     * The screen under the name the Java presenters use; always the same as mView.
     */
    protected T view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    public BasePresenter(T view) {
        this.mView = view;
        this.view = view;
    }

    public void attachView(T view) {
        this.mView = view;
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        mView = null;
        view = null;
        onDestroy();
    }

    /**
     * Runs when the screen lets the presenter go; the place to release what it holds.
     */
    public void onDestroy() {
    }

    /**
     * The screen, as the Kotlin presenters name it.
     */
    public T getView() {
        return mView;
    }

    public T getMvpView() {
        return mView;
    }

    public ApiService getApiService() {
        return ApiClient.api();
    }

    public ApiService getApi() {
        return ApiClient.api();
    }

    public HobayApi2 getHobayApi() {
        return ApiClient.api2();
    }

    public HobayApi2 getThirdNetApiService() {
        return ApiClient.api2();
    }

    public ApiService api() {
        return ApiClient.api();
    }

    public ApiService getService() {
        return ApiClient.api();
    }

    public HobayApi2 getSecondApiService() {
        return ApiClient.api2();
    }

    public HobayApi2 creditApiService() {
        return ApiClient.api2();
    }

    public HobayApi2 getVoucherApi() {
        return ApiClient.api2();
    }

    public ApiService getOrderApi() {
        return ApiClient.api();
    }

    public ApiService orderApi() {
        return ApiClient.api();
    }

    /**
     * The chat's red packets and transfers.
     */
    public HobayApi2 getChatApi() {
        return ApiClient.api2();
    }

    public HobayApi2 transferApi() {
        return ApiClient.api2();
    }

    public HobayApi2 getModel() {
        return ApiClient.api2();
    }

    /**
     * The GraphQL queries (graphql), whose answers are the data itself rather than a BaseBean.
     */
    public HobayApi2 getGraphQlService() {
        return ApiClient.api2();
    }

    /**
     * Drops the requests still running, so their answers reach no one.
     */
    public void clearRequests() {
        disposables.clear();
    }

    /**
     * Shows the loading view of the screen, if one is attached.
     */
    public void showLoading() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Ends the requests still running, before the screen loads everything again.
     */
    public void prepare() {
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    /**
     * Work of the screen's own off the main thread, its outcome on the main thread (the chat's).
     */
    public <D> void addDisposable(Flowable<D> observable, Consumer<D> onNext, Consumer<Throwable> onError) {
        addSubscribe(observable, onNext, onError);
    }

    public <D> void addDisposable(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                                  boolean showLoading) {
        request(observable, success, error, showLoading);
    }

    /**
     * A request whose callback takes the payload as an Object.
     */
    @SuppressWarnings("unchecked")
    public void addSubscription(Flowable<? extends BaseBean<?>> observable, SuccessCallback2<Object> success,
                                boolean showLoading) {
        request((Flowable<BaseBean<Object>>) (Flowable<?>) observable, success, null, showLoading);
    }

    public <D> void addSubscription(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                                    boolean showLoading) {
        request(observable, success, error, showLoading);
    }

    /**
     * Work of the screen's own (a file to save, a picture to make) off the main thread.
     */
    public <D> void addSubscription(Observable<D> observable, Consumer<D> onNext, Consumer<Throwable> onError) {
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /**
     * Work of the screen's own off the main thread; a failure is only logged.
     */
    protected <D> void addSubscribe(Flowable<D> observable, Consumer<D> onNext) {
        addSubscribe(observable, onNext, Throwable::printStackTrace);
    }

    protected <D> void addSubscribe(Flowable<D> observable, Consumer<D> onNext, Consumer<Throwable> onError) {
        rxSchedulers(observable, onNext, onError);
    }

    /**
     * Every request runs through here: off the main thread, its outcome on the main thread. A
     * presenter may keep one request's subscription of its own (to end it before the next search).
     */
    protected <D> void rxSchedulers(Flowable<D> observable, Consumer<D> onNext, Consumer<Throwable> onError) {
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /**
     * Keeps a subscription the caller made, to end it with the screen.
     */
    public void subscribe(Disposable disposable) {
        addSubscription(disposable);
    }

    public <D> void subscribe(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, boolean showLoading) {
        request(observable, success, null, showLoading);
    }

    public <D> void subscribe(Observable<D> observable, Consumer<D> onNext, Consumer<Throwable> onError) {
        addSubscription(observable, onNext, onError);
    }

    /**
     * Work of the screen's own; a failure is only logged.
     */
    public <D> void subscribe(Observable<D> observable, Consumer<D> onNext) {
        addSubscription(observable, onNext, Throwable::printStackTrace);
    }

    public <D> void subscribe(Flowable<D> observable, Consumer<D> onNext, Consumer<Throwable> onError) {
        addSubscribe(observable, onNext, onError);
    }

    public <D> void subscribe(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error) {
        request(observable, success, error, true);
    }

    /**
     * For answers without a payload: success hears only that the request went through.
     */
    @SuppressWarnings("unchecked")
    public void subscribe(Flowable<? extends BaseBean> observable, SuccessCallback success, ErrorCallback error,
                          boolean showLoading) {
        ApiRequest<Object> request = new ApiRequest<>(null, showLoading);
        request.successNoDataCallback = success;
        request.errorCallback = error;
        request((Flowable<BaseBean<Object>>) observable, request);
    }

    public <D> void subscribe(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                              boolean showLoading) {
        request(observable, success, error, showLoading);
    }

    /**
     * With the other states (a coupon sold out ...) told apart, behind a loading view with the text.
     */
    public <D> void subscribe(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                              OnOtherStateCallBack stateCallback, String loadingText) {
        ApiRequest<D> request = new ApiRequest<>(success, true);
        request.errorCallback = error;
        request.stateCallback = stateCallback;
        if (mView != null && !TextUtils.isEmpty(loadingText)) {
            mView.showLoading(loadingText);
            request.showLoading = false;
        }
        request(observable, request);
    }

    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                            OnOtherStateCallBack stateCallback, String loadingText) {
        subscribe(observable, success, error, stateCallback, loadingText);
    }

    public <D> void subscribe(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                              boolean showLoading, boolean showError, String loadingText) {
        request(observable, success, error, showLoading, showError, loadingText);
    }

    public void subscribe(Flowable<? extends BaseBean> observable, SuccessCallback success, boolean showLoading) {
        subscribe(observable, success, null, showLoading);
    }

    /**
     * For answers without a payload: success hears only that the request went through.
     */
    public void request(Flowable<? extends BaseBean> observable, SuccessCallback success, boolean showLoading) {
        subscribe(observable, success, null, showLoading);
    }

    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success) {
        request(observable, success, null, true);
    }

    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error) {
        request(observable, success, error, true);
    }

    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, boolean showLoading) {
        request(observable, success, null, showLoading);
    }

    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                            boolean showLoading) {
        request(observable, success, error, showLoading, true, null);
    }

    /**
     * @param loadingText the text of the loading view; null or empty shows the default one
     */
    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                            boolean showLoading, boolean showError, String loadingText) {
        ApiRequest<D> request = new ApiRequest<>(success, showLoading);
        request.showError = showError;
        request.errorCallback = error;
        if (showLoading && mView != null && !TextUtils.isEmpty(loadingText)) {
            mView.showLoading(loadingText);
            request.showLoading = false;
        }
        request(observable, request);
    }

    /**
     * A request with every option: the other states to stateCallback, a failure shown or not,
     * behind a loading view (with the text, when one is given) or not.
     */
    public <D> void request(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                            OnOtherStateCallBack stateCallback, boolean showError, boolean showLoading, String loadingText) {
        ApiRequest<D> request = new ApiRequest<>(success, error, showLoading, stateCallback);
        request.showError = showError;
        if (showLoading && mView != null && !TextUtils.isEmpty(loadingText)) {
            mView.showLoading(loadingText);
            request.showLoading = false;
        }
        request(observable, request);
    }

    /**
     * A request whose answer the callback takes as it comes (RxPresenter.OnSuccessCallBack).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <D> void request(Flowable<BaseBean<D>> observable, RxPresenter.OnSuccessCallBack success, boolean showLoading) {
        request((Flowable) observable, (SuccessCallback2) success, showLoading);
    }

    /**
     * An action whose answer the caller does not read, with the failure's message to error.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(Flowable<BaseBean> observable, SuccessCallback success, ErrorCallback error,
                        boolean showLoading) {
        ApiRequest request = new ApiRequest<>(null, showLoading);
        request.successNoDataCallback = success;
        request.errorCallback = error;
        request((Flowable) observable, request);
    }

    /**
     * Keeps a subscription the caller made, to end it with the screen.
     */
    public void request(Disposable disposable) {
        addSubscription(disposable);
    }

    /**
     * A request whose answer carries no results the caller reads: success only runs the callback.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestAction(Flowable<? extends BaseBean> observable, SuccessCallback success, boolean showLoading) {
        ApiRequest request = new ApiRequest<>(null, showLoading);
        request.successNoDataCallback = success;
        request((Flowable) observable, request);
    }

    /**
     * A request whose answer has no data: success is told, or error with the failure's message.
     */
    public void requestNoData(Flowable<? extends BaseBean> observable, SuccessCallback success, ErrorCallback error,
                              boolean showLoading) {
        ApiRequest request = new ApiRequest<>(null, showLoading);
        request.successNoDataCallback = success;
        request.errorCallback = error;
        request((Flowable) observable, request);
    }

    public void requestWithoutData(Flowable<? extends BaseBean> observable, SuccessCallback success, boolean showLoading) {
        requestAction(observable, success, showLoading);
    }

    public void requestWithoutResult(Flowable<? extends BaseBean> observable, SuccessCallback success, boolean showLoading) {
        requestAction(observable, success, showLoading);
    }

    /**
     * An action whose answer the caller does not read, with the failure's message to error.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestWithoutResult(Flowable<? extends BaseBean> observable, SuccessCallback success, ErrorCallback error,
                                     boolean showLoading) {
        request((Flowable) observable, success, error, showLoading);
    }

    public <D> void execute(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, boolean showLoading) {
        request(observable, success, showLoading);
    }

    /**
     * Without a loading view: the caller hears of the failure itself (the home feed's noProgress).
     */
    public <D> void execute(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error) {
        request(observable, success, error, false);
    }

    public <D> void execute(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                            boolean showLoading) {
        request(observable, success, error, showLoading);
    }

    public void execute(Flowable<? extends BaseBean> observable, SuccessCallback success, boolean showLoading) {
        requestAction(observable, success, showLoading);
    }

    /**
     * For answers without a payload, with the other states (a wrong pay password ...) told apart,
     * behind a loading view with the text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(Flowable<? extends BaseBean> observable, SuccessCallback success, ErrorCallback error,
                        OnOtherStateCallBack stateCallback, String loadingText) {
        ApiRequest request = new ApiRequest<>(null, true);
        request.successNoDataCallback = success;
        request.errorCallback = error;
        request.stateCallback = stateCallback;
        if (mView != null && !TextUtils.isEmpty(loadingText)) {
            mView.showLoading(loadingText);
            request.showLoading = false;
        }
        request((Flowable) observable, request);
    }

    public <D> void execute(Flowable<BaseBean<D>> observable, SuccessCallback2<D> success, ErrorCallback error,
                            boolean showLoading, boolean showError, String loadingText) {
        request(observable, success, error, showLoading, showError, loadingText);
    }

    public <D> void execute(Flowable<BaseBean<D>> observable, ApiRequest<D> request) {
        request(observable, request);
    }

    public <D> void request(Flowable<BaseBean<D>> observable, ApiRequest<D> request) {
        if (request.showLoading && mView != null) {
            mView.showLoading();
        }
        addSubscribe(observable, bean -> {
            finishRequest(request);
            if (bean != null && STATE_SUCCESS.equals(bean.getState())) {
                if (request.callback != null) {
                    request.callback.onSuccess(bean.getResults());
                }
                if (request.successNoDataCallback != null) {
                    request.successNoDataCallback.onSuccess();
                }
            } else if (bean != null && request.stateCallback != null) {
                request.stateCallback.onOtherState(bean.getState(), bean.getMessage());
            } else {
                fail(request, bean == null ? null : bean.getMessage());
            }
        }, throwable -> {
            finishRequest(request);
            fail(request, errorMessage(throwable));
        });
    }

    protected void finishRequest(ApiRequest<?> request) {
        // Also the loading view a request with a loading text showed itself (showLoading false then).
        // It is the host screen's: a page's own hideLoading may mean more (the special-price page
        // shows its empty layout by it).
        if (mView != null && mView.getBaseActivity() != null) {
            mView.getBaseActivity().hideLoading();
            mView.getBaseActivity().hideLoadingDialog();
        }
    }

    private void fail(ApiRequest<?> request, String message) {
        if (request.showError && !TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
        if (request.errorCallback != null) {
            // Never null: the Kotlin screens take the message as a non-null String.
            request.errorCallback.onError(message == null ? "" : message);
        }
    }

    /**
     * The server reports a refused request as HTTP 510 with an ErrorNetBean body; a message it
     * marks hidden, and any other failure, gives no text.
     */
    private static String errorMessage(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 510) {
            try {
                String body = ((HttpException) throwable).response().errorBody().string();
                ErrorNetBean error = new Gson().fromJson(body, ErrorNetBean.class);
                if (error != null && !error.hideMsg) {
                    return error.message;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public interface SuccessCallback2<T> extends ApiCallback.SuccessCallback2<T> {
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface ErrorCallback {
        void onError(String msg);
    }

    /**
     * Hears of an answer whose state is neither success nor failure to the caller, e.g. a step still to take.
     */
    public interface OnOtherStateCallBack {
        void onOtherState(String state, String message);
    }

    public interface StateCallback extends OnOtherStateCallBack {
    }
}
