package belletia.snakeladderonline.android;

/**
 * Level 5 of the two-player game, the last: its end unlocks nothing new (level 5 is already
 * open) and Next level returns to the level picker.
 */
public class MultiUserGameFive extends MultiUserGame {

    public MultiUserGameFive() {
        super("multilevel_five", ActivityLevelMultiUser.class);
    }
}
