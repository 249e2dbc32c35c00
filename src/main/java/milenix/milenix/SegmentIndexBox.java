/*
 * Wraps a native object by reference number with no fields visible on this side, so every
 * SegmentIndexBox equals every other one, all share the hash of an empty array, and toString
 * always yields "SegmentIndexBox{}".
 */
package milenix.milenix;

// Proxy class for milenix.milenix.SegmentIndexBox
public final class SegmentIndexBox implements go.Seq.Proxy {
	static {
		Milenix.touch();
	}

	private final int refnum;

	public SegmentIndexBox(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}


	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SegmentIndexBox)) {
			return false;
		}
		SegmentIndexBox that = (SegmentIndexBox)o;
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
	 * Gets a new handle from the native side and registers this wrapper under it; the int
	 * constructor does the same for a handle that already exists.
	 */
	public SegmentIndexBox() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SegmentIndexBox").append("{");
		return b.append("}").toString();
	}

}
