/*
 * Runs the app's first screen against a local stub server as a JUnit test, so that its result can
 * be read on the console and in an image. The server starts on port 0, and the number its start
 * method returns is published as the server address under Constants.SERVER_PROPERTY. MainActivity
 * is then set up, and both looper time and real time are advanced so replies can arrive. After
 * that the visible texts are printed and the window is drawn to a PNG. The finally block stops the
 * server even when a step throws.
 */
package com.garvorix.siyang;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;

/**
 * The start command's host part (README): starts the server replacement, launches MainActivity under
 * Robolectric, prints the first screen's visible texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        System.setProperty(Constants.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Twenty rounds of 100 ms looper time plus a 50 ms real sleep: about 2 s of posted
            // work and 1 s of wall time for server replies that arrive on other threads.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            View screen = main.getWindow().getDecorView();
            System.out.println("== MainActivity shows:");
            printTexts(screen);

            // Uses the decor view's laid-out size. Under the xhdpi qualifier 360 dp is 720 pixels
            // wide, and NATIVE graphics mode makes draw() produce real pixels.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            File file = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView text in tree order. Returning
     * on a view that is not shown skips that view's whole branch. Buttons and EditTexts are
     * printed too, since they extend TextView.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
