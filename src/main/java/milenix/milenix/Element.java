/*
 * Wraps a native tree node by reference number, offering native calls to build a node from a name
 * and value, add or remove attributes and child nodes, move to related nodes, and produce XML
 * text. Equality, hashing and toString use only the value from getValue, so two nodes with equal
 * values compare equal even when their names or children differ. A null value on both sides also
 * counts as equal.
 */
package milenix.milenix;

// Proxy class for milenix.milenix.Element
public final class Element implements go.Seq.Proxy, E {
	static {
		Milenix.touch();
	}

	private final int refnum;

	public Element(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}


	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Element)) {
			return false;
		}
		Element that = (Element)o;
		String thisValue = getValue();
		String thatValue = that.getValue();
		// A null on one side only is a mismatch, while null on both sides falls through to true.
		if (thisValue == null) {
		if (thatValue != null) {
		return false;
		}
		} else if (!thisValue.equals(thatValue)) {
		return false;
		}
		return true;
	}

	@Override public int hashCode() {
		// Matches equals by hashing the value alone, so equal nodes always share a hash.
		return java.util.Arrays.hashCode(new Object[] {getValue() });
	}

	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Element").append("{");
		b.append("Value:").append(getValue()).append(",");
		return b.append("}").toString();
	}

	/**
	 * Creates the native node first and only then registers this wrapper under the handle it
	 * returns.
	 */
	public Element(String name, String value) {
		this.refnum = __NewElement(name, value);
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __NewElement(String name, String value);

	public native void addAttr(String name, String value);

	public native void addNode(Element node);

	public native void addNodeByString(String s);

	public native String attrValue(String value);

	public native long docLength();

	public native Element getNodeByPath(String cursor);

	public final native String getValue();

	public final native void setValue(String v);

	public native String head();

	public native String name();

	public native Element node(String name);

	public native long nodesLength();

	public native Element parent();

	public native boolean removeAttr(String name);

	public native boolean removeNode(String name);

	public native boolean removeNodeByNode(Element dest);

	public native Element root();

	public native String syncToXml();

	public native String toXML();

	@Override public native String toString2();
}
