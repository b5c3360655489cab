/*
 * Walks the credit tab and the certification screens it opens as user 10001, and checks each
 * submission by reading the users, credits and assets records in driver.server. click() lets 600
 * ms pass before each tap. shown() scrolls the tab's list until a task's text appears, and task()
 * taps that task's btn_process button, or its row when the button is hidden. A picked picture
 * takes two hops: pickPicture() answers the picker page with a file, then handBackResult()
 * forwards the picker's own result to the screen that opened it. After every test FaceVerifySdk's
 * outcome is set back to true.
 */
package com.zalletia.hobay.function.credit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct;
import com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct;
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct;
import com.zalletia.hobay.function.main.HomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import rpsdk.FaceVerifySdk;

/**
 * The credit tab and the certifications it leads to, as the seeded user reaches them from the
 * home screen, against the stand-in server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    /**
     * A fresh folder per test for the pictures; JUnit deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        // Putting the face check's outcome back to success keeps a changed outcome from carrying
        // into a later test.
        FaceVerifySdk.setOutcome(true);
        driver.stop();
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject user() {
        return driver.server.find("users", "id", "10001");
    }

    /** The user has no certified company and is no one's employee. */
    private void noCompany() {
        // companyStatus 0 and every employee relation set to -1, so the company task opens the
        // form without asking to end a relation.
        user().addProperty("companyStatus", 0);
        for (JsonElement relation : driver.server.state().getAsJsonArray("employeeRelations")) {
            relation.getAsJsonObject().addProperty("status", -1);
        }
    }

    private JsonObject credits() {
        // The user's credit record, holding the personal, company, other and verify parts the
        // tests read and, once applied for, fastCredit.
        return driver.server.find("credits", "userId", "10001");
    }

    private JsonObject personal() {
        return credits().getAsJsonObject("personal");
    }

    /** Logged in, the credit tab of the home screen. */
    private void creditTab() {
        // launchHome must land on HomeActivity before the tab is tapped.
        driver.login();
        assertTrue(driver.launchHome() instanceof HomeActivity);
        click("rb_credit_good");
    }

    /** Opens the credit task that this text describes: its button, or the row of a finished one. */
    private void task(String description) {
        // The text's parent is the task row. An unfinished task shows btn_process; a finished one
        // hides it, and its row is tapped instead.
        View row = (View) shown(description).getParent();
        View button = row.findViewById(R.id.btn_process);
        driver.tap(button.isShown() ? button : row);
    }

    /** The view with this text on the credit tab, its list scrolled down to it. */
    private View shown(String text) {
        // Up to six lookups with five scrolls of the list in between; the sixth failure's
        // AssertionError is rethrown.
        for (int swipe = 0; ; swipe++) {
            try {
                return driver.viewWithText(text, 1);
            } catch (AssertionError e) {
                if (swipe == 5) {
                    throw e;
                }
                driver.scroll("recycler", "down");
            }
        }
    }

    /** Logged in, the personal certification as the credit tab's personal task opens it. */
    private void personalCertification() {
        creditTab();
        task("完成个人认证");
        assertTrue(driver.current() instanceof AuthPersonAct);
    }

    /** A tap a moment after the one before, as a user's taps come (the fast-click guards go by the clock). */
    private void click(String id) {
        driver.pass(600);
        driver.click(id);
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * In the picture picker the screen opened, the user picks a picture file: the system picker
     * answers with it, and the picker's answer goes back to the screen.
     */
    private void pickPicture() throws Exception {
        // A name unique per call lets one test pick several pictures; ImageIO writes a real 16×16
        // PNG.
        File file = folder.newFile("picture" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        // The current screen is the picker page that the previous click opened.
        Activity picker = driver.current();
        Intent system = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // The request intent must equal the one the picker started for a result, by action, type
        // and category, since Robolectric finds the request code by it. The answer carries the
        // file's Uri.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        driver.settle();
        // By now the picker has closed itself, so driver.current() is the screen that opened it,
        // and that screen receives the picker's result.
        handBackResult(picker);
    }

    /** What a closed screen set as its result reaches the screen that opened it, as the host hands it on. */
    private void handBackResult(Activity closed) {
        ShadowActivity shadow = shadowOf(closed);
        // closed.getIntent() is the intent the opener started it with, which Robolectric uses to
        // match the request.
        shadowOf(driver.current()).receiveResult(closed.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        driver.settle();
    }

    /** The back key on a page opened for a result. */
    private void backWithResult() {
        // The page is captured before back, since afterwards the current screen is the opener.
        Activity page = driver.current();
        driver.back();
        handBackResult(page);
    }

    // ------------------------------------------------------------------ CRD-1

    @Test
    public void creditTabListsTheTasksAndOpensTheUnfinishedOne() {
        creditTab();
        click("iv_question");
        assertTrue(driver.shows("信用说明"));
        driver.back();
        // A task's stars are its weight, all of them filled: 个人信息 five, 其他资质 three.
        RatingBar stars = ((View) shown("完成个人认证").getParent()).findViewById(R.id.ratingBar);
        assertEquals(5f, stars.getRating(), 0f);
        assertTrue(shown("开通会员提升信用").isShown());
        stars = ((View) shown("上传其他资质证明").getParent()).findViewById(R.id.ratingBar);
        assertEquals(3f, stars.getRating(), 0f);
        assertTrue(shown("上传其他资质证明").isShown());
        // The other qualifications task is unfinished, so its button opens AuthOtherAct.
        task("上传其他资质证明");
        assertTrue(driver.current() instanceof AuthOtherAct);
    }

    @Test
    public void receivingTheCreditLeadsToTheCertificationStillToTake() {
        noCompany();
        creditTab();
        // For a user without a company, tv_receive then tv_confirm lead to the company
        // certification's form.
        click("tv_receive");
        click("tv_confirm");
        assertTrue(driver.current() instanceof AuthCompanyAct);
        assertTrue(driver.view("et_company_name").isShown());
    }

    // ------------------------------------------------------------------ CRD-2

    @Test
    public void personalCertificationSendsTheFaceVerificationsPictures() {
        // personalStatus 0 lets the face verification start. With the check passing, submitting
        // sets the status to 1 and stores the hand picture path idcard/10001-face.jpg.
        user().addProperty("personalStatus", 0);
        personalCertification();
        click("btn_start");
        assertEquals(1, user().get("personalStatus").getAsInt());
        assertEquals("idcard/10001-face.jpg", personal().getAsJsonObject("images").get("hand").getAsString());
        assertTrue(driver.shows("个人认证审核中"));
    }

    @Test
    public void aFailedFaceVerificationSendsNothing() {
        user().addProperty("personalStatus", 0);
        // The server's verify part answers verifyStatus "0" with a message; the app shows that
        // message as a toast and leaves personalStatus at 0.
        credits().getAsJsonObject("verify").addProperty("verifyStatus", "0");
        credits().getAsJsonObject("verify").addProperty("verifyMessage", "人脸与身份证不一致");
        personalCertification();
        click("btn_start");
        assertEquals("人脸与身份证不一致", toast());
        assertEquals(0, user().get("personalStatus").getAsInt());
    }

    @Test
    public void aRefusedCertificationShowsTheReasonAndTheFormAgain() {
        // -1 is a refused certification: its reason is shown, and btn_re_apply brings back the
        // start button.
        user().addProperty("personalStatus", -1);
        personal().addProperty("reason", "身份证照片模糊");
        personalCertification();
        assertTrue(driver.shows("抱歉，认证失败了，原因:身份证照片模糊"));
        click("btn_re_apply");
        assertTrue(driver.view("btn_start").isShown());
    }

    // ------------------------------------------------------------------ CRD-3

    @Test
    public void businessCardPhotoIsUploadedAndSentForReview() throws Exception {
        personalCertification();
        // The card photo task reads 未验证 until something is sent.
        assertEquals("未验证", text("tv_card_photo"));
        click("tv_card_photo");
        click("iv_pic");
        pickPicture();
        click("btn_submit");
        JsonObject card = personal().getAsJsonObject("businessCard");
        assertEquals(1, card.get("status").getAsInt());
        assertTrue(card.getAsJsonArray("urls").get(0).getAsString().contains("/files/"));
        assertTrue(driver.shows("审核中，请耐心等待"));
        // The personal certification screen reads 验证中 only after the page's result has been handed
        // back to it.
        backWithResult();
        assertEquals("验证中", text("tv_card_photo"));
    }

    @Test
    public void businessCardWithoutAPictureIsNotSent() {
        personalCertification();
        click("tv_card_photo");
        click("btn_submit");
        // Without a picture a toast appears, and businessCard stays at status 0.
        assertEquals("请先选择图片", toast());
        assertEquals(0, personal().getAsJsonObject("businessCard").get("status").getAsInt());
    }

    // ------------------------------------------------------------------ CRD-4

    @Test
    public void emergencyContactIsSentForReview() {
        personalCertification();
        click("tv_contact");
        driver.text("et_name", "李四");
        driver.text("et_phone", "13900000009");
        driver.text("et_relation", "同事");
        click("btn_submit");
        // Status 1 is under review, as it is for the card and the proof.
        JsonObject contact = personal().getAsJsonObject("contact");
        assertEquals(1, contact.get("status").getAsInt());
        assertEquals("13900000009", contact.get("phone").getAsString());
        assertTrue(driver.shows("李四"));
        backWithResult();
        assertEquals("验证中", text("tv_contact"));
    }

    @Test
    public void emergencyContactChecksThePhone() {
        personalCertification();
        click("tv_contact");
        driver.text("et_name", "李四");
        // A 5-digit phone is refused first. 13800000000 is then refused as the user's own number,
        // and the contact stays at status 0.
        driver.text("et_phone", "12345");
        driver.text("et_relation", "同事");
        click("btn_submit");
        assertEquals("请输入正确的手机号", toast());
        driver.text("et_phone", "13800000000");
        click("btn_submit");
        assertEquals("紧急联系人不能是本人", toast());
        assertEquals(0, personal().getAsJsonObject("contact").get("status").getAsInt());
    }

    // ------------------------------------------------------------------ CRD-5

    @Test
    public void authorizationProofIsUploadedAndItsPicturesShown() throws Exception {
        personalCertification();
        click("tv_proof");
        click("iv_pic");
        pickPicture();
        click("btn_submit");
        JsonObject proof = personal().getAsJsonObject("authorization");
        assertEquals(1, proof.get("status").getAsInt());
        String url = proof.getAsJsonArray("urls").get(0).getAsString();
        // The first picture view's content description carries its URL, which is how the shown
        // picture is matched to the stored one.
        assertEquals(url, ((ViewGroup) driver.view("ll_images")).getChildAt(0).getContentDescription().toString());
        backWithResult();
        assertEquals("验证中", text("tv_proof"));
    }

    // ------------------------------------------------------------------ CRD-6

    @Test
    public void aRefusedProofShowsItsPicturesReasonAndANewForm() {
        JsonObject card = personal().getAsJsonObject("businessCard");
        // A refused card (-1) with a reason and one stored picture. The task then reads 未通过, its
        // page shows the reason and the picture, and btn_re_apply leads to a new form.
        card.addProperty("status", -1);
        card.addProperty("reason", "名片信息不清晰");
        JsonArray urls = new JsonArray();
        urls.add("files/9/card.jpg");
        card.add("urls", urls);
        personalCertification();
        assertEquals("未通过", text("tv_card_photo"));
        click("tv_card_photo");
        assertTrue(driver.shows("原因：名片信息不清晰"));
        assertEquals("files/9/card.jpg",
                ((ViewGroup) driver.view("ll_images")).getChildAt(0).getContentDescription().toString());
        click("btn_re_apply");
        assertTrue(driver.view("iv_pic").isShown());
    }

    // ------------------------------------------------------------------ CRD-7

    @Test
    public void companyCertificationIsSentWithItsPicturesForReview() throws Exception {
        noCompany();
        creditTab();
        task("完善商户信息");
        assertTrue(driver.current() instanceof AuthCompanyAct);
        driver.text("et_company_name", "新创商贸有限公司");
        click("btn_switch");
        // The licence and the two ID card sides, each picked in turn through the same picker round
        // trip.
        for (String picture : new String[]{"iv_company_card", "iv_card_zheng_mian", "iv_card_fan_mian"}) {
            click(picture);
            pickPicture();
        }
        // The protocol must be ticked before submitting.
        click("rb_protocol");
        click("btn_submit");
        // Submitting sets companyStatus 1, under review, and stores the name and the uploaded
        // picture URLs.
        assertEquals(1, user().get("companyStatus").getAsInt());
        JsonObject company = credits().getAsJsonObject("company");
        assertEquals("新创商贸有限公司", company.get("companyName").getAsString());
        assertTrue(company.get("businessLicenseImage").getAsString().contains("/files/"));
        assertTrue(company.get("legalPersonIdcardImageBack").getAsString().contains("/files/"));
        assertTrue(driver.shows("企业认证审核中"));
    }

    @Test
    public void companyCertificationChecksTheFormAndShowsARefusal() {
        noCompany();
        creditTab();
        task("完善商户信息");
        // With the protocol ticked, the name is checked first and the licence picture second;
        // neither failure changes companyStatus.
        click("rb_protocol");
        click("btn_submit");
        assertEquals("请输入公司名称", toast());
        driver.text("et_company_name", "新创商贸有限公司");
        click("btn_switch");
        click("btn_submit");
        assertEquals("请选择企业营业执照", toast());
        assertEquals(0, user().get("companyStatus").getAsInt());

        // The company is refused on the server with a reason; going back and opening the task
        // again reads the new state.
        user().addProperty("companyStatus", -1);
        credits().getAsJsonObject("company").addProperty("reason", "营业执照已过期");
        driver.back();
        task("完善商户信息");
        assertTrue(driver.shows("原因：营业执照已过期"));
        // btn_action brings the form back after a refusal.
        click("btn_action");
        assertTrue(driver.view("et_company_name").isShown());
    }

    @Test
    public void anEmployeeEndsHisRelationBeforeCertifyingACompany() {
        noCompany();
        // A relation with status 4 for the user makes the task ask to end it first. btn_right ends
        // it, setting the status to -1 before the form shows.
        JsonObject relation = new JsonObject();
        relation.addProperty("userId", 10001);
        relation.addProperty("companyId", 2);
        relation.addProperty("status", 4);
        driver.server.insert("employeeRelations", relation);
        creditTab();
        task("完善商户信息");
        assertTrue(driver.shows("您当前是其他企业的员工，认证企业需先解除员工关系，是否解除？"));
        click("btn_right");
        assertEquals(-1, relation.get("status").getAsInt());
        assertTrue(driver.view("et_company_name").isShown());
    }

    // ------------------------------------------------------------------ CRD-8

    @Test
    public void otherQualificationsAreUploadedAndSentForReview() throws Exception {
        creditTab();
        task("上传其他资质证明");
        click("tv_submit");
        assertEquals("请先选择资质图片", toast());
        click("tv_pick");
        pickPicture();
        assertTrue(driver.shows("已选择1张图片"));
        click("tv_submit");
        assertEquals(1, user().get("otherStatus").getAsInt());
        assertEquals(1, credits().getAsJsonObject("other").getAsJsonArray("urls").size());
        assertTrue(driver.shows("其他资质审核中，请耐心等待"));
    }

    // ------------------------------------------------------------------ CRD-9

    @Test
    public void quickCreditIsAppliedForAndItsReviewShown() {
        // With totalCredit set to 0, the Me tab's tv_up_quota opens the quick credit form.
        JsonObject assets = driver.server.find("assets", "userId", "10001");
        assets.addProperty("totalCredit", 0);
        driver.login();
        driver.launchHome();
        click("rb_me");
        click("tv_up_quota");
        driver.text("et_amount", "20000");
        driver.text("et_purpose", "采购原材料");
        click("tv_submit");
        // The application is stored as fastCredit with the amount and status -1, which the screen
        // shows as under review.
        JsonObject apply = credits().getAsJsonObject("fastCredit");
        assertEquals(20000, apply.get("amount").getAsInt());
        assertEquals(-1, apply.get("status").getAsInt());
        assertTrue(driver.shows("授信审核中"));
    }

    @Test
    public void quickCreditNeedsBothCertificationsAndAnAmountWithinTheCeiling() {
        driver.server.find("assets", "userId", "10001").addProperty("totalCredit", 0);
        driver.login();
        driver.launchHome();
        click("rb_me");
        click("tv_up_quota");
        // The checks come in order: an empty amount first, then one over the 100000 ceiling, then
        // the company certification.
        click("tv_submit");
        assertEquals("请输入申请额度", toast());
        driver.text("et_amount", "500000");
        click("tv_submit");
        assertEquals("申请额度不能超过100000", toast());
        // companyStatus 1 is the under-review state that submitting sets, so it still does not
        // count as certified, and the application is refused.
        user().addProperty("companyStatus", 1);
        driver.text("et_amount", "20000");
        click("tv_submit");
        assertEquals("请先完成企业认证", toast());
        // None of the refused attempts creates a fastCredit part.
        assertFalse(credits().has("fastCredit"));
    }
}
