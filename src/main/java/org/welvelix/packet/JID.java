package org.welvelix.packet;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Instances are interned in a static cache keyed by the lowercased string form, so newInstance
 * returns the cached object for inputs that differ only in case. Equality, hashing and ordering
 * all work on that lowercased form.
 */
public class JID implements Comparable<JID> , Serializable {

	public static final String SPLIT = ".";
	public static final String VERSION_SPLIT = "-v";

	/**
	 * The constant names are lowercase, so Device.valueOf can match the lowercased resource text
	 * directly. name() is also what newInstance writes into the resource; for example, ios gives
	 * "ios-v1.0".
	 */
	public enum Device {
		android(0) , ios(1) , web(2) , pc(3);

		private int value;

		Device(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Keep this value fixed, or JIDs serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 8135170608402192877L;

	private final String node;

	private final String domain;

	private final String resource;

	// Cached string form of the JID
	private String jidStr;

	private String bareJIDStr;

	private String fullJIDStr;

	private String etpId;

	private String appId;

	private Device device;

	private float version;
	private String strVersion;

	/**
	 * Every construction path shares this cache. The constructor adds each new instance under its
	 * string form, and the factory methods look it up before constructing. It keeps the
	 * CACHE_SIZE most recently used instances, so a long run over many addresses does not grow it
	 * without end; an evicted address is simply constructed again.
	 */
	private static final int CACHE_SIZE = 10000;
	private static final Map<String, JID> cache = Collections.synchronizedMap(new LinkedHashMap<String, JID>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, JID> eldest) {
			return size() > CACHE_SIZE;
		}
	});

	private JID(String jid) {
		this(getParts(jid));
	}

	private JID(String[] parts) {
		this(parts[0], parts[1], parts[2]);
	}

	/**
	 * Domain is required; node and resource may be null. Every part is lowercased and limited to
	 * 1023 UTF-8 bytes by validate. The string form is computed here so the instance can be cached
	 * under it at once.
	 */
	private JID(String node, String domain, String resource) {
		if (domain == null) {
			throw new NullPointerException("Domain cannot be null");
		}

		// Set node.
		if (node != null) {
			validate(node);
			this.node = node.toLowerCase();
		} else {
			this.node = null;
		}

		// Set domain.
		this.domain = domain.toLowerCase();
		validate(this.domain);

		// Set resource.
		if (resource != null) {
			this.resource = resource.toLowerCase();
			validate(this.resource);
		} else {
			this.resource = null;
		}
		jidStr = toString(this.node, this.domain, this.resource);
		// Add ourselves to the cache.
		cache.put(jidStr, this);

	}

	/**
	 * Limits each JID part to 1023 bytes counted in UTF-8. A 400-character string of three-byte
	 * characters (1200 bytes) is rejected. The catch cannot fire, since every JVM must support
	 * UTF-8.
	 */
	private void validate(String chars) {
		try {

			if (chars != null && chars.getBytes("UTF-8").length > 1023) {
				throw new IllegalArgumentException(
						"chars cannot be larger than 1023 bytes (after resourceprepping). Size is "
								+ chars.getBytes("UTF-8").length
								+ " bytes. Offending value: '" + chars + "'");
			}
		} catch (UnsupportedEncodingException e) {
			// ignore
		}
	}

	/**
	 * Creates a new JID from a full XMPP address: [node@]domain[/resource].
	 * 
	 * @param jid
	 *            the JID address to parse.
	 * @return equivalent JID.
	 */
	public static JID newInstance(String jid) {
		// The key is lowercased to match how the constructor stores entries. A null jid throws
		// NullPointerException here.
		JID jid1 = cache.get(jid.toLowerCase());
		return jid1 == null ? new JID(jid) : jid1;
	}

	/**
	 * Initializes a new JID from the specified node, domain and resource. The
	 * node can be <tt>null</tt> but the domain cannot.
	 * 
	 * @param node
	 *            the username of the JID being created or <tt>null</tt> if
	 *            there is none.
	 * @param domain
	 *            the hostname of the JID being created.
	 * @param resource
	 *            the resource of the JID being created.
	 * @return equivalent JID.
	 */
	public static JID newInstance(String node, String domain, String resource) {
		JID jid = cache.get(toString(node, domain, resource));
		return jid == null ? new JID(node, domain, resource) : jid;
	}

