/*
 * Builds a table, once at class load, from Message.Operation positions to the switch case labels 1
 * to 7.
 */
package app.cache.ipc;

// Maps operation positions to the case labels of a switch over them
public final class OperationSwitchMap
{
    /**
     * Sized by the operation count; a position left unset stays 0, which matches no case label.
     */
    public static final int[] mapping = new int[Message.Operation.allOperations().length];

    static
    {
        // Each store sits in its own try, so an error caught there skips only that one entry.
        try
        {
            mapping[3] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            mapping[4] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            mapping[2] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            mapping[5] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            mapping[6] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            // For example, position 0 maps to label 6 and position 3 maps to label 1.
            mapping[0] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            mapping[1] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
