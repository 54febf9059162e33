package com.tormedex.event;

/**
 * A message from the customer-service chat: type "sobot_unread" carries the number of unread
 * answers.
 */
public class SobotEvent {
    private final String type;
    private final int unReadnum;

    public SobotEvent(String type, int unReadnum) {
        this.type = type;
        this.unReadnum = unReadnum;
    }

    public String getType() {
        return type;
    }

    public int getUnReadnum() {
        return unReadnum;
    }
}
