package model;

/**
 * The backend's answer to sign up and token calls: status "1" on success, else "0", with a text.
 */
public class RegisterModel {
    private String status, text;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
