package com.raltenex.fq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.UserInfo;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric against the backend stand-in that
 * StubServerListener starts. Replies arrive on the main looper, so the helpers here idle it until
 * the screen shows what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The app's countdown threads tick for as long as its process lives; a tick that reaches the
     * main looper while Robolectric sets up the next test fails that test, so they stop here.
     */
    @After
    @SuppressWarnings("deprecation")
    public void stopCountdownThreads() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.raltenex.fq.") && thread.getKey() != Thread.currentThread()) {
                    try {
                        thread.getKey().stop();
                    } catch (UnsupportedOperationException e) {
                        // a JDK after 19 no longer stops threads: they tick on
                    }
                    break;
                }
            }
        }
    }

    private static String standIn;
    private static HttpServer otherServer;

    /** The app talks to the stand-in again, and a server that stood before it is stopped. */
    @After
    public void backToTheStandIn() {
        if (otherServer != null) {
            otherServer.stop(0);
            otherServer = null;
            System.setProperty("fq.host", standIn);
            RetrofitServer.initRetrofit();
        }
    }

    /** From now on every request gets this HTTP status and body. */
    public static void serverAnswers(int status, String body) throws Exception {
        serveInstead(exchange -> answer(exchange, status, body.getBytes(StandardCharsets.UTF_8)));
    }

    /** From now on the stand-in's answers to GET requests arrive this many milliseconds late. */
    public static void repliesLate(long millis) throws Exception {
        String host = System.getProperty("fq.host");
        serveInstead(exchange -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(host + exchange.getRequestURI().toString().substring(1)).openConnection();
            try (InputStream in = connection.getInputStream()) {
                answer(exchange, connection.getResponseCode(), readAll(in));
            }
        });
    }

    private static void serveInstead(HttpHandler handler) throws Exception {
        standIn = System.getProperty("fq.host");
        otherServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        otherServer.createContext("/", handler);
        otherServer.setExecutor(Executors.newCachedThreadPool());
        otherServer.start();
        System.setProperty("fq.host", "http://127.0.0.1:" + otherServer.getAddress().getPort() + "/");
        RetrofitServer.initRetrofit();
    }

    private static void answer(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Idles the main looper for this many milliseconds, so that late replies and ticks run. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // the screen is not there yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Idles the main looper until no request of the app is in flight and every reply has run,
     * such as the second reply of a screen that asks for its page 1 twice.
     */
    public static void waitForReplies() {
        waitFor("the replies", () -> {
            if (dispatcher().runningCallsCount() > 0) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            return dispatcher().runningCallsCount() == 0;
        });
    }

    /** The dispatcher of the client that RetrofitServer built last: it counts the requests in flight. */
    private static Dispatcher dispatcher() throws Exception {
        InvocationHandler handler = Proxy.getInvocationHandler(RetrofitServer.requestSerives);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
    }

    /** Taps a view, then lets ButterKnife's debounce re-enable clicks. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the Login screen with a seeded account (README), password 123456. */
    public static void login(String mobile) {
        login(mobile, "123456");
    }

    public static void login(String mobile, String password) {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_miMa, password);
        click(login.findViewById(R.id.select));
        click(login.findViewById(R.id.tv_login));
        waitFor("login of " + mobile, () -> UserInfo.getUserId(login) != 0);
    }

    /** The last SMS code that the backend stand-in logged for this mobile. */
    public static String smsCode(String mobile) throws Exception {
        String code = null;
        List<String> lines = Files.readAllLines(Paths.get("target/stub-server.log"), StandardCharsets.UTF_8);
        for (String line : lines) {
            if (line.startsWith("SMS " + mobile + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    public static int rows(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The screen's countdown in view `id` reaches `shown`, then stops with its screen. */
    public static void countdownStopsWithItsScreen(ActivityController<? extends Activity> controller, final int id, final String shown) {
        final Activity screen = controller.get();
        waitFor("the countdown", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return text(screen, id).startsWith(shown);
        });
        controller.pause().stop().destroy();
        ((TextView) screen.findViewById(id)).setText("");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", text(screen, id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Draws the activity's window into target/shots/name.png. */
    public static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/shots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps a view and waits for the screen that the app starts; returns its intent. */
    public static Intent opens(View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops screens started before this tap
        }
        click(view);
        final Intent[] next = new Intent[1];
        waitFor("a screen to open", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
