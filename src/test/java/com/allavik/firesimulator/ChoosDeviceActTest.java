/*
 * Robolectric tests that drive the launcher activity's prev, next and go buttons and check two
 * things: the picture in layoutimg and the intent that Go starts. The chooser's position lives in
 * the static ChoosDeviceAct.count, which each test resets and some tests set before launching. The
 * last test shows that a step taken on the simulator changes what the chooser shows and sends once
 * it resumes. SimulatActivityTest reuses the launch, shown and go helpers.
 */
package com.allavik.firesimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChoosDeviceActTest {

	@Before
	public void setUp() {
		// The static index outlives each test in the same JVM, so without this reset a test would
		// start wherever the previous one left it.
		ChoosDeviceAct.count = 0;
	}

	/** The picture that an activity's layoutimg shows. */
	static int shown(Activity activity) {
		// The shadow gives the resource id the background was created from, so tests compare
		// R.drawable ids rather than images.
		return shadowOf(activity.findViewById(R.id.layoutimg).getBackground()).getCreatedFromResId();
	}

	/** Starts the app as a launcher would: its MAIN/LAUNCHER activity, resolved from the manifest. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolving the activity from the manifest, instead of naming ChoosDeviceAct, also checks
		// that the chooser is the launcher entry.
		String launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() carries the activity through creation to resume, so its views are ready to be
		// clicked.
		return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup();
	}

	@Test
	public void startsOnTheChooserShowingWeapon1() throws Exception {
		Activity activity = launch().get();
		assertEquals(ChoosDeviceAct.class, activity.getClass());
		assertEquals(R.drawable.weapon1, shown(activity));
	}

	@Test
	public void nextAndPrevStepAndWrap() throws Exception {
		Activity activity = launch().get();
		activity.findViewById(R.id.prev).performClick();
		// Prev from index 0 wraps to the last of six pictures, and next from there wraps back to
		// weapon1.
		assertEquals(R.drawable.weapon6, shown(activity));
		activity.findViewById(R.id.nex).performClick();
		assertEquals(R.drawable.weapon1, shown(activity));
		activity.findViewById(R.id.nex).performClick();
		assertEquals(R.drawable.weapon2, shown(activity));
		activity.findViewById(R.id.prev).performClick();
		assertEquals(R.drawable.weapon1, shown(activity));
	}

	@Test
	public void goOpensTheSimulatorWithTheIndexAsType() throws Exception {
		// The index 3 is sent as the string "3", so type carries the zero-based index.
		ChoosDeviceAct.count = 3;
		Activity activity = launch().get();
		activity.findViewById(R.id.goo).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimulatActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("3", started.getStringExtra("type"));
	}

	/** Presses Go on the chooser and opens the simulator with the intent that Go started. */
	static Activity go(Activity chooser) {
		chooser.findViewById(R.id.goo).performClick();
		// Robolectric only records the started intent, so the simulator is built by hand from it.
		return Robolectric.buildActivity(SimulatActivity.class, shadowOf(chooser).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void showsAndGoesOnWithTheSimulatorsChoiceWhenItComesBack() throws Exception {
		ActivityController<? extends Activity> chooser = launch();
		Activity simulator = go(chooser.get());
		// The chooser is paused and stopped as real navigation would do, so that restart and
		// resume run afterwards.
		chooser.pause().stop();
		simulator.findViewById(R.id.preev).performClick();
		chooser.restart().resume();
		// The simulator opened at index 0, and its preev wrapped the shared index to 5, so the
		// resumed chooser shows weapon6 and sends "5".
		assertEquals(R.drawable.weapon6, shown(chooser.get()));
		chooser.get().findViewById(R.id.goo).performClick();
		assertEquals("5", shadowOf(chooser.get()).getNextStartedActivity().getStringExtra("type"));
	}
}