	/**
	 * Initializes a new JID from the specified username, etpId, appId, domain
	 * and resource. The node can be <tt>null</tt> but the domain cannot.
	 * 
	 * @param username
	 *            the username of the JID being created or <tt>null</tt> if
	 *            there is none.
	 * @param etpId
	 *            account id of the user in the account system
	 * @param appId
	 *            sub app id of the system
	 * @param domain
	 *            the hostname of the JID being created.
	 * @param resource
	 *            the resource of the JID being created.
	 * @return equivalent JID.
	 */
	public static JID newInstance(String username, String etpId, String appId,
			String domain, String resource) {
		if (username == null) {
			throw new IllegalArgumentException("username can no be null");
		}

		if (etpId == null) {
			throw new IllegalArgumentException("etpId can no be null");
		}

		if (appId == null) {
			throw new IllegalArgumentException("appId can no be null");
		}

		// The node layout is username.appId.etpId. For example, "Alice", "App1" and "E42" give
		// "alice.app1.e42", which getAppId and getEtpId split back on the dots.
		String node = (username + SPLIT + appId + SPLIT + etpId).toLowerCase();
		JID jid = cache.get(toString(node, domain, resource));
		return jid == null ? new JID(node, domain, resource) : jid;
	}

	/**
	 * Initializes a new JID from the specified node, domain, device and
	 * version. The node can be <tt>null</tt> but the domain cannot.
	 */
	public static JID newInstance(String node, String domain, Device device,
			float version) {
		// Negative versions are rejected; zero is accepted.
		if (device == null || version < 0) {
			throw new IllegalArgumentException(
					"device or version can no be null");
		}
		// The resource layout is device-v<version>. For example, ios and 1.25f give "ios-v1.2",
		// because asStringVersion keeps one fractional digit.
		String resource = device + VERSION_SPLIT + asStringVersion(version);
		JID jid = cache.get(toString(node, domain, resource));
		return jid == null ? new JID(node, domain, resource) : jid;
	}

	/**
	 * Initializes a new JID from the specified username, etpId, appId, domain
	 * and version. The node can be <tt>null</tt> but the domain cannot.
	 */
	public static JID newInstance(String username, String etpId, String appId,
			String domain, Device device, float version) {

		if (etpId == null) {
			throw new IllegalArgumentException("etpId can no be null");
		}

		if (appId == null) {
			throw new IllegalArgumentException("appId can no be null");
		}

		String node = (username + SPLIT + appId + SPLIT + etpId).toLowerCase();

		return newInstance(node, domain, device, version);
	}

	/**
	 * Returns a JID that is equal to this JID but with an empty resource
	 * identifier.
	 * 
	 * @return a JID that is equal to this JID but with an empty resource
	 *         identifier.
	 */
	public JID asBareJID() {
		// A JID without a resource is already bare and is returned unchanged.
		if (resource != null) {
			JID jid = cache.get(toBareJID());
			return jid != null ? jid : new JID(node, domain, null);
		} else {
			return this;
		}
	}

	/**
	 * Returns an array of three elements for each part of the JID. The first
	 * element is the node, the second element is the domain and the third
	 * element is the resource.
	 * 
	 * @param jid
	 *            the JID to parse.
	 * @return an array with each part of the JID.
	 */
	private static String[] getParts(String jid) {
		// Splits [node@]domain[/resource]. For "user@host/res", atIndex is 4 and slashIndex is 9,
		// giving node "user", domain "host" and resource "res". A null jid yields three nulls,
		// which the constructor rejects for the missing domain.
		String[] parts = new String[3];
		if (jid != null) {
			// Node is found at index 0. Default to null.
			String node = null;
			// Domain is found at index 1.
			String domain;
			// Resource is found at index 2. Default to null.
			String resource = null;

			int atIndex = jid.indexOf("@");
			int slashIndex = jid.indexOf("/");

			// A leading '@' (atIndex 0) yields no node, and the domain still starts after it.
			if (atIndex > 0) {
				// If the '@' character is not found then there is no node in
				// this JID, this is a JID composed of just the domain.
				node = jid.substring(0, atIndex);
			}
			if (atIndex >= 0 && atIndex + 1 == jid.length()) {
				throw new IllegalArgumentException(
						"JID with empty domain not valid");
			}
			if (atIndex < 0) {
				// If the '@' character is not found and the '/' character is
				// found then
				// the JID is only a hostname with a resource (e.g. localhost/AlJe3+squad)
				if (slashIndex > 0) {
					domain = jid.substring(0, slashIndex);
				} else {
					domain = jid;
				}
			} else {
				// If both @ and / are found
				if (slashIndex > 0) {
					domain = jid.substring(atIndex + 1, slashIndex);
				} else {
					domain = jid.substring(atIndex + 1);
				}
			}
			// If there is a '/' character then there is a resource in this JID
			// (e.g. user@localhost/Smack)
			if (slashIndex + 1 <= jid.length() && slashIndex >= 0) {
				resource = jid.substring(slashIndex + 1);
			}

			parts[0] = node;
			parts[1] = domain;
			parts[2] = resource;
		}
		return parts;
	}

