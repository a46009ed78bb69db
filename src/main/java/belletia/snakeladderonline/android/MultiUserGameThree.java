package belletia.snakeladderonline.android;

/**
 * Level 3 of the two-player game, on the same board: its end unlocks level 4 and Next level opens it.
 */
public class MultiUserGameThree extends MultiUserGame {

    public MultiUserGameThree() {
        super("multilevel_four", MultiUserGameFour.class);
    }
}
