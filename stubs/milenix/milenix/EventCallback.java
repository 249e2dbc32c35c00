package milenix.milenix;

/** Stand-in for the Go library's EventCallback interface (gomobile binding). */
public interface EventCallback {
	void onInit(long num, String res);
}
