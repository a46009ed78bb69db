/*
 * Holds one player row: contact details, the name from the phone book, a score and a token, all as
 * strings set through the constructor and read or replaced through plain getters and setters.
 */
package model;

public class GameUserTabModel {
    /**
     * Score is kept as text, so any numeric sort or sum must parse it first; none of the fields is
     * checked for null.
     */
    private String email, name, namePhoneBook, score, token, StrUserID, StrUserMobile, StrUserImage;

    /**
     * Arguments are stored in the order given; the three StrUser fields are assigned without this
     * because their names differ from the parameters only in case.
     */
    public GameUserTabModel(String email, String name, String namePhoneBook, String score, String token, String strUserID, String strUserMobile, String strUserImage) {
        this.email = email;
        this.name = name;
        this.namePhoneBook = namePhoneBook;
        this.score = score;
        this.token = token;
        StrUserID = strUserID;
        StrUserMobile = strUserMobile;
        StrUserImage = strUserImage;
    }

    public String getNamePhoneBook() {
        return namePhoneBook;
    }

    public void setNamePhoneBook(String namePhoneBook) {
        this.namePhoneBook = namePhoneBook;
    }

    public String getStrUserMobile() {
        return StrUserMobile;
    }

    public void setStrUserMobile(String strUserMobile) {
        StrUserMobile = strUserMobile;
    }

    public String getStrUserImage() {
        return StrUserImage;
    }

    public void setStrUserImage(String strUserImage) {
        StrUserImage = strUserImage;
    }

    public String getStrUserID() {
        return StrUserID;
    }

    public void setStrUserID(String strUserID) {
        StrUserID = strUserID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
