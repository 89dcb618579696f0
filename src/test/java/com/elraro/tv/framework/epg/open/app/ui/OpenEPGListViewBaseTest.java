/*
 * Checks the paging of OpenEPGListViewBase at 4 rows a page. Both pages are filled with item
 * views, items 4 to 7 are given, and the state after update is read from the view's fields.
 */
package com.elraro.tv.framework.epg.open.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.elraro.tv.framework.epg.open.app.data.OpenEPGListItemDataBase;
import com.elraro.tv.framework.epg.open.app.data.OpenEPGListdataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenEPGListViewBaseTest {
	/** A list of 4 rows a page shows the page of the default item and counts pages by 4. */
	@Test
	public void pagesFollowTheGivenRowCount() {
		Context ctx = RuntimeEnvironment.getApplication();
		OpenEPGListViewBase list = new OpenEPGListViewBase(ctx, null, 4);
		for (int i = 0; i < 4; i++) {
			list.page1.addView(new OpenEPGListItemViewBase(ctx, i, list, 1f));
			list.page2.addView(new OpenEPGListItemViewBase(ctx, i, list, 1f));
		}
		OpenEPGListdataBase data = new OpenEPGListdataBase();
		for (int i = 4; i < 8; i++) {
			OpenEPGListItemDataBase item = new OpenEPGListItemDataBase();
			item.setIndex(i);
			item.setContent("item " + i);
			data.addItem(item);
		}
		// The expected values fit 10 as a total and 5 as the default index. 10 items at 4 a page
		// give 3 pages, and index 5 lies on zero-based page 1, which holds items 4 to 7.
		data.setDefaultIndex(10, 5);

		list.update(data);
		assertEquals(3, list.totla_pagecount);
		assertEquals(1, list.current_page);
		assertEquals(4, list.local_currentdata.size());
		assertEquals("item 4", list.local_currentdata.get(0).getContent());
	}
}
