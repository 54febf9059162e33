package com.tormedex.bean;

/**
 * One bottom tab of the main screen: its title, its icon and, when the server gives them, its
 * text colours and icon URLs.
 */
public class MainTabBean {
    public String title;
    public int res;
    public String color;
    public String color_pressed;
    public String icon_normal;
    public String icon_pressed;

    public MainTabBean(String title, int res) {
        this.title = title;
        this.res = res;
    }
}
