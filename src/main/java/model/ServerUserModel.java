package model;

/**
 * The backend's answer to the contact sync call; nothing reads its contents.
 */
public class ServerUserModel {
}
