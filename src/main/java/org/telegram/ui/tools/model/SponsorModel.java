/*
 * A plain data holder extending BaseObject: display text, a link, a package name, a channel name
 * and boolean switches, with no logic of its own.
 */
package org.telegram.ui.tools.model;

import org.telegram.tgnet.BaseObject;

public class SponsorModel extends BaseObject {
    public String icon_url;
    public String message;
    public String title;
    public String app_package;
    public String link;
    public String button;
    public boolean ShowAllTabs;
    public boolean show_counter;
    public boolean cafe_bazzar;
    public boolean google;
    public boolean mykit;
    public boolean open_website;
    public boolean show_after_click;
    public boolean show_btn;
    public boolean join_channel;
    public String hidden_channel;
}
