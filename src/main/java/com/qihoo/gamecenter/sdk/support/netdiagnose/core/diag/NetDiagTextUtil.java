package com.qihoo.gamecenter.sdk.support.netdiagnose.core.diag;

public class NetDiagTextUtil {

    /**
     * Puts level times four spaces before each line of the text and ends each line with a newline.
     */
    public static String indent(String text, int level) {
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < level; i++) {
            prefix.append("    ");
        }
        StringBuilder sb = new StringBuilder();
        // split drops trailing empty strings, so text ending in a newline gets no extra indented
        // blank line.
        for (String line : text.split("\n")) {
            sb.append(prefix).append(line).append("\n");
        }
        return sb.toString();
    }
}
