/*
 * Starts the main screen as a launch would and waits for its list to fill. It then prints the
 * title, each tab's indicator text and each tender's name, amount and yearly rate. It checks four
 * tabs, a title equal to the first tab's and five Tender items.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ch88.com.bean.Tender;

import org.junit.Test;

/**
 * The launch run: the manifest's launcher activity, with what its first screen shows printed.
 */
public class LaunchRunTest extends ScreenTest {

	@Test
	public void launchesTheMainScreen() {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Waits until the adapter holds more than two items. Items that are not Tender are skipped
		// in the count below.
		await(() -> list.getAdapter().getCount() > 2);

		String title = title(main);
		System.out.println("title: " + title);
		for (String tag : main.tabTitles) {
			System.out.println("tab: " + text(shadowOf(shadowOf(main.tabHost).getSpecByTag(tag)).getIndicatorAsView(), R.id.indicator_tag));
		}
		int tenders = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Tender) {
				Tender t = (Tender) item;
				System.out.println("tender: " + t.getBorrowName() + ", " + t.getBorrowAmount() + "元, " + t.getYearRate());
				tenders++;
			}
		}
		assertEquals(4, main.tabTitles.length);
		assertEquals(main.tabTitles[0], title);
		assertEquals(5, tenders);
	}
}
