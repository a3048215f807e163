/*
 * Holds one question entry, converts it between wire bytes and text, and supplies the name reader
 * and writer that DnsRecord also uses. parse reads a name, then type and class as unsigned 16-bit
 * words, and writeTo writes them back in that order with the name uncompressed.
 */
package com.qihoo.gamecenter.sdk.support.netdiagnose.dns;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * One entry of the question section: a name, its type and its class.
 */
public class DnsQuestion {
    public String name;
    public int type;
    public int recordClass;

    public static DnsQuestion parse(DataInputStream in, byte[] bytes) throws IOException {
        DnsQuestion question = new DnsQuestion();
        question.name = readName(in, bytes);
        question.type = in.readUnsignedShort();
        question.recordClass = in.readUnsignedShort();
        return question;
    }

    public static DnsQuestion create(String domain, DnsConstants.RecordType type, DnsConstants.RecordClass recordClass) {
        DnsQuestion question = new DnsQuestion();
        question.name = domain;
        question.type = type.value;
        question.recordClass = recordClass.value;
        return question;
    }

    /**
     * Reads a name of length-prefixed labels; a compression pointer continues the name at that
     * offset of the message bytes.
     */
    static String readName(DataInputStream in, byte[] bytes) throws IOException {
        StringBuilder sb = new StringBuilder();
        int len;
        // A zero byte ends the name. Any other byte is either a label length or, when its top two
        // bits are both set, the first byte of a pointer.
        while ((len = in.readUnsignedByte()) != 0) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            if ((len & 0xC0) == 0xC0) {
                // The 14-bit offset is the low six bits of this byte followed by the next byte; C0
                // 10 gives offset 16. The rest of the name is read from a fresh stream at that
                // offset, so the caller's stream stops right after the two pointer bytes.
                int pointer = (len & 0x3F) << 8 | in.readUnsignedByte();
                return sb.append(readName(new DataInputStream(
                        new ByteArrayInputStream(bytes, pointer, bytes.length - pointer)), bytes)).toString();
            }
            byte[] chars = new byte[len];
            in.readFully(chars);
            // ISO-8859-1 maps each byte to one char, so writeName gives back the same bytes.
            sb.append(new String(chars, StandardCharsets.ISO_8859_1));
        }
        return sb.toString();
    }

    /**
     * Writes the name uncompressed, as labels ending with the root's zero length.
     */
    static void writeName(DataOutputStream out, String name) throws IOException {
        // Empty labels are skipped, so "example.com." writes the same bytes as "example.com": 7
        // example 3 com 0.
        for (String label : name.split("\\.")) {
            if (!label.isEmpty()) {
                byte[] chars = label.getBytes(StandardCharsets.ISO_8859_1);
                out.writeByte(chars.length);
                out.write(chars);
            }
        }
        out.writeByte(0);
    }

    public void writeTo(DataOutputStream out) {
        try {
            writeName(out, name);
            out.writeShort(type);
            out.writeShort(recordClass);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String describe() {
        return "name: " + name + "\n"
                + "type: " + DnsConstants.typeName(type) + "\n"
                + "class: " + DnsConstants.className(recordClass);
    }

    public String toText() {
        return name + "\t" + DnsConstants.className(recordClass) + "\t" + DnsConstants.typeName(type) + "\n";
    }
}
