package go;

/**
 * Stand-in for gomobile's go.Seq, the Java half of the Go library (libgojni) behind
 * milenix.milenix. Only the members the bindings call. It loads no native library: under
 * Robolectric the Go calls of milenix.milenix.Milenix are answered by the shadow
 * go.ShadowMilenix, which asks the stub server (stubs/stubserver).
 */
public final class Seq {
	private Seq() {}

	// The bindings call touch to make sure this class is loaded first.
	public static void touch() {}

	/** A Java object that stands for a Go object, known by its reference number. */
	public interface GoObject {
		int incRefnum();
	}

	/** Implemented by the generated proxies of Go types. */
	public interface Proxy extends GoObject {
	}

	// Go keeps the object alive while Java holds a proxy; there is no Go side here to tell.
	public static void trackGoRef(int refnum, GoObject obj) {}

	public static void incGoRef(int refnum, GoObject obj) {}
}
