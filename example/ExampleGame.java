/*
 * Example of the game's part, not a game: a board with a score field and a
 * "game over" button that shows the high-score forms in its desktop.
 * From the repository root:
 *   mvn -B -q compile && java -cp target/classes example/ExampleGame.java
 */
import highscores.HighScores;
import highscores.IBoardOutline;
import highscores.NameInput;
import highscores.hsProperties;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Acts as the board that the high-score forms call back through IBoardOutline, and holds those
 * forms as internal frames in the desktop under the input row.
 */
public class ExampleGame implements IBoardOutline {
	private JFrame frame = new JFrame("ExampleGame");
	private JDesktopPane desktop = new JDesktopPane();

	// board's input
	private JTextField score = new JTextField("0", 8);
	private JButton gameOver = new JButton("game over");

	public ExampleGame() {
		gameOver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The field must hold an integer, because parseInt accepts only that after trim;
				// for example " 42 " gives 42.
				gameOver(Integer.parseInt(score.getText().trim()));
			}
		});

		JPanel input = new JPanel();
		input.add(new JLabel("Score: "));
		input.add(score);
		input.add(gameOver);

		frame.add(input, BorderLayout.NORTH);
		frame.add(desktop, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(640, 720);
		frame.setVisible(true);
	}

	/**
	 * Disables both inputs so another game over can't start while the forms are up, and enable()
	 * turns them back on when a form calls it.
	 */
	private void gameOver(int points) {
		score.setEnabled(false);
		gameOver.setEnabled(false);

		NameInput nameInput = new NameInput("example", this, "ExampleGame",
				System.getProperty("user.home"));
		// This is set before init(points), the same order the tests use, so the ranking that init
		// does already knows the order.
		nameInput.setDescending(); // a higher score is better
		// The form goes into the desktop before init, in the same order the tests follow.
		desktop.add(nameInput);
		try {
			nameInput.init(points);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * HighScores' replay calls this and then enable(), as replayResetsAndEnablesTheBoard records.
	 */
	public void init() {
		score.setText("0");
	}

	/**
	 * Each call adds a fresh HighScores form to the desktop, which only shows the table.
	 */
	public void initHighScores(hsProperties prop) {
		HighScores highScores = new HighScores(this);
		desktop.add(highScores);
		try {
			highScores.init(prop);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Name, score and rank come from NameInput after a name is entered, and the form writes the
	 * entry at that rank.
	 */
	public void initHighScores(String name, String score, int rank,
			hsProperties prop) {
		HighScores highScores = new HighScores(this);
		desktop.add(highScores);
		try {
			highScores.init(name, score, rank, prop);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void enable() {
		score.setEnabled(true);
		gameOver.setEnabled(true);
	}

	/**
	 * Reports the live frame size, which is 640 by 720 unless the user resizes it.
	 */
	public int getFrameWidth() {
		return frame.getWidth();
	}

	public int getFrameHeight() {
		return frame.getHeight();
	}

	/**
	 * Builds the Swing frame on the event dispatch thread.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new ExampleGame();
			}
		});
	}
}