	/**
	 * Returns the node portion of the JID or <tt>null</tt> if there is none.
	 * The node is the username of the JID.<p>
	 * <p/>
	 * Return the node of the JID in all lowercase to prevent case sensitivities. The JID specs:
	 * node identifier: "The node identifier MUST be encoded as a UTF-8 string by applying the
	 * Nodeprep profile of stringprep to each Unicode code point in the string (as described in
	 * Appendix A of [XMPP-CORE]). A node identifier MUST NOT be more than 1023 bytes in length,
	 * and MUST NOT be zero bytes in length." - section 3.2.2
	 *
	 * @return node portion of the JID.
	 */
	public String getNode() {
		return node;
	}

	/**
	 * Returns the domain portion of the JID. The domain portion is all that's
	 * left after removing the node and resource portions (e.g. host as in
	 * user@host/Smack_Home)
	 *
	 * @return the domain portion of the JID.
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * Returns the resource portion of the JID or <tt>null</tt> if there is none
	 * (e.g. Smack as in user@host/Smack).
	 *
	 * @return the resource portion of the JID.
	 */
	public String getResource() {
		return resource;
	}

	/**
	 * Returns the bare representation of the JID. The bare representation of
	 * JIDs does not contain the resource portion of the JID. The result is
	 * cached after the first call.
	 *
	 * @return the bare representation of the JID.
	 */
	public String toBareJID() {
		// Computed on first call and kept, so later calls return the same string.
		if (bareJIDStr == null) {
			bareJIDStr = toString(node, domain, null);
		}
		return bareJIDStr;
	}

	public String toFullJID() {
		// Requires a resource. A JID without one throws IllegalStateException instead of returning
		// the bare form.
		if (fullJIDStr == null) {
			if (resource == null) {
				throw new IllegalStateException(
						"This JID was instantiated without a resource identifier. A full JID representation is not available for: "
								+ toString());
			}
			StringBuilder sb = new StringBuilder();
			if (node != null) {
				sb.append(node).append('@');
			}
			sb.append(domain);
			if (resource != null) {
				sb.append('/').append(resource);
			}
			fullJIDStr = sb.toString();
		}
		return fullJIDStr;
	}

	/**
	 * Returns the String representation of this JID. JIDs with nodes will be in the form
	 * node@domain/resource while JIDS without nodes but with a resource will be in the form
	 * domain/resource. For example "user@example.com/garden" and "example.com/garden" are
	 * both valid.
	 *
	 * @return String representation of this JID.
	 */
	@Override
	public String toString() {
		if (jidStr == null) {
			jidStr = toString(node, domain, resource);
			// Add ourselves to the cache.
			cache.put(jidStr, this);
		}
		return jidStr;
	}

	private static String toString(String node, String domain, String resource) {
		StringBuilder sb = new StringBuilder();
		// A blank node or resource is left out together with its separator, so "" and null give
		// the same string. The result is lowercased to match cache keys.
		if (node != null && node.trim().length() > 0) {
			sb.append(node).append('@');
		}
		sb.append(domain);
		if (resource != null && resource.trim().length() > 0) {
			sb.append('/').append(resource);
		}
		return sb.toString().toLowerCase();
	}

	@Override
	public int hashCode() {
		// Hashes the same lowercased string that equals compares, which keeps the two consistent.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof JID)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		return this.toString().equals(((JID) object).toString());
	}

