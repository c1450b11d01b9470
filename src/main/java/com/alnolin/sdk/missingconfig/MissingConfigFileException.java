package com.alnolin.sdk.missingconfig;

/**
 * Unchecked, so callers need not declare it. The message is fixed and takes no details.
 */
public final class MissingConfigFileException extends RuntimeException
{
    /**
     * Creates a new exception indicating that the configuration file
     * wasn't found.
     */
    public MissingConfigFileException()
    {
        super("The configuration file was not found - Please consult the documentation for further information.");
    }
}
