/*
 * Adds a readable command code to the serial command contract that SendCmdBase frames implement.
 */
package com.rennotec.weighing.serial;

import com.mivedex.SerialCmd;

public interface SendBaseCmdIF extends SerialCmd {
    int getCmd();
}
