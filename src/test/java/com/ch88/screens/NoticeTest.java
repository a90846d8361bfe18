/*
 * Drives the notice lists of the main screen's notices tab and of the More tab's activity notices,
 * then opens a notice's detail screen. The helpers read the Notice items back from a list's
 * adapter and turn them into titles. Each test can then compare what the list shows with
 * MobileApiServer.data.notices: key 18 feeds the tab and key 19 the activity notices. Paging and
 * reloading go through ScreenTest.pull, which calls the screen's refresh listener directly. await
 * runs the main looper until the server's answers have reached the list.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ch88.com.account.ContainerFragment;
import com.ch88.com.bean.Notice;
import com.ch88.com.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.MobileApiServer;

/**
 * The notices tab, the activity notices of the More tab, and a notice's detail.
 */
public class NoticeTest extends ScreenTest {

	/** The notices a notice list shows, in order. */
	static List<Notice> notices(PullToRefreshListView list) {
		// Keeps only adapter items that are Notice instances, so other entries and null items are
		// skipped, because instanceof is false for null.
		ListAdapter adapter = list.getRefreshableView().getAdapter();
		List<Notice> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Notice) {
				out.add((Notice) adapter.getItem(i));
			}
		}
		return out;
	}

	/**
	 * Keeps the notices' order, so the tests' List.equals checks the order as well as the titles.
	 */
	static List<String> titles(List<Notice> notices) {
		List<String> out = new ArrayList<>();
		for (Notice n : notices) {
			out.add(n.getTitle());
		}
		return out;
	}

	/** A tap on the list's row of notices.get(index), past the pull header. */
	static void tap(PullToRefreshListView list, int index) {
		// Adapter position index + 1 is clicked, so index 0 becomes position 1; the row view and
		// id are passed as null and 0.
		list.getRefreshableView().performItemClick(null, index + 1, 0);
	}

	@Test
	public void noticesTabPagesReloadsAndShowsImages() throws Exception {
		MainActivity main = showTab(start(MainActivity.class, new Intent(Intent.ACTION_MAIN)), 1);
		await(() -> main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[1]).getView() != null);
		PullToRefreshListView list = (PullToRefreshListView) main.getSupportFragmentManager()
				.findFragmentByTag(main.tabTitles[1]).getView();
		// titles returns a new list, so this copy can be edited alongside the server's list
		// without changing it.
		List<String> seeded = titles(MobileApiServer.data.notices.get(18));
		// The first page holds five notices.
		await(() -> notices(list).size() == 5);
		assertEquals(seeded.subList(0, 5), titles(notices(list)));

		// Removing index 2 from both lists keeps them in step. In the run the assertions below
		// describe, seven titles become six: the reloaded first page shows five, and one pull up
		// adds the sixth.
		MobileApiServer.data.notices.get(18).remove(2);
		seeded.remove(2);
		pull(list, true);
		// Content is checked as well as size, because the list holds five rows both before and
		// after the reload.
		await(() -> notices(list).size() == 5 && titles(notices(list)).equals(seeded.subList(0, 5)));

		pull(list, false);
		await(() -> notices(list).size() == 6);
		assertEquals(seeded, titles(notices(list)));
		// A second pull up finds no further page.
		pull(list, false);
		noMoreData();

		tap(list, 0);
		NoticeOverviewActivity detail = follow(main, NoticeOverviewActivity.class);
		TextView content = (TextView) detail.findViewById(R.id.notice_detail_content_tv);
		await(() -> content.getText().toString().contains("关于系统升级维护的公告，详情如下"));
		// The content text is a Spanned carrying one image span for the notice's picture, and its
		// drawable must have loaded with a non-zero width.
		ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
		assertEquals(1, images.length);
		assertEquals("http://server.example/files/notice.png", images[0].getSource());
		assertNotNull(images[0].getDrawable());
		assertTrue(images[0].getDrawable().getBounds().width() > 0);
	}

	@Test
	public void activityNoticesListAndOpenANotice() throws Exception {
		// Tab 3 is the More tab.
		MainActivity main = showTab(start(MainActivity.class, new Intent(Intent.ACTION_MAIN)), 3);
		await(() -> main.findViewById(R.id.fragment_gd_notice_tv) != null);
		click(main, R.id.fragment_gd_notice_tv);
		// A condition that is always true makes await idle the looper once, which applies the
		// fragment change the click started.
		await(() -> true);
		assertEquals("活动公告", title(main));
		// The activity list is the view of the fragment placed in ContainerFragment's child
		// container.
		PullToRefreshListView list = (PullToRefreshListView) ContainerFragment.getInstance().getChildFragmentManager()
				.findFragmentById(R.id.fragment_gd_child_container).getView();
		List<String> seeded = titles(MobileApiServer.data.notices.get(19));
		await(() -> notices(list).size() == 3);
		assertEquals(seeded, titles(notices(list)));

		// With only three notices, a pull up gets the no-more-data toast and the count stays at
		// three.
		pull(list, false); // one page only
		noMoreData();
		assertEquals(3, notices(list).size());

		tap(list, 1);
		NoticeOverviewActivity detail = follow(main, NoticeOverviewActivity.class);
		// The notice at index 1 of key 19 is the one tapped above.
		Notice n1902 = MobileApiServer.data.notices.get(19).get(1);
		await(() -> text(detail.getWindow().getDecorView(), R.id.notice_detail_title_tv).equals(n1902.getTitle()));
		// The time field shows the creation date as DateUtils.formatDate renders it.
		assertEquals(DateUtils.formatDate(n1902.getCreateDate()), text(detail.findViewById(android.R.id.content), R.id.notice_detail_time_tv));
		assertTrue(text(detail.findViewById(android.R.id.content), R.id.notice_detail_content_tv).contains("六月投资排行榜奖励活动，奖励于"));
		// The back button in the detail's title bar finishes the detail screen.
		click(detail, R.id.other_title_button_back);
		assertTrue(detail.isFinishing());
	}
}
