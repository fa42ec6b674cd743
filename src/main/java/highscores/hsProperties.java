package highscores;

import encrypter.StringConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Handles all Properties for the High Score Form
 * 
 */
public class hsProperties {
	private StringConverter sc; // decrypt, encrypt
	private String highScores;
	private String rootDir;
	private String logo;
	private String company;
	private String score;
	private boolean isInt = false;
	private boolean isDouble = false;
	private boolean ascending = true;

	/**
	 * 
	 * @param dir
	 *            root directory
	 * @param productName
	 *            game's name
	 */
	public hsProperties(String dir, String productName, String userDir) {
		// Paths and directories are set up here. highScores.txt itself is only created later by
		// isHighScore() or HighScores.reloadScores().
		rootDir = dir;

		sc = new StringConverter();

		// The logo and the frame icon both come from rootDir/img.
		String img = rootDir + File.separator + "img";
		logo = img + File.separator + "logo.png";
		company = img + File.separator + "company_iframe.png";

		// get UserDir/AppData/Local
		String companyFolder = userDir + File.separator + "AppData"
				+ File.separator + "Local" + File.separator + "example-studio";

		String productFolder = companyFolder + File.separator + productName;

		String highScoreDir = productFolder + File.separator + "data";

		// check directory, make folder if no folder
		File companyFile = new File(companyFolder);
		// The results of mkdir are ignored; the mkdirs call below also creates any missing parents
		// of the data folder.
		if (!companyFile.exists())
			companyFile.mkdir();

		File productFile = new File(productFolder);
		if (!productFile.exists())
			productFile.mkdir();

		File dataDir = new File(highScoreDir);
		if (!dataDir.exists())
			dataDir.mkdirs();

		highScores = highScoreDir + File.separator + "highScores.txt";
	}

	public String getLogoPath() {
		return logo;
	}

	public String getHighScores() {
		return highScores;
	}

	/**
	 * Returns the frame icon file path, not a directory.
	 */
	public String getImageDir() {
		return company;
	}

	/**
	 * 
	 * @param s
	 *            score as string (set)
	 */
	public void setScore(String s) {
		score = s;
	}

	public void setInt() {
		isInt = true;
	}

	public void setDouble() {
		isDouble = true;
	}

	public boolean isDouble() {
		return isDouble;
	}

	public boolean isInt() {
		return isInt;
	}

	/**
	 * 
	 * @return score as string (get)
	 */
	public String getScore() {
		return score;
	}

	public void setDescending() {
		ascending = false;
	}

	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Upon confirmation(isInit), determine whether your score is a high score
	 * 
	 * @return player's current rank based on High Scores; -1=not a high score
	 * @throws IOException 
	 */
	public int isHighScore() throws IOException {
		// Rank is 1 plus the number of leading stored entries that beat this score. Ascending,
		// stored 10, 20, 30 with a score of 25 gives rank 3; a score of 35 gives 4.
		int rank = 1; // player rank is 1 if nothing more is loaded in scores

		File file = new File(highScores); 
		if (!file.exists()) {
			file.createNewFile();
			return rank;
		}

		// check txt first
		BufferedReader reader = new BufferedReader(new FileReader(highScores));

		while (reader.ready()) {
			String line = reader.readLine();

			// decrypt line
			line = sc.decryptString(line);

			// name as data[0]; entry as data[1] (after the last comma)
			String[] data = line.split(",(?=[^,]*$)");

			// An equal stored score stops the count, so a tie ranks ahead of it. With neither type
			// flag set, no line is compared and the result is 1.
			if (isDouble) {
				double tempScore = Double.parseDouble(data[1]);
				double myScore = Double.parseDouble(score);

				/** if (my score is a high score?) **/
				if (ascending) {
					// ascending

					if (myScore > tempScore)
						rank++; // add rank
					else {
						// break loop; found rank##
						reader.close();
						return rank;
					}
				} else {
					// descending

					if (myScore < tempScore)
						rank++; // add rank
					else {
						// break loop; found rank##
						reader.close();
						return rank;
					}
				}

			} else if (isInt) {
				int tempScore = Integer.parseInt(data[1]);
				int myScore = Integer.parseInt(score);

				/** if (my score is a high score?) **/
				if (ascending) {
					// ascending

					if (myScore > tempScore)
						rank++; // add rank
					else {
						// break loop; found rank##
						reader.close();
						return rank;
					}
				} else {
					// descending

					if (myScore < tempScore)
						rank++; // add rank
					else {
						// break loop; found rank##
						reader.close();
						return rank;
					}
				}
			}

			// high score and rank can only be 1 to 10
			if (rank > 10)
				break;
		}

		// Ten stored entries that all beat the score give rank 11, and the method returns -1.
		reader.close();

		// end of scores reached before rank 11; rank found
		if (rank <= 10)
			return rank;

		return -1; // not a highScore
	}
}
