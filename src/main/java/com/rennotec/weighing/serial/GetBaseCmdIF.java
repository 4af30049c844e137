/*
 * Common type for parsed replies, exposing the command code each reply answers.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ReceiveBase;

public interface GetBaseCmdIF extends ReceiveBase {

    @CommonCmd.Cmd
    int getCmd();
}
