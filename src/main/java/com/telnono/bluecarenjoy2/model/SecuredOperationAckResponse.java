/*
 * Parses an acknowledgement frame whose byte at offset 5 selects the operation, and maps the
 * result to enums or text. The constructor does all the reading: command 6 fills the end-rental
 * error code, command 3 fills the PIN error code and the attempts counter, and command 4 fills the
 * four-byte response challenge. Any other command keeps the defaults, which the result getters
 * report as a failure.
 */
package com.telnono.bluecarenjoy2.model;

import apdu.CommandBase;

import android.annotation.SuppressLint;

import com.telnono.bluecarenjoy2.enums.RentalCommandResult;
import com.telnono.bluecarenjoy2.enums.SecuredOperationResult;

import java.io.Serializable;
import java.util.Arrays;

public final class SecuredOperationAckResponse extends CommandBase
        implements Serializable {

    private int operationCommand;

    /**
     * Defaults to 2, so getResultEndRental reports FAILED unless a command-6 frame set it to 0.
     */
    private byte errorCode = 2;

    private byte pinErrorCode = 2;

    private short remainingAttempts = 0;

    /**
     * Stays four zero bytes unless a command-4 frame with a zero byte at offset 7 fills it.
     */
    private byte[] responseChallenge = new byte[4];

    /**
     * The array must fit the branch taken: 7 bytes for command 6, 8 for command 3, and for command
     * 4 at least 8, or 12 when offset 7 is zero. Shorter arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    public SecuredOperationAckResponse(byte[] bytes) {
        super();
        // Get operation command
        operationCommand = bytes[5];
        switch (operationCommand) {
            // Ack for the end rental operation
            case 6: {
                // Check error code
                errorCode = bytes[6];
                break;
            }
            // Ack for the pin code operation
            case 3: {
                // Check error code; the attempts counter is an unsigned byte
                pinErrorCode = bytes[6];
                // For example, byte 0xFE, which Java reads as -2, is stored as 254.
                remainingAttempts = (short) (bytes[7] & 0xFF);
                break;
            }
            // Ack for the mutual authentication operation
            case 4: {
                // Check error code
                byte rentalStatus = bytes[6];
                // Local only; the errorCode field keeps its default of 2 in this branch.
                byte errorCode    = bytes[7];
                if (errorCode == 0) {
                    // Copy response challenge
                    System.arraycopy(bytes, 8, responseChallenge, 0, 4);
                }
                break;
            }
        }
    }

    /**
     * Get operation command.
     *
     * @return Operation command
     */
    public int getOperationCommand() {
        return operationCommand;
    }

    /**
     * Get operation type.
     *
     * @return Operation type as byte value
     */
    public Byte getOperationType() {
        // Only commands 0 to 6 yield a Byte; any other command yields null.
        Byte operationType = null;
        switch (operationCommand) {
            case 0: {
                operationType = (byte) 0;
                break;
            }
            case 1: {
                operationType = (byte) 1;
                break;
            }
            case 2: {
                operationType = (byte) 2;
                break;
            }
            case 3: {
                operationType = (byte) 3;
                break;
            }
            case 4: {
                operationType = (byte) 4;
                break;
            }
            case 5: {
                operationType = (byte) 5;
                break;
            }
            case 6: {
                operationType = (byte) 6;
                break;
            }
        }
        return operationType;
    }

    /**
     * Get remaining attempts.
     *
     * @return Remaining attempts pin code
     */
    @SuppressLint("DefaultLocale")
    public String getRemainingAttempts() {
        String remAttStr = "No attempts left";
        // 0 means none, 1 to 253 is a count, 254 is unknown, and the last branch catches 255. For
        // example, 3 gives "Number of 3 attempts left".
        if (remainingAttempts == 0) {
            remAttStr = "No attempts left";
        } else if (remainingAttempts > 0 && remainingAttempts <= 0xFD) {
            remAttStr = String.format("Number of %d attempts left", remainingAttempts);
        } else if (remainingAttempts == 0xFE) {
            remAttStr = "Unknown number of attempts left";
        } else {
            remAttStr = "Unlimited attempts";
        }
        return remAttStr;
    }

    /**
     * Get response challenge.
     *
     * @return Response challenge
     */
    public byte[] getResponseChallenge() {
        // Returns the field's own array, so writes into it change this object.
        return responseChallenge;
    }

    /**
     * Get result end rental.
     *
     * @return Result end rental
     */
    public RentalCommandResult getResultEndRental() {
        RentalCommandResult resultEndRental;
        switch (errorCode) {
            case 0: {
                resultEndRental = RentalCommandResult.SUCCESS;
                break;
            }
            default: {
                resultEndRental = RentalCommandResult.FAILED;
                break;
            }
        }
        return resultEndRental;
    }

    /**
     * Get result pin code.
     *
     * @return Result pin code
     */
    public SecuredOperationResult getResultPinCode() {
        SecuredOperationResult resultPinCode;
        // 0 is success and 1 is an invalid PIN; anything else, including the default 2, is FAILED.
        switch (pinErrorCode) {
            case 0: {
                resultPinCode = SecuredOperationResult.SUCCESS;
                break;
            }
            case 1: {
                resultPinCode = SecuredOperationResult.INVALID_PIN;
                break;
            }
            default: {
                resultPinCode = SecuredOperationResult.FAILED;
                break;
            }
        }
        return resultPinCode;
    }

    @Override
    public String toString() {
        return "SecuredOperationAckResponse{" +
                "operationCommand=" + operationCommand +
                ", errorCode=" + errorCode +
                ", responseChallenge=" + Arrays.toString(responseChallenge) +
                '}';
    }
}
