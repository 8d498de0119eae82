/*
 * Drives the account screens end to end under Robolectric against the local test server: each test
 * builds a screen, types into fields, taps views, and reads back toasts, stored preferences,
 * started intents and server replies through the AppTest helpers. Because replies reach the main
 * looper, every result that depends on the server is read inside waitFor. Most tests first log in
 * to an account that the server already holds, and some assertions hard-code that account's user
 * id, such as 6. repliesLate and serverAnswers put a different server in front, and the base class
 * swaps the normal one back after each test.
 */
package com.raltenex.fq;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raltenex.fq.activity.Add_Address;
import com.raltenex.fq.activity.AddressManager;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.activity.user.FindPassword;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.activity.user.Register;
import com.raltenex.fq.activity.wode.BasicInfo;
import com.raltenex.fq.activity.wode.LuckyOrders;
import com.raltenex.fq.activity.wode.MineBusiness;
import com.raltenex.fq.activity.wode.MineCard;
import com.raltenex.fq.activity.wode.MineSale;
import com.raltenex.fq.activity.wode.MyBeans;
import com.raltenex.fq.activity.wode.Sell;
import com.raltenex.fq.activity.wode.Team;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.Domain;
import com.raltenex.fq.utils.UserInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23–J29: login, register, find password, the mine page, the avatar, basic info, addresses. */
public class AccountJobsTest extends AppTest {

    /** Taps the button once per check, filling the field that the toast asked for. */
    private static void checksInOrder(Activity screen, int button, int[] fields, String[] missing, String[] values) {
        // The three arrays run in step: tap i must fail with missing[i], and only then is
        // fields[i] filled. A field filled too early skips its toast and shifts every later pair.
        for (int i = 0; i < fields.length; i++) {
            click(screen.findViewById(button));
            // toast() reads the latest toast only, so a check that passes without a toast leaves
            // the previous message, and the assertion fails here.
            assertEquals(missing[i], toast());
            // Client checks look only at emptiness or format, so a value the server later refuses
            // still passes here; Register types a code ending in x for this reason.
            type(screen, fields[i], values[i]);
        }
    }

    /** Sends the SMS code, sees the 60-second countdown and gives the code that the server logged. */
    private static String code(final Activity screen, String mobile) throws Exception {
        // With a mobile filled in, the send tap starts both the request and the countdown; while
        // counting, the label is expected to end in the seconds character.
        click(screen.findViewById(R.id.tv_send));
        waitFor("the countdown", () -> text(screen, R.id.tv_send).endsWith("秒"));
        // The test expects the send button to stay disabled during the countdown, so a second tap
        // cannot ask for another code.
        assertFalse(screen.findViewById(R.id.tv_send).isEnabled());
        // The code comes from the server's log file, not from the screen; smsCode keeps the last
        // matching line, so the newest code for this mobile is the one returned.
        return smsCode(mobile);
    }

