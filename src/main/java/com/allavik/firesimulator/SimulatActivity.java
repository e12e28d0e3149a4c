/*
 * Shows the weapon at the shared ChoosDeviceAct.count, lets the user cycle weapons with its own
 * arrows, and plays the matching sound on tap. Its arrows change the same static count, so the
 * chooser screen shows the new weapon when it resumes. The sound field always holds the raw
 * resource that pairs with the current image.
 */
package com.allavik.firesimulator;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class SimulatActivity extends Activity {

	LinearLayout layoutPic;
	int[] devicePics = new int[4];
	/**
	 * Raw resource id of the current weapon's sound; each arrow handler updates it together with
	 * the image so a tap plays the weapon on screen.
	 */
	int sound;
	AudioManager am;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		layoutPic = findViewById(R.id.layoutimg);
		layoutPic.setBackgroundResource(ChoosDeviceAct.devices[ChoosDeviceAct.count]);
		am = (AudioManager) getSystemService(AUDIO_SERVICE);  
		// Raises the volume by one step once per launch; flag 0 shows no volume UI.
		am.adjustVolume(AudioManager.ADJUST_RAISE, 0);  
		sound = ChoosDeviceAct.sounds[ChoosDeviceAct.count];
		findViewById(R.id.nexttt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChoosDeviceAct.count++;
				if(ChoosDeviceAct.count >= ChoosDeviceAct.devices.length)
					ChoosDeviceAct.count = 0;
				layoutPic.setBackgroundResource(ChoosDeviceAct.devices[ChoosDeviceAct.count]);
				sound = ChoosDeviceAct.sounds[ChoosDeviceAct.count];
			}
		});
		
		findViewById(R.id.preev).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChoosDeviceAct.count--;
				if(ChoosDeviceAct.count < 0)
					ChoosDeviceAct.count = ChoosDeviceAct.devices.length - 1;
				layoutPic.setBackgroundResource(ChoosDeviceAct.devices[ChoosDeviceAct.count]);
				sound = ChoosDeviceAct.sounds[ChoosDeviceAct.count];
			}
		});
		
		findViewById(R.id.makesound).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new player is created on each tap, so quick taps can play overlapping sounds.
				MediaPlayer mp = MediaPlayer.create(SimulatActivity.this, sound);
				// Each player releases itself when playback ends, freeing its native resources
				// without keeping a reference.
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();
			}
		});
	}
}
