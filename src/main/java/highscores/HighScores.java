package highscores;

import encrypter.StringConverter;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * High Scores Form
 *
 */
public class HighScores extends JInternalFrame {
	private static final long serialVersionUID = -7351755214910648459L;
	private StringConverter sc; // decrypt, encrypt
	private IBoardOutline board; // to access board's methods
	private hsProperties properties; // properties (paths)
	private InternalFrameHandler ifh;

	// elements
	private ArrayList<JTextField> names;
	private ArrayList<JTextField> scores;
	private JButton exit;
	private JButton replay;

	// component Size
	private String imageDir; // frame icon
	private boolean initialized = false;
	private boolean newScore = false;
	/**
	 * Stays true unless replay was pressed, so closing the form any other way re-enables the
	 * board.
	 */
	private boolean done = true;
	/**
	 * Row height in pixels, read by create() and loadScores(), so setSmallBoard1 must run before
	 * the first init to take effect.
	 */
	private int scoreSize = 30;
	private int iconWidth, iconHeight;

	/**
	 * properties stays null here; create() and the score methods need one of the init methods to
	 * set it first.
	 */
	public HighScores(IBoardOutline game) {
		// construct
		super("high_scores", false, false, false, false);

		// external board
		this.board = game;

		// initialize variable
		ifh = new InternalFrameHandler();
		names = new ArrayList<JTextField>();
		scores = new ArrayList<JTextField>();
		sc = new StringConverter();
	}

	/**
	 * Builds and shows the form once. FileReader throws if the score file does not exist yet.
	 */
	public void create() throws IOException {
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		// set icon image
		imageDir = properties.getImageDir();
		setFrameIcon(new ImageIcon(imageDir));

		// handlers
		ButtonHandler handler = new ButtonHandler();
		addInternalFrameListener(ifh);

		// initialize variable
		setResizable(false);

		// setup layout
		javax.swing.JLayeredPane panel = new javax.swing.JLayeredPane();
		ImageIcon title = new ImageIcon(properties.getLogoPath());

		// Height is the logo height plus room for ten rows and the buttons. With scoreSize 30 that
		// adds 300 + 50 + 10 + 100 + 15 = 475; with 20 it adds 375.
		setPreferredSize(new java.awt.Dimension(title.getIconWidth(), title
				.getIconHeight()
				+ (10 * scoreSize) + 50 + 10
				+ 100 + 15));

		// set Game Title
		javax.swing.JLabel titleLabel = new javax.swing.JLabel();
		titleLabel.setIcon(title);
		iconWidth = title.getIconWidth();
		iconHeight = title.getIconHeight();
		titleLabel.setBounds(0, 0, iconWidth, iconHeight);

		// determine x, y coord
		int boardWidth = board.getFrameWidth();
		// Centers the form over the board. For example, a board 800 wide and a logo 400 wide give
		// x = 200.
		int currentX = (boardWidth / 2) - ((title.getIconWidth()) / 2);

		// set location as placed; x, y coords
		setLocation(currentX, 15);
		// Rows start just under the logo, centered on its midpoint; the returned y places the
		// buttons under the last row.
		int currentY = loadScores(properties.getHighScores(), iconHeight,
				(iconWidth / 2));

		// The buttons span middle-102 to middle+103, the same span as the name and score columns,
		// so they line up.
		currentX = ((title.getIconWidth()) / 2) - 102;
		replay = new javax.swing.JButton("replay");
		replay.addActionListener(handler);
		replay.setBounds(currentX, currentY, 100, 30);

		currentX += 105;
		exit = new javax.swing.JButton("exit");
		exit.addActionListener(handler);
		exit.setBounds(currentX, currentY, 100, 30);

		// add elements
		panel.add(titleLabel);

		// names and scores are filled in pairs, so the same index is valid in both.
		for (int x = 0; x < names.size(); x++) {
			panel.add(names.get(x));
			panel.add(scores.get(x));
		}

		panel.add(replay);
		panel.add(exit);

		add(panel);

		// pack & show
		pack();
		setVisible(true);

	}

