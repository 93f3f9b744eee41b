package app.bridge

import java.util.ArrayList

/**
 * Error listing the fields that were missing from the serialized data.
 */
public class MissingFieldsException(
    public val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : kotlinx.serialization.SerializationException(message, cause)
