package com.jalsarix.netexpressdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalsarix.netexpressdrive.activity.LoginActivity;
import com.jalsarix.netexpressdrive.activity.personal.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start from the launcher the manifest declares. Also the README's start command: it prints
 * where the app lands and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenLoginAndALaterStartSkipsTheGuide() throws Exception {
        // Robolectric gives each test fresh app data, so this is a first start; the second
        // launcher() in the same test keeps that data and must go straight to login.
        launcher();
        Activity guide = launch(waitForStarted());
        assertTrue(guide instanceof GuideActivity);
        show(guide);

        guide.findViewById(R.id.btnEnter).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());

        launcher();
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    /** Starts the launcher activity of the manifest, as a tap on the app's icon does. */
    private static void launcher() {
        launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Prints what a person sees on the screen and saves it as a PNG. */
    private static void show(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Measured and laid out at exactly the bitmap's 720×1280 so the drawing fills the picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Real pixels come only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(picture));
        // Relative to the working directory the tests run in.
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app landed on " + activity.getClass().getSimpleName() + ":\n"
                + visibleText(screen) + "Picture: " + png.getAbsolutePath());
    }
}
