/*
 * Wraps a native object reached through an integer reference number and exposes its string value
 * and name. Equality, hashing and toString all read the value back through the native getValue, so
 * two wrappers with equal values count as the same.
 */
package milenix.milenix;

// Proxy class for milenix.milenix.Attr
public final class Attr implements go.Seq.Proxy {
	static {
		Milenix.touch();
	}

	/**
	 * Handle registered with go.Seq at construction and returned by incRefnum; it never changes
	 * after that.
	 */
	private final int refnum;

	public Attr(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}


	/**
	 * Two null values match each other, and a null on only one side does not; name plays no part
	 * in the comparison.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Attr)) {
			return false;
		}
		Attr that = (Attr)o;
		String thisValue = getValue();
		String thatValue = that.getValue();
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
		return java.util.Arrays.hashCode(new Object[] {getValue() });
	}

	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Attr").append("{");
		b.append("Value:").append(getValue()).append(",");
		return b.append("}").toString();
	}

	public Attr() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __New();
	public final native String getValue();
	public final native void setValue(String v);
	public native String name();
}
