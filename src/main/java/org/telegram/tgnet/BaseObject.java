/*
 * A base type with no fields or methods of its own.
 */
package org.telegram.tgnet;

public class BaseObject {
}
