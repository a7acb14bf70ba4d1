/*
 * Holds the current account number as a mutable static, starting at 0.
 */
package org.telegram.messenger;

public class UserConfig {
    public static int selectedAccount = 0;
}
