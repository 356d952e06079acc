/*
 * Tests JID parsing of node, domain, resource and the parts inside them, as well as a cache that
 * ignores case. The cache is expected to keep recently used addresses and drop old ones. Also
 * covers building an address from its parts and refusing an unknown device.
 */
package org.welvelix.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class JIDTest {

	@Test
	public void parsesAFullAddressAndComparesWithoutCase() {
		JID jid = JID.newInstance("Alice.App1.E42@Im.Example/ios-v1.0");
		assertEquals("alice.app1.e42", jid.getNode());
		assertEquals("im.example", jid.getDomain());
		assertEquals("ios-v1.0", jid.getResource());
		assertEquals("app1", jid.getAppId());
		assertEquals("e42", jid.getEtpId());
		assertEquals(JID.Device.ios, jid.getDevice());
		assertEquals(1.0f, jid.getVersion(), 0f);
		// A lower-case node and an upper-case resource still return the same cached object.
		assertSame(jid, JID.newInstance("alice.app1.e42@im.example/IOS-V1.0"));
		assertEquals(JID.newInstance("alice.app1.e42@im.example"), jid.asBareJID());
		assertNull(JID.newInstance("host/res").getNode());
	}

	@Test
	public void theCacheKeepsRecentAddressesAndLetsOldOnesGo() {
		JID first = JID.newInstance("first@im.example");
		JID recent = JID.newInstance("recent@im.example");
		// 10000 new addresses push out "first", while "recent", asked for every 100 rounds, stays
		// cached.
		for (int i = 0; i < 10000; i++) {
			JID.newInstance("user" + i + "@im.example");
			if (i % 100 == 0) assertSame(recent, JID.newInstance("recent@im.example"));
		}
		assertNotSame(first, JID.newInstance("first@im.example"));
		// A dropped address comes back as a new but equal object.
		assertEquals(first, JID.newInstance("first@im.example"));
	}

	@Test
	public void buildsNodeAndResourceFromTheirParts() {
		JID jid = JID.newInstance("Bob", "E7", "App2", "im.example", JID.Device.android, 1.25f);
		// A version of 1.25f is written as "v1.2".
		assertEquals("bob.app2.e7@im.example/android-v1.2", jid.toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsAnUnknownDevice() {
		JID.newInstance("carol@im.example/tv-v1.0").getDevice();
	}
}
