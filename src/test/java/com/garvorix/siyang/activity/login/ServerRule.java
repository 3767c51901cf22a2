package com.garvorix.siyang.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvorix.siyang.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StubServer;
import server.Store;

/**
 * Starts a fresh server replacement on a free port for each test and points the app at it; signs a
 * user in through the sign-in screen; waits for the server's answers on the main looper.
 */
public class ServerRule extends ExternalResource {
    private StubServer server;
    private boolean offline;

    @Override
    protected void before() throws Throwable {
        // A fresh EventBus: screens of earlier tests stay registered on the old one and would
        // answer this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new StubServer();
        System.setProperty(Constants.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
    }

    @Override
    protected void after() {
        // ButterKnife's click listener shares one flag that only the main looper resets; a test
        // that ends on a click would otherwise swallow the next test's first click.
        shadowOf(Looper.getMainLooper()).idle();
        if (!offline) {
            server.stop();
        }
        System.clearProperty(Constants.SERVER_PROPERTY);
    }

    /** Stops the server: from now on each request fails as it would with the network down. */
    public void offline() {
        server.stop();
        offline = true;
    }

    /** The server's data, for a test to read or to set up what only billing could bring. */
    public Store store() {
        return server.store();
    }

    /** Signs in through the sign-in screen, as a person would (seed users: alice, bob, carol). */
    public void signIn(String name, String password) {
        await(trySignIn(name, password)::isFinishing);
    }

    /** Fills in and sends the sign-in screen without waiting for the answer. */
    public LoginActivity trySignIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.name_et.setText(name);
        login.pwd_et.setText(password);
        login.login_btn.performClick();
        return login;
    }

    /** Runs the main looper until the condition holds; answers come from the server on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
