/*
 * Wraps a native object by reference number with no fields visible on this side, so every
 * SegmentIndexTable equals every other one, all share the hash of an empty array, and toString
 * always yields "SegmentIndexTable{}".
 */
package milenix.milenix;

// Proxy class for milenix.milenix.SegmentIndexTable
public final class SegmentIndexTable implements go.Seq.Proxy {
	static {
		Milenix.touch();
	}

	private final int refnum;

	public SegmentIndexTable(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}


	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SegmentIndexTable)) {
			return false;
		}
		SegmentIndexTable that = (SegmentIndexTable)o;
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
	public SegmentIndexTable() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SegmentIndexTable").append("{");
		return b.append("}").toString();
	}

}
