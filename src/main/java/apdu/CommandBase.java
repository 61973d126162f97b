/*
 * Abstract base class whose only state is a public opcode byte.
 */
package apdu;

public abstract class CommandBase {

    public byte opcode;

}
