package com.dradatix.tidy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import clubserver.ClubServer;
import com.dradatix.tidy.activity.LandingActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do (scripts/start.sh): the replacement main and club servers, then the launcher, walked to the
 * login choices; prints what is on screen and saves it as target/screen-*.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test public void start() throws Exception {
        ClubServer club = new ClubServer(18081, null);
        Activity a = Robolectric.buildActivity(LandingActivity.class).setup().visible().get();
        waitFor(() -> !visibleTexts(a).isEmpty());
        show(a, "intro");
        a.findViewById(R.id.intro_button_start).performClick();
        waitFor(() -> visibleTexts(a).size() > 1);
        show(a, "screen");
        club.stop();
    }

    private static void show(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen (" + a.getClass().getSimpleName() + "): " + visibleTexts(a) + "  -> " + file);
    }
}
