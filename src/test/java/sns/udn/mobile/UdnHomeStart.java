/*
 * Builds the activity named by the "page" system property (default UdnHome) under Robolectric with
 * native graphics, draws its window into a bitmap and writes it as a PNG named after the page.
 */
package sns.udn.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The program's start: opens the launcher page and saves a picture of its window to target/UdnHome.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UdnHomeStart {
	@Test
	public void start() throws Exception {
		// With -Dpage=Login this loads sns.udn.mobile.Login and writes target/Login.png; a class
		// that is not an Activity fails in asSubclass.
		String page = System.getProperty("page", "UdnHome");
		View window = Robolectric.buildActivity(Class.forName("sns.udn.mobile." + page).asSubclass(android.app.Activity.class))
				.setup().get().getWindow().getDecorView();
		// setup() has taken the activity through resume, so the view already has its laid-out
		// size; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File file = new File("target/" + page + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file.getAbsolutePath());
	}
}
