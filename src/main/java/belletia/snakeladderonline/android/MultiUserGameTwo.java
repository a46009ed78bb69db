package belletia.snakeladderonline.android;

/**
 * Level 2 of the two-player game, on the same board: its end unlocks level 3 and Next level opens it.
 */
public class MultiUserGameTwo extends MultiUserGame {

    public MultiUserGameTwo() {
        super("multilevel_three", MultiUserGameThree.class);
    }
}
