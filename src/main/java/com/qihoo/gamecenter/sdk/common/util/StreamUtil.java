package com.qihoo.gamecenter.sdk.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtil {

    /**
     * Writes the text as UTF-8 and flushes; an IOException goes to the caller.
     */
    public static void writeString(String text, OutputStream out) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        // Flushes so the written bytes reach the stream before the caller goes on.
        out.flush();
    }
}
