package highscores;

public interface IBoardOutline {
	public void init(); // resets game

	public void initHighScores(hsProperties prop);

	public void initHighScores(String name, String score, int rank,
			hsProperties prop);

	public void enable(); // enable to react to inputs

	/**
	 * Both forms center themselves horizontally over the board with this width.
	 */
	public int getFrameWidth();

	public int getFrameHeight();
}
