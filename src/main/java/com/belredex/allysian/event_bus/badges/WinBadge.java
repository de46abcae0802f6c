package com.belredex.allysian.event_bus.badges;

/**
 * The user won a badge (a message from the server's socket).
 */
public class WinBadge {
    public String badge_id;
    public String title;
    public String image_path;
}
