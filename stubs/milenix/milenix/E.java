package milenix.milenix;

/** Stand-in for the Go library's E interface (gomobile binding), implemented by Element. */
public interface E {
	String toString2();
}