    /** A picture on the device: Robolectric's media store gives its path, where the test writes it. */
    private static File devicePicture(String name, Bitmap bitmap) throws Exception {
        // Inserting a row into Robolectric's media store yields a DATA path for the image; the
        // file at that path does not exist until it is written below.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The uri returned by the insert is queried at once for the DATA column alone, so column 0
        // of the row is the path.
        Cursor row = context().getContentResolver().query(context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(0));
        // The media store supplies only a path, so its parent folders are created before the file
        // is written.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG at quality 100 is lossless; the avatar test later compares these exact bytes
            // with the file the server stores.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Taps the scan icon and hands the scanner's answer back to the screen. */
    private static void scan(Register register) {
        // The scan icon starts the scanner for a result, and the next intent started for a result
        // is that request.
        click(register.findViewById(R.id.img_recommend));
        Intent scan = shadowOf(register).getNextStartedActivityForResult().intent;
        // Building CaptureActivity from the same intent lets it set its own result code and result
        // intent, which are then read from its shadow.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // receiveResult matches the original request intent, so the register screen's
        // onActivityResult gets the request code it used.
        shadowOf(register).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void loginChecksInOrderThenStoresTheUserAndOpensMain() {
        // The screen starts with empty fields and an unticked agreement, so the checks fire in a
        // fixed order: mobile, password, then the agreement.
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        checksInOrder(login, R.id.tv_login, new int[]{R.id.et_phone, R.id.et_miMa},
                new String[]{"请输入您的手机号", "请输入密码"}, new String[]{"13800000001", "000000"});
        // Both fields are now filled, so the only check left is the unticked user agreement.
        click(login.findViewById(R.id.tv_login));
        assertEquals("请阅读并同意《示例平台用户协议》", toast());
        // Tapping select shows the ticked image, and the next login tap requires that tick.
        click(login.findViewById(R.id.select));
        assertEquals(View.VISIBLE, login.findViewById(R.id.selected).getVisibility());
        click(login.findViewById(R.id.tv_login));
        // Password 000000 is wrong for this account: the server's reply toasts an error, and no
        // user id is stored, so getUserId gives 0.
        waitFor("a wrong password", () -> toast().equals("账号或密码错误"));
        assertEquals(0, UserInfo.getUserId(login));

        // The account's known password 123456 succeeds.
        type(login, R.id.et_miMa, "123456");
        click(login.findViewById(R.id.tv_login));
        waitFor("the login", () -> toast().equals("登录成功"));
        // The reply is saved in the user_info preferences; level defaults to -1, so a missing key
        // fails the check instead of passing.
        SharedPreferences user = login.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals(1, user.getInt("user_id", 0));
        assertEquals(2, user.getInt("level", -1));
        assertEquals("13800000001", user.getString("mobile", null));
        // After a successful login the screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerCountsDownChecksInOrderAndMakesAnAccountThatLogsIn() throws Exception {
        final Register register = Robolectric.buildActivity(Register.class).setup().get();
        // Send with an empty mobile fails locally, before any request is made.
        click(register.findViewById(R.id.tv_send));
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_phone, "13800000002");
        // 13800000002 already has an account, and the server's status -1 reply turns into the
        // already-registered toast.
        click(register.findViewById(R.id.tv_send));
        waitFor("status -1", () -> toast().equals("该手机号已注册"));
        // The mobile is cleared again so that checksInOrder starts from the first check.
        type(register, R.id.et_phone, "");

        // The wording differs from the send button's empty-mobile toast. The two passwords differ
        // on purpose, so that the mismatch check below is reached.
        checksInOrder(register, R.id.tv_register, new int[]{R.id.et_phone, R.id.et_validate_code, R.id.et_password, R.id.et_authentication_code},
                new String[]{"请输入正确的手机号", "请输入正确的验证码", "请输入密码", "请输入确认密码"},
                new String[]{"13700000001", "000000x", "123456", "1234567"});
        // With every field filled, 123456 against 1234567 gives the mismatch toast.
        click(register.findViewById(R.id.tv_register));
        assertEquals("输入的密码不一致,请重新输入", toast());
        // Matching the confirmation moves on to the agreement check.
        type(register, R.id.et_authentication_code, "123456");
        click(register.findViewById(R.id.tv_register));
        assertEquals("请阅读并同意《示例拍卖用户协议》", toast());
        click(register.findViewById(R.id.select));
        click(register.findViewById(R.id.tv_register));
        // The code 000000x passes the client checks, but the server refuses it, so the screen
        // stays open.
        waitFor("a wrong code", () -> toast().equals("验证码错误"));
        assertFalse(register.isFinishing());

        // A real code is fetched only now, after the failed attempt, and replaces 000000x.
        type(register, R.id.et_validate_code, code(register, "13700000001"));
        click(register.findViewById(R.id.tv_register));
        waitFor("the account", () -> toast().equals("注册成功"));
        // A successful registration finishes the screen.
        assertTrue(register.isFinishing());
        // Idling 60 seconds of looper time runs out the whole countdown, after which the button
        // shows its send label again and is enabled, even though its screen has finished.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("发送", text(register, R.id.tv_send));
        assertTrue(register.findViewById(R.id.tv_send).isEnabled());
        // The new account must log in with the password typed above, 123456.
        login("13700000001");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScanIconFillsTheRecommenderFromARegistrationLinkPicture() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.et_recommend, "13800000003");
        // The media store holds no picture yet, so the scan returns nothing usable and the
        // recommender field keeps the value typed before it.
        scan(register);
        assertEquals("13800000003", text(register, R.id.et_recommend));   // no picture: as it was

        // The QR code holds the registration link prefix followed by a mobile; the screen is
        // expected to put only that trailing mobile into the recommender field.
        BitMatrix code = new QRCodeWriter().encode(Domain.CodeUrl1 + "13800000009", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        // BitMatrix.get takes x, then y, and createBitmap reads the array row by row, so pixel i
        // is column i % 200 and row i / 200; for example, i = 201 is x 1, y 1.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        // Saved into the media store, this picture is what the second scan reads.
        devicePicture("code.png", Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888));
        scan(register);
        assertEquals("13800000009", text(register, R.id.et_recommend));
        // NATIVE graphics mode lets the window really draw into target/shots/register.png.
        shot(register, "register");

        // A new mobile for each run: 139 plus the last eight digits of nanoTime, zero-padded; for
        // example, 1234 gives 13900001234. This keeps repeated runs from meeting accounts made
        // earlier.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_validate_code, code(register, mobile));
        type(register, R.id.et_password, "123456");
        type(register, R.id.et_authentication_code, "123456");
        click(register.findViewById(R.id.select));
        click(register.findViewById(R.id.tv_register));
        waitFor("the account", () -> toast().equals("注册成功"));
        // The getMember(9) reply must contain 用户 followed by the mobile's last four digits, which
        // is substring(7) of an eleven-digit number.
        assertTrue(RetrofitServer.requestSerives.getMember(9).execute().body().string().contains("用户" + mobile.substring(7)));
    }

