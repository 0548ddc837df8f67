package com.developer.cd432rs.MassageMaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host, as Android would: the launcher intent opens the splash,
 * its data load and dialog run, confirm_btn opens the main screen, and the device is plugged in
 * and allowed. Prints each screen's texts and saves target/splash.png and target/main.png.
 * The test command leaves it out; run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().plugIn();
        SplashNewActivity splash = AppHost.startSplash();
        // Three seconds of looper time let the splash's delayed steps and its dialog run.
        shadowOf(splash.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        show("splash", splash);

        splash.findViewById(R.id.confirm_btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds the main screen from the intent the splash fired, as Android would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHost.idle();
        // Answered only after the main screen has asked for permission and is listening for the
        // reply.
        host.answerPermission(true);
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // The decor view was sized by setup from the qualifiers: 360×640 dp at xhdpi (×2) gives
        // 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream throws FileNotFoundException.
        File file = new File("target", name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            // A WebView's content is not a TextView, so its last loaded URL is printed instead.
            System.out.println("   page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
