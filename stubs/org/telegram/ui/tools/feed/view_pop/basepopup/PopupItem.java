// Stand-in for an outside popup library.
package org.telegram.ui.tools.feed.view_pop.basepopup;

public class PopupItem {
}