	public int compareTo(JID jid) {
		// Orders by domain, then node, then resource. A missing node or resource sorts before any
		// non-empty one.
		int compare = domain.compareTo(jid.domain);
		if (compare == 0) {
			String myNode = node != null ? node : "";
			compare = myNode.compareTo(jid.node != null ? jid.node : "");
		}
		if (compare == 0) {
			String myResource = resource != null ? resource : "";
			compare = myResource.compareTo(jid.resource != null ? jid.resource : "");
		}
		return compare;
	}
	
	/**
	 * @param jid1
	 * @param jid2
	 * @return if jid1 equals jid2
	 */
	public static boolean equals(String jid1, String jid2) {
		if (jid1 == null)
			throw new IllegalArgumentException();
		return jid1.equals(jid2);
	}

	/**
	 * Returns the etpId of the node: the part after the last dot.
	 * 
	 * @return the etpId
	 */
	public String getEtpId() {

		// Cached after the first successful parse.
		if (this.etpId != null)
			return this.etpId;

		String node = getNode();
		if (node == null) {
			throw new IllegalArgumentException();
		}
			
		if(node.contains("@")) {
			node = node.substring(0, node.indexOf("@"));
		}

		// With no dot, lastIndexOf gives -1 and the whole node is returned.
		int last = node.lastIndexOf(SPLIT);

		this.etpId = node.substring(last + 1);

		return this.etpId;
	}

	/**
	 * Returns the appId of the node: the part between the last two dots, or
	 * the part before the only dot.
	 * 
	 * @return the appId
	 */
	public String getAppId() {

		if (this.appId != null)
			return this.appId;

		String node = getNode();
		if (node == null) {
			throw new IllegalArgumentException();
		}
			
		if(node.contains("@")) {
			node = node.substring(0, node.indexOf("@"));
		}

		int first = node.indexOf(SPLIT);

		if (first == -1)
			throw new IllegalArgumentException("Illegal node with resource " + node);

		// With a single dot, the appId is the part before it ("app1.e42" gives "app1"). With two
		// or more dots, it is the part between the last two dots ("alice.app1.e42" gives
		// "app1").
		if (first == node.lastIndexOf(SPLIT) && first != 0)
			this.appId = node.substring(0, first);
		else
			this.appId = node.substring(node.lastIndexOf(SPLIT, node.lastIndexOf(SPLIT) - 1) + 1, node.lastIndexOf(SPLIT));

		return this.appId;
	}

	/**
	 * Returns the device of the JID, taken from the resource before the first
	 * '-' (e.g. ios-v1.0 gives ios).
	 * 
	 * @return the device
	 */
	public Device getDevice() {
		if (this.device != null)
			return this.device;

		String resource = getResource();
		if (resource == null)
			throw new IllegalArgumentException();
		
		// A resource that itself contains '@' is parsed as a full JID, and that JID's resource is
		// used.
		if(resource.contains("@")) {
			resource = newInstance(resource).getResource();
		}

		String strdevice = resource.split("-")[0];

		// Throws IllegalArgumentException when the prefix is not one of the Device names.
		return Device.valueOf(strdevice);
	}

	/**
	 * Returns the version of the JID, taken from the resource after "-v"
	 * (e.g. ios-v1.0 gives 1.0).
	 * 
	 * @return the version
	 */
	public float getVersion() {
		// Only a positive parsed version is kept, so a zero version is parsed again on every call.
		if (this.version > 0) {
			return this.version;
		}

		String resource = getResource();
		if (resource == null)
			throw new IllegalArgumentException();
		
		if(resource.contains("@")) {
			resource = newInstance(resource).getResource();
		}

		// "ios-v1.0" splits on '-' into "ios" and "v1.0"; dropping the first character then
		// removes the 'v'.
		strVersion = resource.split("-")[1];
		
		strVersion = strVersion.substring(1);
		
		try {
			this.version = Float.parseFloat(strVersion);
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid Resouce Identifier with resource " + resource);
		}

		return this.version;
	}


	/**
	 * Truncates to one fractional digit without rounding. 1.25f prints as "1.25" and becomes
	 * "1.2"; 2.0f stays "2.0".
	 */
	private static String asStringVersion(float number) {

		String version = String.valueOf(number);

		return version.substring(0, version.indexOf(".") + 2);
	}

}