	/**
	 * Load scores from highScores.txt(or as pathed)
	 * 
	 * @param path
	 * @param y
	 * @param middle
	 */
	private int loadScores(String path, int y, int middle)
			throws IOException {
		// read highscores txt from file
		BufferedReader reader = new BufferedReader(new FileReader(path));

		// arraylist of data
		ArrayList<String> entries = new ArrayList<String>();
		// Every line is decrypted before parsing. An empty file yields no rows, and the buttons
		// then sit 15 px below the logo.
		while (reader.ready()) {
			String line = reader.readLine();
			line = sc.decryptString(line); // decrypt
			entries.add(line); // add to data list
		}

		// components x,y coord
		int currentY = y + 15;
		int startX = middle - 102;

		// initialize/allocate variables
		names = new ArrayList<JTextField>();
		scores = new ArrayList<JTextField>();

		// add to names{} and scores{}
		for (int x = 0; x < entries.size(); x++) {
			String entry = entries.get(x);

			// Splitting at the last comma keeps commas inside a name, so "A, B,42" gives "A, B"
			// and "42". A line with no comma has no data[1] and throws.
			String[] data = entry.split(",(?=[^,]*$)"); // at the last comma

			// add name
			JTextField name = new JTextField(data[0]);
			name.setBounds(startX, currentY, 100, scoreSize);
			name.setEditable(false);
			names.add(name);

			// add score
			JTextField score = new JTextField(data[1]);
			score.setBounds(startX + 100 + 5, currentY, 100, scoreSize);
			score.setEditable(false);
			scores.add(score);

			// Row pitch is scoreSize + 5, which is 35 px at the default size.
			currentY += scoreSize + 5;
		}

		reader.close();
		
		// return next y coord
		return currentY;
	}

	/**
	 * Reload scores from highScores.txt(or as pathed)
	 * 
	 * @throws IOException
	 */
	public void reloadScores(String name, String score, int rank)
			throws IOException {
		// get file
		File file = new File(properties.getHighScores());
		// Creating an empty file lets the reader open it; the new entry is then written as the
		// only line.
		if (!file.exists())
			file.createNewFile();

		// read highScore txt from file
		BufferedReader reader = new BufferedReader(new FileReader(properties
				.getHighScores()));

		// 1-based position of the stored line being read. Only positions 1 to 9 are ever copied,
		// so the list never exceeds ten once the new entry is in.
		int counter = 1;

		// arraylist of data
		ArrayList<String> entries = new ArrayList<String>();

		// check rank of current entry vs highScore.txt

		boolean added = false; // has added new entry yet?

		while (reader.ready()) {
			String line = reader.readLine();

			line = sc.decryptString(line); // decrypt

			String[] data = line.split(",(?=[^,]*$)"); // at the last comma

			// isDouble is checked first, so if both type flags were ever set, the double
			// comparison wins. With neither flag set, no stored line is copied.
			if (properties.isDouble()) {
				// if previously checked (isHighScore == true)
				double current = Double.parseDouble(data[1]);
				// Ascending keeps the lowest score first. The new entry goes before the first
				// strictly greater score, so it follows any equal ones.
				double currentScore = Double.parseDouble(score);

				/** Sort Entries **/
				if (properties.isAscending()) {
					// ascending

					if (current > currentScore && !added) {
						// record new score before this line
						entries.add(name + "," + score);
						// Inserting at position 10 breaks here so the old tenth line is not
						// written back.
						added = true;

						// if it is the 10th entry, break; don't add to txt
						if (counter == 10)
							break;

						entries.add(line);
					} else {
						// this is lower than current score; go to next
						// line/score

						// if it is the 10th entry, don't add to txt
						if (counter < 10)
							entries.add(line);
					}

				} else {
					// descending

					if (current < currentScore && !added) {
						// record new score before this line
						entries.add(name + "," + score);
						added = true;

						// if it is the 10th entry, break; don't add to txt
						if (counter == 10)
							break;

						entries.add(line);
					} else {

						// if it is the 10th entry, don't add to txt
						if (counter < 10)
							entries.add(line);
					}
				}

			} else if (properties.isInt()) {
				// if previously checked (isHighScore == true)
				int current = Integer.parseInt(data[1]);
				// Same merge as the double branch. A non-integer score string throws
				// NumberFormatException.
				int currentScore = Integer.parseInt(score);

				/** Sort Entries **/
				if (properties.isAscending()) {
					// ascending

					if (current > currentScore && !added) {
						// record new score before this line
						entries.add(name + "," + score);
						added = true;

						// if it is the 10th entry, break; don't add to txt
						if (counter == 10)
							break;

						entries.add(line);
					} else {
						// this is lower than current score; go to next
						// line/score

						// if it is the 10th entry, don't add to txt
						if (counter < 10)
							entries.add(line);
					}

				} else {
					// descending

					if (current < currentScore && !added) {
						// record new score before this line
						entries.add(name + "," + score);
						added = true;

						// if it is the 10th entry, break; don't add to txt
						if (counter == 10)
							break;

						entries.add(line);
					} else {

						// if it is the 10th entry, don't add to txt
						if (counter < 10)
							entries.add(line);
					}
				}
			}

			counter++; // add counter
		}

		// if unnoticed; probably added in last 10th place
		if (!added && rank < 11)
			entries.add(name + "," + score); // add

		// close highscore for reading
		reader.close();

		// write to txt
		BufferedWriter writer = new BufferedWriter(new FileWriter(properties
				.getHighScores()));

		// FileWriter truncated the file, so only these entries remain. Each is encrypted on its
		// own line, with no newline after the last.
		for (int x = 0; x < entries.size(); x++) {
			String line = entries.get(x);
			line = sc.encryptString(line); // encrypt
			writer.write(line);
			if ((x + 1) != entries.size())
				writer.newLine();
		}

		writer.close();

	}

