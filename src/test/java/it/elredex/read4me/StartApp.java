package it.elredex.read4me;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: launches the launcher activity as the manifest declares it, follows the
 * activities and services it starts, and writes a PNG of each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRunner runner = new AppRunner().screensTo(new File("target/screens"));
		runner.start(runner.launchIntent(), 5000);
		for (android.app.Activity activity : runner.activities) {
			System.out.println("shown: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		}
	}
}
