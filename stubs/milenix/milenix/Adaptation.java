package milenix.milenix;

/** Stand-in for the Go library's Adaptation interface (gomobile binding): what Milenix.init hands to Go. */
public interface Adaptation {
	String stringFromJNI(String str, String str2, String str3, String str4);

	String stringFromJNI2(String str, String str2, String str3);

	String stringFromJNI3(String str, String str2, String str3);
}
