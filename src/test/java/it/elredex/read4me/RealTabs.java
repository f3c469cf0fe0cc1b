package it.elredex.read4me;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.os.Build;
import android.widget.TabHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own shadows of ActivityGroup, TabActivity, TabHost and TabSpec only record the
 * tabs: they start no tab activity and build no tab indicator. These shadows implement nothing,
 * so the framework's real TabActivity, TabHost and LocalActivityManager run the app's tabs, each
 * tab's activity inside its TabActivity as on a device. Use with
 * {@code @Config(shadows = {RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Host.class, RealTabs.Spec.class})}
 * and call {@link #prepare()} before the TabActivity starts.
 */
public class RealTabs {

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/**
	 * From API 34 ActivityThread asks the SDK sandbox, through a system context that Robolectric's
	 * ActivityThread lacks, whether an activity that LocalActivityManager starts belongs to it; an
	 * app's own tab never does, so that feature flag is turned off.
	 */
	public static void prepare() {
		if (Build.VERSION.SDK_INT >= 34) {
			SandboxFlag.off();
		}
		if (Build.VERSION.SDK_INT < 28) {
			// Robolectric's asset manager before API 28 never reports itself up to date, so
			// ActivityThread would build a second LoadedApk for a tab's activity, which cannot
			// create the application again; without resources of its own the app's one is reused.
			Object loadedApk = ReflectionHelpers.getField(RuntimeEnvironment.getApplication().getBaseContext(), "mPackageInfo");
			ReflectionHelpers.setField(loadedApk, "mResources", null);
		}
	}

	/** Loaded only from API 34, where these flag classes exist. */
	private static class SandboxFlag {
		static void off() {
			com.android.sdksandbox.flags.FeatureFlags current = ReflectionHelpers.getStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS");
			if (current instanceof com.android.sdksandbox.flags.FakeFeatureFlagsImpl) {
				return;
			}
			com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(current);
			flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
			ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
		}
	}
}
