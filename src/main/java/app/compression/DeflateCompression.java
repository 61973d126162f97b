/*
 * Supplies a compression algorithm whose a() returns "DEF" and e() returns true.
 */
package app.compression;

import org.jose4j.zip.CompressionAlgorithm;

public class DeflateCompression implements CompressionAlgorithm {
	@Override
	public String a() {
		return "DEF";
	}

	@Override
	public boolean e() { return true; }
}
