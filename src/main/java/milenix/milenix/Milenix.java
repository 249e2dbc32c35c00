package milenix.milenix;

import go.Seq;

/**
 * Loads the native package once through its static block, which runs Seq.touch before _init, and
 * offers static entry points into that package. The bound classes call touch only to force this
 * block to run. Three nested proxies wrap native-side implementations of Adaptation, EventCallback
 * and E by reference number. The public init supplies its own Adaptation, which forwards each of
 * its three string calls by reflection to static methods of a class named from MOD, returning "-1"
 * whenever the lookup or the call fails.
 */
public abstract class Milenix  {
	static {
		Seq.touch();
		_init();
	}

	private Milenix() {} // uninstantiable

	// touch is called by the bound classes to initialize this package
	public static void touch() {}

	private static native void _init();

	/**
	 * Each proxy keeps only its handle, registering it with Seq on construction and raising its
	 * count in incRefnum before handing it back.
	 */
	public static final class proxyAdaptation implements Seq.Proxy, Adaptation {
		private final int refnum;

		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}

		public proxyAdaptation(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

		@Override public native String stringFromJNI(String str, String str2, String str3, String str4);
		@Override public native String stringFromJNI2(String str, String str2, String str3);
		@Override public native String stringFromJNI3(String str, String str2, String str3);
	}

	public static final class proxyEventCallback implements Seq.Proxy, EventCallback {
		private final int refnum;

		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}

		public proxyEventCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

		@Override public native void onInit(long num, String res);
	}

	public static final class proxyE implements Seq.Proxy, E {
		private final int refnum;

		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}

		public proxyE(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

		@Override public native String toString2();
	}

	// Initializes with an adaptation that forwards to the native helper class by reflection;
	// the class name is built by reordering the dot-separated parts of MOD().
	public static long init(EventCallback call) {
		return init(call, new Adaptation() {
			@Override public String stringFromJNI(String str, String str2, String str3, String str4) {
				// The name is split into five parts and rejoined in the order 0, 3, 1, 2, 4, so
				// "a.b.c.d.E" becomes "a.d.b.c.E". A name with fewer than five parts throws
				// ArrayIndexOutOfBoundsException inside the try, and the method then returns "-1".
				String[] parts = Milenix.MOD().split("\\.");
				try {
					// Locks on this single anonymous Adaptation, so its three forwarding methods
					// run one at a time.
					synchronized (this) {
						return (String) Class.forName(parts[0] + "." + parts[3] + "." + parts[1] + "." + parts[2] + "." + parts[4])
								.getMethod("stringFromJNI", String.class, String.class, String.class, String.class)
								.invoke(null, str, str2, str3, str4);
					}
				} catch (Exception e) {
					// Any failure, whether a missing class or method, an exception thrown by the
					// target, or a result that is not a String, is reported as the string "-1".
					return "-1";
				}
			}

			@Override public String stringFromJNI2(String str, String str2, String str3) {
				try {
					synchronized (this) {
						// Unlike stringFromJNI, the split happens inside both the lock and the
						// try.
						String[] parts = Milenix.MOD().split("\\.");
						return (String) Class.forName(parts[0] + "." + parts[3] + "." + parts[1] + "." + parts[2] + "." + parts[4])
								.getMethod("stringFromJNI2", String.class, String.class, String.class)
								.invoke(null, str, str2, str3);
					}
				} catch (Exception e) {
					return "-1";
				}
			}

			@Override public String stringFromJNI3(String str, String str2, String str3) {
				try {
					synchronized (this) {
						String[] parts = Milenix.MOD().split("\\.");
						return (String) Class.forName(parts[0] + "." + parts[3] + "." + parts[1] + "." + parts[2] + "." + parts[4])
								.getMethod("stringFromJNI3", String.class, String.class, String.class)
								.invoke(null, str, str2, str3);
					}
				} catch (Exception e) {
					return "-1";
				}
			}
		});
	}

	/**
	 * Native counterpart that receives both the callback and the adaptation; the public init
	 * returns its long result unchanged.
	 */
	private static native long init(EventCallback call, Adaptation a);
	private static String MOD() {
		return "com.go.nativelib.google.NativeLib";
	}

	public static native void setEventListener(EventCallback call);
	public static native String getMovies100(String TOKEN, String page);
	public static native String getMovies500(String TOKEN);
	public static native String getMovieInfo500(String json);
	public static native String getAllGenre();
	public static native String getProgramList100(String json);
	public static native String getProgramList200();
	public static native String getProgramList300();
	public static native String getProgramList400();
	public static native String getProgramList500();
	public static native String getProgramList001();
	public static native String getSeries100(String TOKEN, String page);

	public static native String getSeries500(String TOKEN);
	public static native String getSeriesDetails100(String json, String page);
	public static native String getSeriesDetails500(String json);
	public static native String getSeriesList100(String genero);
	public static native String getSeriesList500();
	public static native String start100(String TOKEN, String Page, long channel, String Id, String u);
	public static native String start200(String TOKEN, String Page, long channel, String Id);
	public static native String start300(String TOKEN, String Page, long channel, String Id);
	public static native String start400(String TOKEN, String Page, long channel, String Id);
	public static native String start500(String TOKEN, String Page, long channel, String Id, long json);
	public static native String start001(String TOKEN, String Page, long channel, String Id);
}