    @Test
    public void findPasswordSendsTheCodeChecksAndSetsANewPasswordThatLogsIn() throws Exception {
        FindPassword find = Robolectric.buildActivity(FindPassword.class).setup().get();
        // The title text shows that the screen's shared title bar was set.
        assertEquals("找回密码", text(find, R.id.title_name));
        // Passwords 654321 and 654320 pass the empty checks but differ, so the mismatch toast
        // comes next.
        checksInOrder(find, R.id.lj_find, new int[]{R.id.et_phone, R.id.et_validate_code, R.id.et_new_password, R.id.et_new_password1},
                new String[]{"请输入手机号", "请输入验证码", "请输入密码", "请输入确认密码"},
                new String[]{"13800000004", "000000x", "654321", "654320"});
        click(find.findViewById(R.id.lj_find));
        assertEquals("输入的密码不一致", toast());
        // Only after the confirmation matches is a real code fetched and typed over 000000x.
        type(find, R.id.et_new_password1, "654321");
        type(find, R.id.et_validate_code, code(find, "13800000004"));
        click(find.findViewById(R.id.lj_find));
        waitFor("the new password", () -> toast().equals("密码重置成功"));
        assertTrue(find.isFinishing());
        // The account must now log in with the new password; 123456 would no longer match.
        login("13800000004", "654321");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void minePageShowsTheUserOpensEachLinkAndLogsOut() throws Exception {
        login("13800000006");
        MainActivity main = BeansJobsTest.mine("杨帆");
        assertEquals("450消费豆", text(main, R.id.tv_beans));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip1).getVisibility());
        assertEquals("银卡会员", text(main, R.id.tv_vip_text));
        // Each pair is a view and the screen its tap must start. The four order counters share
        // MineSale, both settings rows open BasicInfo, and for a member the membership label opens
        // MainActivity.
        Object[][] links = {{R.id.ll_auction, MineSale.class}, {R.id.ll_carry_on, MineSale.class}, {R.id.ll_finish, MineSale.class},
                {R.id.ll_end, MineSale.class}, {R.id.tv_mine_lucky, LuckyOrders.class}, {R.id.tv_mine_sell, Sell.class},
                {R.id.tv_mine_beans, MyBeans.class}, {R.id.tv_mine_card, MineCard.class}, {R.id.tv_mine_team, Team.class},
                {R.id.tv_mine_seller, MineBusiness.class}, {R.id.tv_setting, BasicInfo.class}, {R.id.tv_mine_info, BasicInfo.class},
                {R.id.tv_vip_text, MainActivity.class}, {R.id.tv_mine_code, H5DataActivity.class}};
        // After the loop, intent holds the last link's intent, the QR code page, for the checks
        // below.
        Intent intent = null;
        for (Object[] link : links) {
            // opens drops screens started earlier before each tap, so every checked intent belongs
            // to its own view.
            intent = opens(main.findViewById((Integer) link[0]));
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
        }
        // Building H5DataActivity from that intent checks its title; the url extra carries the
        // logged-in user id 6.
        H5DataActivity code = Robolectric.buildActivity(H5DataActivity.class, intent).setup().get();
        assertEquals("我的二维码", text(code, R.id.title_name));
        assertEquals("http://test.example/index.php/home/user/my_qr_code?user_id=6", intent.getStringExtra("url"));
        shot(main, "mine");

