/*
 * A marker interface with no members, so there is nothing to implement.
 */
package com.mivedex;

public interface ReceiveBase {
}
