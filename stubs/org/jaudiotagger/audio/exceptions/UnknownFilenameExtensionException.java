// Stand-in: jaudiotagger 3.0.1, the served version, has no UnknownFilenameExtensionException and
// reports an unknown file extension as CannotReadException. TagReader catches this type, so it is
// declared here; nothing in the served library throws it.
package org.jaudiotagger.audio.exceptions;

import java.io.IOException;

public class UnknownFilenameExtensionException extends IOException
{
}
