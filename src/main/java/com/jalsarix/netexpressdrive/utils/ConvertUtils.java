/*
 * Drains an InputStream into a UTF-8 string.
 */
package com.jalsarix.netexpressdrive.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String toString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                // Only len bytes are copied, since a read may fill just part of the 4096-byte
                // buffer.
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream closes even when a read throws.
            is.close();
        }
    }
}
