/*
 * Tests for SimulatActivity, reached through the chooser helpers, that check the picture steps and
 * wraps and that each fire press creates and starts a new MediaPlayer on the raw sound paired with
 * the shown picture. The MediaPlayer shadow is given media info for every source. A create
 * listener appends each player to players in creation order, so the assertions can index into that
 * list.
 */
package com.allavik.firesimulator;

import static com.allavik.firesimulator.ChoosDeviceActTest.go;
import static com.allavik.firesimulator.ChoosDeviceActTest.launch;
import static com.allavik.firesimulator.ChoosDeviceActTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SimulatActivityTest {

	/**
	 * JUnit makes a new test instance per test, so each test starts with an empty list.
	 */
	List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		ChoosDeviceAct.count = 0;
		// Host set-up: tells Robolectric's MediaPlayer that every sound is playable media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Fires once and checks that a new player was made and started on the given raw resource. */
	void assertFires(int sound, Activity simulator) {
		int before = players.size();
		simulator.findViewById(R.id.makesound).performClick();
		assertEquals(before + 1, players.size());
		// The listener appends, so the new player sits at the old size.
		MediaPlayer player = players.get(before);
		assertTrue(player.isPlaying());
		// The expected source is the android.resource URI built from the package name and the raw
		// id.
		assertEquals(DataSource.toDataSource("android.resource://" + simulator.getPackageName() + "/" + sound),
				shadowOf(player).getDataSource());
	}

	@Test
	public void opensOnTheWeaponChosenOnTheChooser() throws Exception {
		Activity chooser = launch().get();
		chooser.findViewById(R.id.nex).performClick();
		chooser.findViewById(R.id.nex).performClick();
		// Two next presses move from index 0 to index 2, so the simulator opens on weapon3.
		assertEquals(R.drawable.weapon3, shown(go(chooser)));
	}

	@Test
	public void nextAndPrevStepAndWrapWithPictureAndSoundMatched() throws Exception {
		ChoosDeviceAct.count = 5;
		Activity simulator = go(launch().get());
		// Next from index 5 wraps to weapon1 and its sound a1, and prev wraps back to weapon6 and
		// f6.
		simulator.findViewById(R.id.nexttt).performClick();
		assertEquals(R.drawable.weapon1, shown(simulator));
		assertFires(R.raw.a1, simulator);
		simulator.findViewById(R.id.preev).performClick();
		assertEquals(R.drawable.weapon6, shown(simulator));
		assertFires(R.raw.f6, simulator);
		simulator.findViewById(R.id.preev).performClick();
		assertEquals(R.drawable.weapon5, shown(simulator));
		assertFires(R.raw.e5, simulator);
	}

	@Test
	public void firePlaysTheShownWeaponsSoundWithANewPlayerEachPress() throws Exception {
		ChoosDeviceAct.count = 3;
		Activity simulator = go(launch().get());
		assertFires(R.raw.d4, simulator);
		// A second press makes a second player instead of restarting the first.
		assertFires(R.raw.d4, simulator);
		shadowOf(players.get(0)).invokeCompletionListener();
		// Completing the first player leaves it in END, the state reached after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}
}
