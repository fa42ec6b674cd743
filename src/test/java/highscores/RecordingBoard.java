package highscores;

import encrypter.StringConverter;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;

/**
 * The game's part in the tests: records what the forms call on the board
 * 
 */
class RecordingBoard implements IBoardOutline {
	/**
	 * Calls in the order they came; the four-argument initHighScores records its arguments too.
	 */
	List<String> calls = new ArrayList<String>();
	JDesktopPane desktop = new JDesktopPane();

	public void init() {
		calls.add("init");
	}

	public void initHighScores(hsProperties prop) {
		calls.add("initHighScores");
	}

	public void initHighScores(String name, String score, int rank,
			hsProperties prop) {
		calls.add("initHighScores " + name + "," + score + "," + rank + ","
				+ prop.getHighScores());
	}

	public void enable() {
		calls.add("enable");
	}

	public int getFrameWidth() {
		return 640;
	}

	public int getFrameHeight() {
		return 480;
	}

	/** properties as a game over in dir sets them; int or double as the score */
	static hsProperties prop(File dir, boolean descending, String score) {
		hsProperties prop = new hsProperties(dir.getPath(), "game", dir
				.getPath());
		if (descending)
			prop.setDescending();
		// e.g. "2.5" sets double and "20" sets int.
		if (score.contains("."))
			prop.setDouble();
		else
			prop.setInt();
		prop.setScore(score);
		return prop;
	}

	/** writes the score file, a line encrypted each */
	static void write(hsProperties prop, String... lines) throws IOException {
		StringConverter sc = new StringConverter();
		// The platform charset is used, which does no harm since Base64 text is ASCII.
		FileWriter writer = new FileWriter(prop.getHighScores());
		for (int x = 0; x < lines.length; x++)
			writer.write(sc.encryptString(lines[x]) + "\n");
		writer.close();
	}

	/** the score file's lines, decrypted */
	static List<String> read(hsProperties prop) throws IOException {
		StringConverter sc = new StringConverter();
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new FileReader(prop
				.getHighScores()));
		for (String line; (line = reader.readLine()) != null;)
			lines.add(sc.decryptString(line));
		reader.close();
		return lines;
	}

	/** the parts of a form of this type, in order; the title bar's included */
	static <T> List<T> parts(Container form, Class<T> type) {
		List<T> parts = new ArrayList<T>();
		// Depth first, each part before its children, so the internal frame's title bar buttons
		// are found too.
		for (Component c : form.getComponents()) {
			if (type.isInstance(c))
				parts.add(type.cast(c));
			if (c instanceof Container)
				parts.addAll(parts((Container) c, type));
		}
		return parts;
	}

	/** the button of a form with this name */
	static AbstractButton button(Container form, String name) {
		for (AbstractButton b : parts(form, AbstractButton.class))
			if (name.equals(b.getAccessibleContext().getAccessibleName()))
				return b;
		// Null when no button has this name.
		return null;
	}
}