        // Quit starts Login and clears the stored user, so getUserId falls back to 0.
        assertEquals(Login.class.getName(), opens(main.findViewById(R.id.ll_quit)).getComponent().getClassName());
        assertEquals(0, UserInfo.getUserId(main));
    }

    @Test
    public void minePageSendsALoggedOutUserToLoginAndOffersLevelZeroTheMembership() {
        // No one is logged in here, so the mine page takes its logged-out path.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        // Each of these five views must send a logged-out user to Login; they all show the same
        // toast, so it is read once, after the loop.
        for (int link : new int[]{R.id.img_face, R.id.tv_user_name, R.id.tv_setting, R.id.tv_mine_info, R.id.tv_mine_seller}) {
            assertEquals(Login.class.getName(), opens(main.findViewById(link)).getComponent().getClassName());
        }
        assertEquals("请先登录!", toast());

        login("13800000002");
        MainActivity member = BeansJobsTest.mine("李四");
        // A level-0 account gets the apply-for-membership label, and the vip view is shown.
        assertEquals("您还不是会员，去申请！", text(member, R.id.tv_vip_text));
        assertEquals(View.VISIBLE, member.findViewById(R.id.vip).getVisibility());
    }

    @Test
    public void avatarPickedFromTheDevicesPicturesIsUploadedAndSaved() throws Exception {
        login("13800000006");
        MainActivity main = BeansJobsTest.mine("杨帆");
        // A solid blue 40 by 40 bitmap makes a small file with known bytes, which are compared at
        // the end.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // It is the only picture this test adds, so the grid below is expected to hold exactly one
        // item.
        File picture = devicePicture("face.png", bitmap);
        // Read permission is granted before the picker opens, so that the grid can list device
        // pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // For a logged-in user, tapping the face opens the image picker's grid.
        Intent pick = opens(main.findViewById(R.id.img_face));
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The grid is found by position, as the third child of the content root's first child, so
        // a change in the library's layout breaks this line.
        GridView list = (GridView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking item 0 picks that picture, and the grid finishes with RESULT_CODE_ITEMS.
        list.performItemClick(null, 0, 0);
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultCode());
        // The grid's result intent goes back to MainActivity, which then uploads the picture.
        shadowOf(main).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultIntent());

        // A one-element array lets the lambda hand the url out, because locals it captures must be
        // effectively final.
        final String[] headPic = new String[1];
        // No toast marks the upload, so the user record is polled until head_pic points at an
        // upload file named after user 6.
        waitFor("the saved avatar", () -> {
            JSONObject user = new JSONObject(RetrofitServer.requestSerives.getUserInfos(6).execute().body().string());
            headPic[0] = user.getJSONObject("result").getString("head_pic");
            return headPic[0].contains("/upload/6_");
        });
        // The saved file is fetched over HTTP and must match the written PNG byte for byte.
        byte[] saved = new OkHttpClient().newCall(new Request.Builder().url(headPic[0]).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), saved);
    }

    @Test
    public void basicInfoShowsEditsAndSavesTheDetailsAndChangesThePassword() throws Exception {
        login("13800000005");
        MainActivity main = BeansJobsTest.mine("陈静");
        final BasicInfo info = BeansJobsTest.open(main, main.findViewById(R.id.tv_mine_info));
        // The details load asynchronously; the nickname field filling in marks their arrival, and
        // only then are mobile and gender checked.
        waitFor("the details", () -> text(info, R.id.et_nickname).equals("陈静"));
        assertEquals("13800000005", text(info, R.id.tv_mobile));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_woman)).isChecked());
        // An empty nickname is refused locally, before any save request.
        type(info, R.id.et_nickname, "");
        click(info.findViewById(R.id.tv_save));
        assertEquals("请输入昵称", toast());
        type(info, R.id.et_nickname, "静静");
        click(info.findViewById(R.id.rb_man));
        click(info.findViewById(R.id.tv_save));
        waitFor("the save", () -> toast().equals("保存成功"));
        // A new BasicInfo loads from the server again, which shows the nickname and gender were
        // saved and not only displayed.
        final BasicInfo again = Robolectric.buildActivity(BasicInfo.class).setup().get();
        waitFor("the saved details", () -> text(again, R.id.et_nickname).equals("静静"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_man)).isChecked());

        // The password checks run on the first screen, info. Old password 000000 passes the empty
        // check, but only the server can refuse it.
        checksInOrder(info, R.id.tv_update_password, new int[]{R.id.et_old_password, R.id.et_new_password, R.id.et_confirm_password},
                new String[]{"请输入原密码", "请输入新密码", "请再次输入新密码"}, new String[]{"000000", "abc123", "abc123"});
        click(info.findViewById(R.id.tv_update_password));
        waitFor("a wrong old password", () -> toast().equals("原密码错误"));
        // With the real old password the change succeeds, and the account must then log in with
        // abc123.
        type(info, R.id.et_old_password, "123456");
        click(info.findViewById(R.id.tv_update_password));
        waitFor("the new password", () -> toast().equals("密码修改成功"));
        login("13800000005", "abc123");
    }

    /** Picks a province, a city and (where the city has them) a district in the region picker. */
    private static void pickRegion(Add_Address add, int... positions) {
        // Tapping the position field opens the region picker, read back as the latest dialog.
        click(add.findViewById(R.id.position));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's layout is read by position: root child 0 is a bar whose third child
        // confirms, and root child 1 holds one list per level.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int level = 0; level < positions.length; level++) {
            // A column whose rows have not arrived makes this click throw or miss; the caller's
            // waitFor catches that and repeats the whole pick.
            ListView column = (ListView) ((ViewGroup) root.getChildAt(1)).getChildAt(level);
            // performItemClick takes a position and an id, and the position is passed for both.
            column.performItemClick(null, positions[level], positions[level]);
        }
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addressesAreAddedWithThePickerEditedMadeDefaultAndDeleted() throws Exception {
        login("13800000006");
        // The controller is kept so that pause().resume() can make the list load again later.
        final ActivityController<AddressManager> controller = Robolectric.buildActivity(AddressManager.class).setup();
        AddressManager manager = controller.get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.recycleView);
        // The add button starts Add_Address; building the screen from that intent gives it the
        // new-address title.
        Add_Address add = Robolectric.buildActivity(Add_Address.class, opens(manager.findViewById(R.id.add_Address))).setup().get();
        assertEquals("新建收货地址", text(add, R.id.title_name));
        // The third toast asks for the region while the street is still empty, so the region check
        // runs before the street's check.
        checksInOrder(add, R.id.saveAddress, new int[]{R.id.name1, R.id.tel, R.id.detailed},
                new String[]{"请输入姓名", "请输入手机号", "请选择地址"}, new String[]{"杨帆", "13800000006", "科技园路1号"});
        // Picks province 2, city 1 and district 1, retrying until the regions have loaded and the
        // field shows the expected province and city.
        waitFor("the regions", () -> {
            pickRegion(add, 2, 1, 1);
            return text(add, R.id.position).startsWith("广东省-深圳市-");
        });
        click(add.findViewById(R.id.saveAddress));
        waitFor("the new address", () -> toast().equals("添加成功"));
        // A successful add finishes the screen.
        assertTrue(add.isFinishing());

        // 宁波市 has no districts: the address is saved with the province and the city alone
        final Add_Address second = Robolectric.buildActivity(Add_Address.class).setup().get();
        type(second, R.id.name1, "杨帆");
        type(second, R.id.tel, "13800000006");
        type(second, R.id.detailed, "中山东路2号");
        waitFor("the regions", () -> {
            // Only two levels are picked here, so the field ends with a trailing hyphen and no
            // district.
            pickRegion(second, 3, 1);
            return text(second, R.id.position).equals("浙江省-宁波市-");
        });
        click(second.findViewById(R.id.saveAddress));
        // the first address left the same toast: the screen closing is the sign of this reply
        waitFor("the second address", () -> second.isFinishing());
        assertEquals("添加成功", toast());

        // Pausing and resuming the manager loads its list again, now with both addresses.
        controller.pause().resume();
        waitFor("two addresses", () -> rows(list) == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The list row joins province and city without the picker's hyphens.
        assertTrue(text(first, R.id.address_content).startsWith("广东省深圳市"));
        shot(manager, "addresses");

        // The row's edit icon starts Add_Address with that address, so the title changes and the
        // name comes prefilled.
        Add_Address edit = Robolectric.buildActivity(Add_Address.class, opens(first.findViewById(R.id.write_address))).setup().get();
        assertEquals("修改地址", text(edit, R.id.title_name));
        assertEquals("杨帆", text(edit, R.id.name1));
        type(edit, R.id.detailed, "科技园路9号");
        click(edit.findViewById(R.id.saveAddress));
        waitFor("the edit", () -> toast().equals("修改成功"));

        controller.pause().resume();
        waitFor("the edited address", () -> text(list.findViewHolderForAdapterPosition(0).itemView, R.id.address_content).endsWith("科技园路9号"));
        // The select icon on row 1, the second address, makes it the default.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_select));
        // the default is set without a reply that the screen waits for: reload until the list has it first
        waitFor("the new default first", () -> {
            // Each reload puts in a new adapter, so comparing adapters shows when this reload's
            // reply has landed, before row 0 is read.
            final RecyclerView.Adapter before = list.getAdapter();
            controller.pause().resume();
            waitFor("a reload", () -> list.getAdapter() != before);
            return text(list.findViewHolderForAdapterPosition(0).itemView, R.id.address_content).startsWith("浙江省宁波市");
        });

        // Deleting row 0, now the default, first asks for confirmation.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del_address));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除当前收货地址吗？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        click(confirm.findViewById(R.id.tv_ok));
        // The toast and the row count are checked together, because the list changes only when the
        // deletion's reply arrives.
        waitFor("the deletion", () -> toast().equals("删除成功") && rows(list) == 1);
    }

    @Test
    public void theAddressPickedRightAfterADeletionIsTheOneTapped() throws Exception {
        login("13800000007");
        int user = UserInfo.getUserId(context());
        // Three addresses are saved straight through the API with the same region ids, so only the
        // street tells them apart.
        for (String street : new String[]{"一路1号", "二路2号", "三路3号"}) {
            Map<String, String> address = new HashMap<>();
            address.put("user_id", String.valueOf(user));
            address.put("province", "2");
            address.put("city", "21");
            address.put("district", "211");
            address.put("address", street);
            address.put("consignee", "周七");
            address.put("mobile", "13800000007");
            // Each response body is unused, and close() releases it.
            RetrofitServer.requestSerives.saveAddress(address).execute().body().close();
        }
        // The id at index 1 of the server's list is the address that must be selected after the
        // first row is deleted.
        int second = new JSONObject(RetrofitServer.requestSerives.getAddressList(user).execute().body().string())
                .getJSONArray("result").getJSONObject(1).getInt("address_id");
        AddressManager manager = Robolectric.buildActivity(AddressManager.class).setup().get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.recycleView);
        // Waiting for the third row's view holder means every row has been laid out.
        waitFor("three addresses", () -> rows(list) == 3 && list.findViewHolderForAdapterPosition(2) != null);
        waitForReplies();   // the list is asked for twice, from onCreate and onResume
        // the rows below the deleted one are tapped before the deletion's reply rebinds them
        repliesLate(1000);
        // The tapped row leaves the screen before the late reply, so row 0 then shows the old
        // second address.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del_address));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the row moved up", () -> text(list.findViewHolderForAdapterPosition(0).itemView, R.id.address_content).endsWith("二路2号"));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_select));
        // The select stores the tapped address's id in address_info, and it must be the second
        // address's id.
        assertEquals(second, context().getSharedPreferences("address_info", Context.MODE_PRIVATE).getInt("address_id", 0));
        // Idling 1.5 seconds lets the delayed replies land before the test ends and the normal
        // server is swapped back.
        idleFor(1500);
    }

    @Test
    public void smsCountdownsAndAddressRepliesOutliveTheirScreensAndErrorStatuses() throws Exception {
        // Both SMS screens get a countdown started, and each screen is destroyed while it is still
        // counting.
        ActivityController<?>[] sms = {Robolectric.buildActivity(Register.class).setup(), Robolectric.buildActivity(FindPassword.class).setup()};
        for (ActivityController<?> controller : sms) {
            final Activity screen = (Activity) controller.get();
            type(screen, R.id.et_phone, screen instanceof Register ? "13700000009" : "13800000004");
            click(screen.findViewById(R.id.tv_send));
            waitFor("the countdown", () -> text(screen, R.id.tv_send).endsWith("秒"));
            // The screen is destroyed mid-count; the looper idle below must not fail because of a
            // tick aimed at a dead screen.
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);    // the countdowns no longer tick

        login("13800000006");
        // With replies 500 ms late, the address list is destroyed before its reply arrives; idling
        // 1.5 seconds then delivers that reply to a destroyed screen.
        repliesLate(500);
        Robolectric.buildActivity(AddressManager.class).setup().pause().stop().destroy();
        idleFor(1500);
        // The normal server comes back first, then one is put in front that answers every request
        // with status 500 and an empty body.
        backToTheStandIn();
        serverAnswers(500, "");
        // Both address screens then get error replies, and idling lets those replies run; the test
        // passes as long as nothing throws.
        Robolectric.buildActivity(AddressManager.class).setup();
        Robolectric.buildActivity(Add_Address.class).setup();
        idleFor(500);
    }
}
