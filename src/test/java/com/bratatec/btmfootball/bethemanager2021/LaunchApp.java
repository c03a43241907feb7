/*
 * Opens one activity of the app under Robolectric with native graphics, draws its whole window
 * into a 1080×1920 bitmap and saves it as a PNG named after the activity class.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does (or the activity named by -Dlaunch.activity=) and writes a
 * screenshot to target/screenshots/. Run by `mvn -q test -Plaunch`, not by the normal suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        // An unset property, or one starting with $, falls back to the launcher intent.
        if (name.isEmpty() || name.startsWith("$")) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // A bare class name gets this package, so MainMenu becomes
            // com.bratatec.btmfootball.bethemanager2021.MainMenu.
            if (!name.contains(".")) name = getClass().getPackage().getName() + "." + name;
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idles the main looper so work posted during setup is done before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly the bitmap's size, so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, cls.getSimpleName() + ".png");
        // The stream is closed by try-with-resources; PNG is lossless, so the quality value 100
        // has no effect.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
