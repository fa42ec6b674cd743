package highscores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Player Name Input Form
 * 
 */
public class NameInput extends JInternalFrame {
    private static final long serialVersionUID = 8631920687527777605L;
    private hsProperties properties; // properties (paths)
    private IBoardOutline game; // to access functions
    private InternalFrameHandler ifh;
    private TextListener textHandler;

    // elements
    private JButton enter;
    private JButton close;
    private JTextField input;
    private JLabel scoreLabel;
    private JLabel rankLabel;
    private String highScore;
    private int playerRank;

    /**
     * create() runs once; later init calls only update the labels.
     */
    private boolean initialized = false;
    /**
     * Cleared by the enter button, the close button and Enter in the text field. It stays true
     * only when the frame's own close control shuts the form.
     */
    private boolean done = true;

    /**
     * Building hsProperties creates the data directories as a side effect.
     */
    public NameInput(String rootDir, IBoardOutline board, String productName,
            String userDir) {
        // construct
        super("name_input", false, true, false, false);

        // external board
        game = board;

        // properties (product properties/paths)
        properties = new hsProperties(rootDir, productName, userDir);

        // initialize variables
        ifh = new InternalFrameHandler();
        textHandler = new TextListener();
    }

    /**
     * Create/Initialized/Build Form
     * 
     */
    public void create() {
        // construct
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // set icon image
        setFrameIcon(new ImageIcon(properties.getImageDir()));

        // handlers
        ButtonHandler handler = new ButtonHandler();
        addInternalFrameListener(ifh);

        // initialize variables
        setResizable(false);

        // determine x, y coord
        int boardWidth = game.getFrameWidth();
        // 150 is half of 300, the width of the widest row (200 + 100), so the form sits centered
        // over the board.
        int currentX = (boardWidth / 2) - 150;

        setLocation(currentX, 15);

        // set elements
        javax.swing.JLabel instructions = new javax.swing.JLabel(
                "Enter player name: ");
        instructions.setPreferredSize(new java.awt.Dimension(200, 30));

        // text field
        input = new javax.swing.JTextField();
        input.setPreferredSize(new java.awt.Dimension(100, 30));
        input.addKeyListener(textHandler);

        // labels
        scoreLabel = new javax.swing.JLabel("Score: " + highScore);
        scoreLabel.setPreferredSize(new java.awt.Dimension(200, 30));

        // Both labels read highScore and playerRank, which init() assigns before calling create().
        rankLabel = new javax.swing.JLabel("Rank: " + playerRank);
        rankLabel.setPreferredSize(new java.awt.Dimension(100, 30));

        // buttons
        enter = new javax.swing.JButton("enter");
        enter.addActionListener(handler);
        enter.setPreferredSize(new java.awt.Dimension(100, 30));

        close = new javax.swing.JButton("close");
        close.addActionListener(handler);
        close.setPreferredSize(new java.awt.Dimension(100, 30));

        // add elements; layout
        javax.swing.JPanel panel1 = new javax.swing.JPanel();
        javax.swing.JPanel panel2 = new javax.swing.JPanel();
        javax.swing.JPanel panel3 = new javax.swing.JPanel();

        panel1.add(Box.createGlue());
        panel1.add(instructions);
        panel1.add(input);

        panel2.add(Box.createGlue());
        panel2.add(scoreLabel);
        panel2.add(rankLabel);

        panel3.add(Box.createGlue());
        panel3.add(enter);
        panel3.add(close);

        Box box = Box.createVerticalBox();
        box.add(Box.createVerticalGlue());
        box.add(panel1);
        box.add(panel2);
        box.add(panel3);

        add(box);

        // pack & show
        pack();
        setVisible(true);
    }

    /**
     * Initialize this form
     * 
     * @param score
     *            player's score
     */
    public void init(int score) throws IOException {
        // set score as int
        properties.setScore(score + "");
        // Type flags are never cleared, and isDouble is checked first. After one init(double),
        // later init(int) calls on this form still compare as doubles.
        properties.setInt();

        // call init()
        init();
    }

    /**
     * Initialize this form
     * 
     * @param score
     *            player's score
     */
    public void init(double score) throws IOException {
        // set as double
        properties.setScore(score + "");
        properties.setDouble();

        // call init()
        init();
    }

    /**
     * Initialize this form
     */
    public void init() throws IOException {
        // is player score greater than the available high scores?
        int rank = properties.isHighScore();
        // -1 means the score is not in the top ten. The name form is skipped and the board shows
        // the scores straight away.
        if (rank != -1) { // has high score
            playerRank = rank;
            highScore = properties.getScore();

            // initialize
            if (!initialized) {
                // The first high score builds and shows the form; later ones only relabel it via
                // refresh().
                create();
                initialized = true;
            } else
                // reset elements/variables
                refresh();

        } else {
            // not a high score; show high scores form
            game.initHighScores(properties);
        }
    }

    /**
     * Default arraylist data in ascending order; Set to descending
     */
    public void setDescending() {
        // Must run before init(), since the rank check reads the order. The default ascending
        // order ranks lower scores higher.
        properties.setDescending();
    }

    private void refresh() {
        scoreLabel.setText("Score: " + highScore);
        rankLabel.setText("Rank: " + playerRank);
    }

    /**
     * Action Listener; react to user interactions
     * 
     */
    private class ButtonHandler implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Enter passes the typed name, which may be empty or contain commas, to the board for
            // saving. Close enables the board and shows the scores without saving a name. Both
            // clear done so the closed handler does not enable the board again.
            if (event.getSource() == enter) {
                // get recorded text
                String name = input.getText();

                // call init (change)
                game.initHighScores(name, highScore, playerRank, properties);

                // this is caused by an action
                done = false;

                // close form
                dispose();
            } else if (event.getSource() == close) {
                // enable board
                game.enable();

                // show high scores form
                game.initHighScores(properties);

                // this is caused by an action
                done = false;

                // close form
                dispose();
            }
        }
    }

    /**
     * Key Listener; submit name on enter
     * 
     */
    private class TextListener implements KeyListener {
        public void keyTyped(KeyEvent event) {
            // Pressing Enter in the text field does the same as the enter button.
            if (event.getKeyChar() == '\n') {
                // get recorded text
                String name = input.getText();

                // call init (change)
                game.initHighScores(name, highScore, playerRank, properties);

                // this is caused by an action
                done = false;

                // close form
                dispose();
            }
        }

        public void keyPressed(KeyEvent e) {
		}

        public void keyReleased(KeyEvent e) {
		}
    }

    /**
     * Internal Frame Handler of Name Input Form
     * 
     */
    private class InternalFrameHandler implements InternalFrameListener {

        public void internalFrameActivated(InternalFrameEvent event) {
        }

        public void internalFrameClosed(InternalFrameEvent event) {
            // Reached with done still true only when the frame's close control was used. The board
            // is then enabled without saving a name or showing the scores.
            if (done)
                game.enable(); // auto enable board

        }

        public void internalFrameClosing(InternalFrameEvent event) {
        }

        public void internalFrameDeactivated(InternalFrameEvent event) {
        }

        public void internalFrameDeiconified(InternalFrameEvent event) {
        }

        public void internalFrameIconified(InternalFrameEvent event) {
        }

        public void internalFrameOpened(InternalFrameEvent event) {
        }

    }
}
