/*
 * Declares one parse step that produces an int through a supplied TlsVersionLookup callback.
 */
package data.decode;

import java.io.IOException;

public interface FileParser {

    int parse(TlsVersionLookup callback) throws IOException;

}
