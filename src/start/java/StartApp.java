/*
 * Runs the app's launcher activity under Robolectric with native graphics and reports on its home
 * screen. The launcher activity is found through the package manager rather than named as a class.
 * The test drives it through setup and lets the main looper run its pending work. It then prints
 * the labels of four buttons by their ids and draws the whole window into a bitmap written to
 * target/home.png.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric is the device. It starts the app's launcher activity,
 * prints the texts of the home screen's buttons and saves a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The component's class name is loaded by reflection and narrowed to an Activity subclass,
        // since buildActivity takes a Class.
        Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
        // Idling the main looper runs messages posted during setup before anything is read from
        // the views.
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[] {com.obrorix.grade8math.R.id.btn_tutorial, com.obrorix.grade8math.R.id.btn_quiz,
                com.obrorix.grade8math.R.id.btn_activity, com.obrorix.grade8math.R.id.btn_setting}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw. Native graphics mode is what makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved to " + png);
    }
}
