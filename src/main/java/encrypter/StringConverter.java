package encrypter;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * Encrypts and decrypts a line of the high score file (UTF-8 as Base64);
 * keeps names and scores out of plain text, not a strong cipher
 * 
 */
public class StringConverter {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * 
	 * @param s
	 *            plain line
	 * @return encrypted line; no line break
	 */
	public String encryptString(String s) {
		// The basic encoder, not the MIME one, never adds a line break, so each entry stays one
		// line of the file.
		return Base64.getEncoder().encodeToString(s.getBytes(UTF8));
	}

	/**
	 * 
	 * @param s
	 *            encrypted line
	 * @return plain line
	 */
	public String decryptString(String s) {
		// UTF-8 on both sides lets non-ASCII names round-trip; text that is not Base64 throws
		// IllegalArgumentException.
		return new String(Base64.getDecoder().decode(s), UTF8);
	}
}
