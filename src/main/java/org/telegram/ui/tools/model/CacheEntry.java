/*
 * A serializable key-value record; timestamp holds -1 until set.
 */
package org.telegram.ui.tools.model;

import java.io.Serializable;

public class CacheEntry implements Serializable {
    public String key;
    public long timestamp = -1;
    public String value;
    public int type;
}
