package com.zalletia.hobay.base.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.data.request.login.ReqLoginInfo;
import com.zalletia.hobay.flutter.LoginResponseSaver;
import com.zalletia.hobay.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The API client reaches the backend that the server switch names; a login is kept, a refused
 * one is reported with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private final AppDriver driver = new AppDriver();
    /**
     * A presenter with no view attached is enough to issue requests through getApi().
     */
    private final BasePresenter<?> presenter = new BasePresenter<>();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aSeededUserLogsInAndTheTokenIsKept() {
        List<String> errors = new ArrayList<>();
        presenter.request(presenter.getApi().login(new ReqLoginInfo("13800000000", "123456")),
                LoginResponseSaver.INSTANCE, errors::add, false);
        // settle() lets the request and its callbacks finish before the checks below.
        driver.settle();

        assertTrue(errors.isEmpty());
        assertTrue(UserManager.getInstance().isLogin());
        JsonObject session = driver.server.state().getAsJsonArray("sessions").get(0).getAsJsonObject();
        assertEquals(session.get("token").getAsString(), UserManager.getInstance().getToken());
        assertEquals("13800000000", UserManager.getInstance().getPhone());
    }

    @Test
    public void aWrongPasswordIsReportedAndNothingIsKept() {
        List<String> errors = new ArrayList<>();
        presenter.request(presenter.getApi().login(new ReqLoginInfo("13800000000", "654321")),
                LoginResponseSaver.INSTANCE, errors::add, false);
        driver.settle();

        assertEquals(1, errors.size());
        // The server's reason reaches the callback unchanged, and the same text is shown as a
        // toast.
        assertEquals("账号或密码错误", errors.get(0));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
