/*
 * Builds the launcher screen as the system would, by resolving the package's launch intent to a
 * class and starting it with that intent. The media provider is registered before the launch, and
 * the main looper is advanced a second so posted work, ads included, runs before drawing. The
 * window's decor view is measured and laid out by hand to the display's pixel size and drawn into
 * a bitmap saved as PNG. A walk of the view tree then prints the non-empty text of each visible
 * TextView.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.ImagesMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the launcher activity the way the system does, at a phone's size,
 * writes target/launcher.png and prints the texts the screen shows. Not a test: surefire's default
 * includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The images media provider is registered under the "media" authority before launch, so
        // screens that query or insert media have a provider.
        Robolectric.buildContentProvider(ImagesMediaProvider.class).create("media");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        // Long enough for the ad stand-ins to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        // The decor view is measured and laid out to the full display in pixels by hand, since
        // drawing needs real sizes.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        // ARGB_8888 keeps full colour and alpha; the quality of 100 has no effect on PNG, which is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The write throws if there is no target directory in the working directory.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher + ", screen written to target/launcher.png");
        printTexts(screen);
    }

    /**
     * Depth-first walk: a view that is invisible or gone is skipped together with all of its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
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
