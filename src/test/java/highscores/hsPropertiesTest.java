/*
 * Tests hsProperties.isHighScore, the rank a score would take in the table file. With no file it
 * returns 1 and creates the file, it places scores in ascending or descending order for both int
 * and double, and it returns -1 past the tenth place.
 */
package highscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class hsPropertiesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private int rank(boolean descending, String score, String... table)
			throws IOException {
		hsProperties prop = RecordingBoard.prop(dir.getRoot(), descending,
				score);
		RecordingBoard.write(prop, table);
		return prop.isHighScore();
	}

	@Test
	public void noTableYetGivesRankOne() throws IOException {
		hsProperties prop = RecordingBoard.prop(dir.getRoot(), false, "50");

		assertEquals(1, prop.isHighScore());
		assertTrue(new File(prop.getHighScores()).exists());
	}

	@Test
	public void ranksInTheOrderSetForIntAndDouble() throws IOException {
		// 15 falls between 10 and 20 to give rank 2, while 0.5 in descending order falls after 2.5
		// and 1.5 to give rank 3.
		assertEquals(2, rank(false, "15", "a,10", "b,20"));
		assertEquals(2, rank(true, "15", "a,20", "b,10"));
		assertEquals(2, rank(false, "1.5", "a,1.25", "b,2.0"));
		assertEquals(3, rank(true, "0.5", "a,2.5", "b,1.5"));
	}

	@Test
	public void tenthPlaceCanBeWonButNoEleventh() throws IOException {
		String[] ten = { "a,100", "b,90", "c,80", "d,70", "e,60", "f,50",
				"g,40", "h,30", "i,20", "j,10" };
		String[] nine = { "b,90", "c,80", "d,70", "e,60", "f,50", "g,40",
				"h,30", "i,20", "j,10" };

		// 15 beats j,10 for rank 10, nine entries leave room for 5 at rank 10, and with ten
		// entries 5 gets -1.
		assertEquals(10, rank(true, "15", ten));
		assertEquals(10, rank(true, "5", nine));
		assertEquals(-1, rank(true, "5", ten));
	}
}
