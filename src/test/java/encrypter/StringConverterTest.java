/*
 * Checks that StringConverter turns a line with non-ASCII letters, a comma and a decimal score
 * into single-line text that hides both name and score, and that decrypting it gives the line back
 * unchanged.
 */
package encrypter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StringConverterTest {
	@Test
	public void encryptsALineOutOfSightAndBack() {
		StringConverter sc = new StringConverter();
		String line = "Zoë Ångström-Þórsdóttir of the long name Łukasz Ñúñez,1234.5";

		String encrypted = sc.encryptString(line);

		assertFalse(encrypted.contains("Zo") || encrypted.contains("1234"));
		assertFalse(encrypted.contains("\n") || encrypted.contains("\r"));
		assertEquals(line, sc.decryptString(encrypted));
	}
}
