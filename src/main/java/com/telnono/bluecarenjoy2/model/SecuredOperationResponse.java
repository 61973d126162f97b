/*
 * Parses a frame whose byte at offset 5 is the operation and reads only operation 4. It takes the
 * service id from offset 6 and, when offset 7 is zero, the four challenge bytes from offsets 8 to
 * 11.
 */
package com.telnono.bluecarenjoy2.model;

import apdu.CommandBase;

import java.io.Serializable;

public final class SecuredOperationResponse extends CommandBase
        implements Serializable {

    private byte operationCommand;

    private int serviceId;

    private byte[] challenge = new byte[4];

    public SecuredOperationResponse(byte[] bytes) {
        super();
        operationCommand = bytes[5];
        if (operationCommand == 4) {
            // The byte is sign-extended, so 0xFF gives -1.
            serviceId = bytes[6];
            byte errorCode = bytes[7];
            if (errorCode == 0) {
                System.arraycopy(bytes, 8, challenge, 0, 4);
            }
        }
    }

    /**
     * Get challenge.
     *
     * @return Challenge
     */
    public byte[] getChallenge() {
        return challenge;
    }

    /**
     * Get service id.
     *
     * @return Service id.
     */
    public int getServiceId() {
        return serviceId;
    }

}
