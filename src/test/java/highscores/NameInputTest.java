/*
 * Tests NameInput, the form a game over opens. A score that makes the table shows its score and
 * rank and waits for a name. Enter, by button or by key, hands name, score and rank to the board's
 * initHighScores. The form's close button enables the board and shows the table, while the close
 * box only enables it. A score outside the top ten goes straight to the table. RecordingBoard
 * records the board calls as strings and compares them in order.
 */
package highscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NameInputTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private RecordingBoard board = new RecordingBoard();

	/** a game over with this score against this table */
	private NameInput gameOver(double score, boolean descending,
			String... table) throws IOException {
		// The same temporary path fills both path arguments, matching RecordingBoard.prop, so the
		// form reads the table written here.
		String path = dir.getRoot().getPath();
		// Only the file path of these properties is used, so false and "0" don't affect the lines
		// written.
		RecordingBoard.write(RecordingBoard.prop(dir.getRoot(), false, "0"),
				table);
		NameInput form = new NameInput(path, board, "game", path);
		if (descending)
			form.setDescending();
		board.desktop.add(form);
		// Whole numbers go through init(int) and others through init(double), so 20 calls init(20)
		// and 20.5 calls init(20.5).
		if (score == (int) score)
			form.init((int) score);
		else
			form.init(score);
		return form;
	}

	/** a high score, rank 2 of "a,30", "b,10" */
	private NameInput gameOver(double score) throws IOException {
		// In descending order, 20 or 20.5 falls between 30 and 10, which gives rank 2.
		return gameOver(score, true, "a,30", "b,10");
	}

	private JTextField typeName(NameInput form) {
		JTextField input = RecordingBoard.parts(form, JTextField.class).get(0);
		input.setText("ann");
		return input;
	}

	private String handedOn() {
		return "initHighScores ann,20,2,"
				+ RecordingBoard.prop(dir.getRoot(), true, "20").getHighScores();
	}

	@Test
	public void highScoreShowsScoreAndRank() throws IOException {
		NameInput form = gameOver(20.5);

		List<String> labels = new ArrayList<String>();
		for (JLabel label : RecordingBoard.parts(form, JLabel.class))
			labels.add(label.getText());
		assertTrue(labels.contains("Score: 20.5"));
		assertTrue(labels.contains("Rank: 2"));
		assertTrue(form.isVisible());
		// No calls yet means the form is still waiting for a name.
		assertTrue(board.calls.isEmpty());
	}

	@Test
	public void enterHandsNameScoreAndRankOn() throws IOException {
		NameInput form = gameOver(20);
		typeName(form);

		RecordingBoard.button(form, "enter").doClick();

		assertEquals(Arrays.asList(handedOn()), board.calls);
		assertNull(form.getParent());
	}

	@Test
	public void enterKeyHandsNameScoreAndRankOn() throws IOException {
		NameInput form = gameOver(20);
		JTextField input = typeName(form);

		// as AWT hands a typed key to the focused field
		KeyEvent enter = new KeyEvent(input, KeyEvent.KEY_TYPED, 0, 0,
				KeyEvent.VK_UNDEFINED, '\n');
		for (KeyListener listener : input.getKeyListeners())
			listener.keyTyped(enter);

		assertEquals(Arrays.asList(handedOn()), board.calls);
		assertNull(form.getParent());
	}

	@Test
	public void closeEnablesBoardAndShowsTable() throws IOException {
		NameInput form = gameOver(20);

		RecordingBoard.button(form, "close").doClick();

		assertEquals(Arrays.asList("enable", "initHighScores"), board.calls);
		assertNull(form.getParent());
	}

	@Test
	public void closeBoxClosesFormAndEnablesBoard() throws IOException {
		NameInput form = gameOver(20);

		// "Close" is the accessible name of the close box, while lowercase "close" is the form's
		// own button.
		RecordingBoard.button(form, "Close").doClick();

		assertEquals(Arrays.asList("enable"), board.calls);
		assertNull(form.getParent());
	}

	@Test
	public void lowScoreShowsOnlyTheTable() throws IOException {
		// In ascending order, 11 is worse than all ten entries, so no place is left.
		NameInput form = gameOver(11, false, "a,1", "b,2", "c,3", "d,4",
				"e,5", "f,6", "g,7", "h,8", "i,9", "j,10");

		assertEquals(Arrays.asList("initHighScores"), board.calls);
		assertFalse(form.isVisible());
	}
}
