/*
 * A single Robolectric test of the wired settings screen. A DHCP link is made through the Ethernet
 * API before the screen is built, and the screen's fields are checked against NetApiForCommon's IP
 * info. The test then switches to static entry. A bad gateway is rejected with a toast naming that
 * field, and the screen stays open. A valid gateway finishes the screen and switches the shared
 * link to static mode.
 */
package com.elraro.samplehome.net.ethernet;

import static com.elraro.samplehome.net.NetHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elraro.net.api.NetApiForCommon;
import com.elraro.net.api.NetApiForEthernet;
import com.elraro.samplehome.R;
import com.elraro.samplehome.net.NetHost;
import com.obbetia.os.NetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EthernetActivityTest {
	private EthernetActivity activity;

	/**
	 * Valid only after activity is set, and casts whatever view has the id.
	 */
	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	@Test
	public void showsTheWiredLinkAndSwitchesToValidStaticAddresses() {
		NetHost.launcherStarted();
		// The cable is set and a DHCP link made before the build, so the fields are filled from a
		// live link at start.
		NetService.getInstance().setEthernetCable(true);
		new NetApiForEthernet(null).connectEthByDhcp();
		activity = Robolectric.buildActivity(EthernetActivity.class).setup().get();
		idle();
		// A separate API object reads the same link as the screen, so its getIpInfo gives the
		// expected field values.
		NetApiForCommon common = new NetApiForCommon(null);
		assertEquals(common.getIpInfo().ip, field(R.id.et_net_ipaddress).getText().toString());
		assertEquals(common.getIpInfo().netmask, field(R.id.et_net_netmask).getText().toString());
		assertEquals(common.getIpInfo().gateway, field(R.id.et_net_gateway).getText().toString());

		activity.findViewById(R.id.img_net_ip_type_right).performClick();
		field(R.id.et_net_ipaddress).setText("192.168.7.9");
		// 256 is above the 255 maximum of an IPv4 octet, so the gateway fails. The toast fills the
		// gateway label into net_static_ip_invalid.
		field(R.id.et_net_gateway).setText("192.168.7.256");
		activity.findViewById(R.id.ethernet_sure).performClick();
		assertEquals(String.format(activity.getString(R.string.net_static_ip_invalid),
				activity.getString(R.string.net_gateway)), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// Netmask keeps its DHCP value. The screen finishes only after idle, and then the shared
		// link reports STATIC with the typed address and gateway.
		field(R.id.et_net_gateway).setText("192.168.7.1");
		activity.findViewById(R.id.ethernet_sure).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertEquals("STATIC", common.getConnectMode());
		assertEquals("192.168.7.9", common.getIpInfo().ip);
		assertEquals("192.168.7.1", common.getIpInfo().gateway);
	}
}
