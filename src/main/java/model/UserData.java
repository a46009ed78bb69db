package model;

/**
 * A player's record: written under users_snake_ladder/<uid> at sign up, and shown in the other
 * players list.
 */
public class UserData {
    private String email, name, token, mobile;
    private int score;

    public UserData(String email, String name, int score, String token, String mobile) {
        this.email = email;
        this.name = name;
        this.score = score;
        this.token = token;
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
