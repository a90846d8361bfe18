/*
 * Checks the first-run guide, the welcome image on later starts, and that the com.shb.exist
 * broadcast finishes open screens. On the first start MainActivity hides its welcome image and
 * starts GuideActivity, whose page dots follow the ViewPager. After the guide's start button
 * finishes it, a second MainActivity start launches nothing and shows the welcome image. The image
 * hides between 2900 and 3000 ms of looper time.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;


/**
 * The first start's guide, the welcome image of later starts, and the com.shb.exist broadcast.
 */
public class StartAndExitTest extends ScreenTest {

	/** The drawable resources of the guide's dots. */
	static String dots(GuideActivity guide) {
		// Each dot's drawable is turned into "*" for the selected resource, "o" for the plain one
		// and "?" for anything else, so "*o" means the first of two pages is current.
		LinearLayout group = (LinearLayout) guide.findViewById(R.id.guide_position_group);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			int res = shadowOf(((ImageView) group.getChildAt(i)).getDrawable()).getCreatedFromResId();
			out.append(res == R.drawable.guide_postion_selected ? "*" : res == R.drawable.guide_postion ? "o" : "?");
		}
		return out.toString();
	}

	@Test
	public void firstStartShowsTheGuideLaterStartsTheWelcomeImage() {
		MainActivity first = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		assertEquals(View.GONE, first.findViewById(R.id.activity_main_welcome_iv).getVisibility());
		GuideActivity guide = follow(first, GuideActivity.class);
		assertEquals("*o", dots(guide));
		((ViewPager) guide.findViewById(R.id.vPager)).setCurrentItem(1);
		assertEquals("o*", dots(guide));
		click(guide, R.id.guide_button_start);
		assertTrue(guide.isFinishing());

		MainActivity second = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// The first run's guide has already been recorded, so the second start launches no
		// activity.
		assertNull(shadowOf(second).getNextStartedActivity());
		View welcome = second.findViewById(R.id.activity_main_welcome_iv);
		assertEquals(View.VISIBLE, welcome.getVisibility());
		// Idling 2900 ms and then 100 ms more brackets the moment the welcome image hides.
		idleFor(2900);
		assertEquals(View.VISIBLE, welcome.getVisibility());
		idleFor(100);
		assertEquals(View.GONE, welcome.getVisibility());
	}

	@Test
	public void existBroadcastClosesEveryOpenScreen() {
		// Three different screens are opened, to show that the broadcast reaches each kind.
		Activity[] screens = {
				start(GuideActivity.class, new Intent(app, GuideActivity.class)),
				start(LoginActivity.class, new Intent(app, LoginActivity.class)),
				start(GesturesManagerActivity.class, new Intent(app, GesturesManagerActivity.class)) };
		app.sendBroadcast(new Intent("com.shb.exist"));
		// Idling the looper delivers the broadcast; each failed assertion names the screen's
		// class.
		shadowOf(Looper.getMainLooper()).idle();
		for (Activity screen : screens) {
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}
}