	/**
	 * Only layout built after this call uses the smaller rows, so it must precede create().
	 */
	public void setSmallBoard1() {
		scoreSize = 20;
	}

	/**
	 * Shrinks the fonts of existing rows to 10 pt and repacks; called before the form is built,
	 * there are no rows to change.
	 */
	public void setSmallBoard2() {
		for (int x = 0; x < names.size(); x++) {
			names.get(x).setFont(
					new Font(UIManager.getDefaults().getFont("TextField.font")
							.getFontName(), Font.PLAIN, 10));
			scores.get(x).setFont(
					new Font(UIManager.getDefaults().getFont("TextField.font")
							.getFontName(), Font.PLAIN, 10));
		}

		pack();
	}

	/**
	 * Writes the new entry to the file before the form is built or refreshed, so the rows read
	 * afterwards include it.
	 */
	public void init(String name, String score, int rank, hsProperties prop)
			throws IOException {
		properties = prop; // properties of the product

		// (re)load scores
		reloadScores(name, score, rank);

		// has new score; check for refresh upon init(hsProperties)
		newScore = true;

		// initialize/create form
		init(prop);
	}

	/**
	 * The first call builds the form; later calls reload rows only after a new score was saved. A
	 * create() failure is printed and initialized stays false, so the next call tries again.
	 */
	public void init(hsProperties prop) throws IOException {
		// properties
		properties = prop;

		// initialize/create form
		if (!initialized) {
			try {
				// (create new)
				create();
				initialized = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (newScore) {
			// if already initialized and has new score
			loadScores(properties.getHighScores(), iconHeight, (iconWidth / 2));
			newScore = false; // no new score

			pack(); // repack
		}
	}

	/**
	 * Action Listener; react to user interactions
	 * 
	 */
	private class ButtonHandler implements ActionListener {
		/**
		 * Exit ends the whole JVM. Replay resets and enables the board itself, so done is cleared
		 * first to stop the closed handler enabling it a second time.
		 */
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == exit) {
				// exit application
				System.exit(0);

			} else if (event.getSource() == replay) {
				// replay game (reset)
				done = false;
				board.init();
				board.enable();
				dispose(); // close form
			}
		}
	}

	/**
	 * Internal Frame Handler of High Scores Form
	 * 
	 */
	private class InternalFrameHandler implements InternalFrameListener {

		public void internalFrameActivated(InternalFrameEvent e) {
		}

		public void internalFrameClosed(InternalFrameEvent event) {
			// Skipped after replay, which has already called board.enable().
			if (done)
				board.enable(); // auto enable board
		}

		public void internalFrameClosing(InternalFrameEvent e) {

		}

		public void internalFrameDeactivated(InternalFrameEvent e) {

		}

		public void internalFrameDeiconified(InternalFrameEvent e) {

		}

		public void internalFrameIconified(InternalFrameEvent e) {

		}

		public void internalFrameOpened(InternalFrameEvent e) {

		}

	}

}
