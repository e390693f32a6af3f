/*
 * Deep-copies a list by writing it to an in-memory object stream and reading it back. The items
 * come back as new objects rebuilt from their serialized form.
 */
package com.uc56.ucexpress.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /** A deep copy of a list of Serializable items (by serialising it); null gives an empty list. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> depCopy(List<T> source) {
        if (source == null) return new ArrayList<>();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Wrapping the source in an ArrayList makes the written list serializable whatever
            // List type came in. Every item must still be Serializable, or writing fails with an
            // IOException.
            out.writeObject(new ArrayList<>(source));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Any failure to write or read back becomes an unchecked IllegalStateException for the
            // caller.
            throw new IllegalStateException(e);
        }
    }
}
