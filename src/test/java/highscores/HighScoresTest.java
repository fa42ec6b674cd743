/*
 * Tests HighScores against a real score file in a temporary folder, using RecordingBoard to write
 * and read the file's encrypted lines and to record the calls the form makes on the board. Each
 * test seeds a table, adds a form to the board's desktop as the game does, calls one init, and
 * then checks the file, the text fields in order and the recorded calls. The cases are insertion
 * at a rank, names containing commas, the ten-entry limit in both orders, display without changes,
 * replay, and small-board sizing.
 */
package highscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HighScoresTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private RecordingBoard board = new RecordingBoard();

	/**
	 * A score containing "." makes the properties double, and any other score makes them int.
	 */
	private hsProperties prop(boolean descending, String score) {
		return RecordingBoard.prop(dir.getRoot(), descending, score);
	}

	/**
	 * Collects the text fields in component order, so names and scores alternate, for example "a",
	 * "3.5", "ann", "2.5".
	 */
	private List<String> fields(HighScores form) {
		List<String> texts = new ArrayList<String>();
		for (JTextField field : RecordingBoard.parts(form, JTextField.class))
			texts.add(field.getText());
		return texts;
	}

	private HighScores form() {
		HighScores form = new HighScores(board);
		board.desktop.add(form);
		return form;
	}

	@Test
	public void newEntryIsWrittenInItsPlaceAndShown() throws IOException {
		hsProperties prop = prop(true, "2.5");
		RecordingBoard.write(prop, "a,3.5", "b,1.5");
		HighScores form = form();

		// Rank 2 puts ann between a,3.5 and b,1.5, because 2.5 in descending order falls after
		// 3.5.
		form.init("ann", "2.5", 2, prop);

		List<String> table = Arrays.asList("a,3.5", "ann,2.5", "b,1.5");
		assertEquals(table, RecordingBoard.read(prop));
		String raw = new String(Files.readAllBytes(Paths.get(prop
				.getHighScores())), "UTF-8");
		// The raw file is Base64 text, so neither a name nor a score shows in it.
		assertFalse(raw.contains("ann") || raw.contains("3.5"));
		assertEquals(Arrays.asList("a", "3.5", "ann", "2.5", "b", "1.5"),
				fields(form));
		assertTrue(form.isVisible());
	}

	@Test
	public void nameWithACommaKeepsItsScore() throws IOException {
		hsProperties prop = prop(true, "20");
		// In descending order, 20 comes after 50, giving rank 2, while the comma inside "Smith,
		// Ann" must not split the name from its score.
		RecordingBoard.write(prop, "Smith, Ann,50");
		assertEquals(2, prop.isHighScore());
		HighScores form = form();

		form.init("Lee, Bo", "20", 2, prop);

		assertEquals(Arrays.asList("Smith, Ann,50", "Lee, Bo,20"),
				RecordingBoard.read(prop));
		assertEquals(Arrays.asList("Smith, Ann", "50", "Lee, Bo", "20"),
				fields(form));
	}

	@Test
	public void tableKeepsTheTopTen() throws IOException {
		hsProperties prop = prop(true, "15");
		String[] ten = { "a,100", "b,90", "c,80", "d,70", "e,60", "f,50",
				"g,40", "h,30", "i,20", "j,10" };

		RecordingBoard.write(prop, ten);
		// With a full table, ann at rank 10 pushes j,10 out, so the size stays at 10.
		form().init("ann", "15", 10, prop);
		List<String> table = RecordingBoard.read(prop);
		assertEquals(10, table.size());
		assertEquals("ann,15", table.get(9));

		RecordingBoard.write(prop, Arrays.copyOf(ten, 9));
		// With nine entries, bob at rank 10 grows the table to ten.
		form().init("bob", "5", 10, prop);
		table = RecordingBoard.read(prop);
		assertEquals(10, table.size());
		assertEquals("bob,5", table.get(9));

		prop = prop(false, "1");
		RecordingBoard.write(prop, "j,10", "i,20", "h,30", "g,40", "f,50",
				"e,60", "d,70", "c,80", "b,90", "a,100");
		// In ascending order, cy with 1 takes rank 1, a,100 drops off, and b,90 ends up last.
		form().init("cy", "1", 1, prop);
		table = RecordingBoard.read(prop);
		assertEquals(10, table.size());
		assertEquals("cy,1", table.get(0));
		assertEquals("b,90", table.get(9));
	}

	@Test
	public void showsTableWithoutChangingIt() throws IOException {
		hsProperties prop = prop(false, "0");
		RecordingBoard.write(prop, "a,10", "b,20");
		HighScores form = form();

		form.init(prop);

		assertEquals(Arrays.asList("a,10", "b,20"), RecordingBoard.read(prop));
		assertEquals(Arrays.asList("a", "10", "b", "20"), fields(form));
	}

	@Test
	public void replayResetsAndEnablesTheBoard() throws IOException {
		hsProperties prop = prop(false, "0");
		RecordingBoard.write(prop, "a,10");
		HighScores form = form();
		form.init(prop);

		// Replay should reset and then enable the board and remove the form from its parent.
		RecordingBoard.button(form, "replay").doClick();

		assertEquals(Arrays.asList("init", "enable"), board.calls);
		assertNull(form.getParent());
	}

	@Test
	public void smallBoardGetsSmallerFields() throws IOException {
		hsProperties prop = prop(false, "0");
		RecordingBoard.write(prop, "a,10");
		HighScores form = form();

		// setSmallBoard1 comes before init and setSmallBoard2 after it, and the test expects a
		// name field height of 20 and a font size of 10.
		form.setSmallBoard1();
		form.init(prop);
		form.setSmallBoard2();

		JTextField name = RecordingBoard.parts(form, JTextField.class).get(0);
		assertEquals(20, name.getHeight());
		assertEquals(10, name.getFont().getSize());
	}
}
