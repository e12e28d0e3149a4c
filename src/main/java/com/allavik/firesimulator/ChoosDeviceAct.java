/*
 * Lets the user step through six weapon images with next and previous buttons, then opens
 * SimulatActivity for the chosen one. The chosen position lives in the public static count, which
 * SimulatActivity reads and changes directly, so both screens share one selection.
 */
package com.allavik.firesimulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ChoosDeviceAct extends Activity{

	public static int count = 0;
	LinearLayout deviceView;
	/**
	 * Parallel to sounds: devices[i] and sounds[i] describe the same weapon, so both arrays must
	 * keep the same length and order.
	 */
	public static int[] devices = {R.drawable.weapon1,R.drawable.weapon2,
		R.drawable.weapon3,R.drawable.weapon4,R.drawable.weapon5,R.drawable.weapon6};
	public static int[] sounds = {R.raw.a1,R.raw.b2,R.raw.c3,R.raw.d4,R.raw.e5,R.raw.f6};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_device);
		deviceView = findViewById(R.id.layoutimg);
		findViewById(R.id.nex).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wraps forward: from the last index 5, count becomes 6, which is not below the
				// length 6, so it resets to 0.
				count++;
				if(count >= devices.length)
					count = 0;
				deviceView.setBackgroundResource(devices[count]);
			}
		});
		
		findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count--;
				// Wraps backward: from 0, count becomes -1 and jumps to the last index, 5.
				if(count < 0)
					count = devices.length - 1;
				deviceView.setBackgroundResource(devices[count]);
			}
		});
		
		findViewById(R.id.goo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The target screen takes its selection from the static count, so this is the
				// index it opens with.
				Intent intent = new Intent(ChoosDeviceAct.this,SimulatActivity.class);
				intent.putExtra("type", count + "");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the shared index again, which SimulatActivity may have changed meanwhile.
		deviceView.setBackgroundResource(devices[count]);
	}
}
