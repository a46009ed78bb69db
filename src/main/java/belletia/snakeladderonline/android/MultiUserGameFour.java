package belletia.snakeladderonline.android;

/**
 * Level 4 of the two-player game, on the same board: its end unlocks level 5 and Next level opens it.
 */
public class MultiUserGameFour extends MultiUserGame {

    public MultiUserGameFour() {
        super("multilevel_five", MultiUserGameFive.class);
    }
}
