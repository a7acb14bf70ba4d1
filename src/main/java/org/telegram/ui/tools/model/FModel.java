/*
 * A plain data holder of text, a link and a flag, extending BaseObject.
 */
package org.telegram.ui.tools.model;

import org.telegram.tgnet.BaseObject;

public class FModel extends BaseObject {
    public String title;
    public String icon_url;
    public String short_des;
    public String message;
    public String link;
    public boolean ShowUserTab;
}
