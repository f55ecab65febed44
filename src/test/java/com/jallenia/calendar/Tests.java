/*
 * Shared helpers for Robolectric tests. server() starts one ApiServer lazily and points the Koin
 * baseUrl property at it. loginAs signs a phone number in through that server and stores the
 * session in UserInfoManager. waitUntil polls a condition while draining the main looper. Tests
 * call server() or loginAs before building an activity, so that the activity's network calls reach
 * this server.
 */
package com.jallenia.calendar;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.jallenia.base.data.bean.LoginBean;
import com.jallenia.base.manager.UserInfoManager;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.koin.core.context.GlobalContext;
import server.ApiServer;

/** Test helpers: the API server stand-in (one per test JVM), sign-in, and waiting on the main looper. */
public final class Tests {
    private static ApiServer server;

    private Tests() {
    }

    /** Starts the server stand-in once and points the app's base-URL setting at it. */
    public static synchronized ApiServer server() {
        try {
            // The server starts only on the first call. Later calls reuse it, so its users and
            // data carry over between tests in the same JVM.
            if (server == null) server = ApiServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // This is set on every call, not only the first, because test classes stop Koin after each
        // test and the property has to be set again.
        GlobalContext.INSTANCE.get().setProperty("baseUrl", server.baseUrl());
        return server;
    }

    /** Signs the phone's user in on the server stand-in and keeps the session in the app. */
    public static ApiServer.User loginAs(String phone) {
        // The server's login response is serialised to JSON and parsed back with Gson into the
        // app's LoginBean.
        LoginBean bean = new Gson().fromJson(ApiServer.json(server().login(phone)), LoginBean.class);
        UserInfoManager.INSTANCE.loginSuccess(bean);
        return server.userByPhone(phone);
    }

    /**
     * Idles the main looper until the condition holds (IO work and timers run on real threads);
     * the deadline leaves room for a busy machine.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        // Idling once before the first check means work already posted to the main thread is done
        // before the condition is read.
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }
}
