/*
 * Serializes a TCUIData holding a one-item select menu with getBytes and rebuilds it with the
 * byte-array constructor. It checks that the type string and the item's command survive.
 */
package com.elraro.tv.framework.ui.uidata;

import static org.junit.Assert.assertEquals;

import com.elraro.tv.framework.ui.uidata.selectmenu.SelectMenuData;
import com.elraro.tv.framework.ui.uidata.selectmenu.SelectMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TCUIDataTest {
	/** A select menu payload goes to the UI service as bytes and comes back whole. */
	@Test
	public void selectMenuPayloadRoundTrips() {
		SelectMenuData menu = new SelectMenuData();
		menu.menuList.add(new SelectMenuItem("Auto search", "ATV_AUTO_SEARCH", null));
		TCUIData data = new TCUIData();
		data.setType("tvselectmenu");
		data.setUIData(menu);

		// The rebuilt payload must come back as SelectMenuData, which the cast below relies on.
		TCUIData back = new TCUIData(data.getBytes());
		assertEquals("tvselectmenu", back.getType());
		assertEquals("ATV_AUTO_SEARCH", ((SelectMenuData) back.getUIData()).menuList.get(0).getItemCmd());
	}
}
