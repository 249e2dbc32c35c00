/*
 * Wraps a native object by reference number and exposes no readable fields, so every CX equals
 * every other CX, all share one hash code, and toString always yields "CX{}".
 */
package milenix.milenix;

// Proxy class for milenix.milenix.CX
public final class CX implements go.Seq.Proxy {
	static {
		Milenix.touch();
	}

	private final int refnum;

	public CX(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}


	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof CX)) {
			return false;
		}
		CX that = (CX)o;
		return true;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Asks the native side for a fresh handle, then registers this wrapper under it, as the int
	 * constructor does for an existing handle.
	 */
	public CX() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("CX").append("{");
		return b.append("}").toString();
	}

}
