/*
 * write sends a record's serialized form to a RecordWriter, and read parses what a RecordReader
 * returns. Parsing may surface GeneralSecurityException as well as IOException.
 */
package app.ads2;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Utility functions for serialization.
 */
public final class SerializationHelper {
  public static void write(SerializedRecord line, RecordWriter output) throws IOException {
    output.write(line.serialize());
  }

  public static SerializedRecord read(RecordReader input) throws GeneralSecurityException, IOException {
    return SerializedRecord.parse(input.read());
  }

}
