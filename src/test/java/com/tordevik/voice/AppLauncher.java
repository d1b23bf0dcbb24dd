/*
 * Starts the LeanCloudServer and SpeechServer, opens SplashActivity with a launcher intent, and
 * lets its main looper settle. It then renders the activity's window into a bitmap, paints any
 * showing dialog centred on top, and writes the result as a PNG. The servers are stopped in a
 * finally block, so their ports are freed even when the launch throws.
 */
package com.tordevik.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import standin.LeanCloudServer;
import standin.SpeechServer;

/**
 * The README's start command (not one of the tests): with the stand-in servers running, launches the
 * manifest's launcher activity as Android would and saves a PNG of the screen it shows, the latest
 * dialog drawn over the activity. Run: mvn test -Dtest=AppLauncher [-Dlaunch.png=path].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        LeanCloudServer leanCloud = new LeanCloudServer(LeanCloudServer.PORT).start();
        SpeechServer speech = new SpeechServer(SpeechServer.PORT).start();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // The ACTION_MAIN and CATEGORY_LAUNCHER intent makes the activity see the same intent
            // a home-screen launch gives it.
            Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // Runs queued startup work, so dialogs posted during launch are already showing when
            // the screen is drawn.
            ShadowLooper.idleMainLooper();
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps full colour for the
            // PNG.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // Centres the dialog. For example, a 480×800 screen and a 300×200 dialog shift the
                // canvas by (90, 300) before the dialog draws.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // The default path is resolved against the working directory of the test run.
            String path = System.getProperty("launch.png", "../start-screen.png");
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved the first screen to " + path);
        } finally {
            leanCloud.stop();
            speech.stop();
        }
    }
}
