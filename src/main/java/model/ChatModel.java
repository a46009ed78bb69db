package model;

/**
 * One chat message: msg_type is "message" for a sent one and "receiver" for a received one.
 */
public class ChatModel {
    private String msg_type, msg_data;

    public ChatModel(String msg_type, String msg_data) {
        this.msg_type = msg_type;
        this.msg_data = msg_data;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getMsg_data() {
        return msg_data;
    }
}
