/*
 * Reads and writes the fixed 12-byte header at the start of a DNS message, and renders it as text.
 * parse reads six unsigned 16-bit words and splits the second into the flag fields, and writeTo
 * packs the same fields back in the same order. A parsed header therefore writes back to the same
 * bytes as long as its fields stay in range. create makes a query header with only rd set and a
 * question count; the other three counts stay zero. describe gives a multi-line dump, and toText
 * gives a one-line summary.
 */
package com.qihoo.gamecenter.sdk.support.netdiagnose.dns;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The 12-byte message header: id, flags and the four section counts.
 */
public class DnsHeader {
    public int id;
    public Flags flags = new Flags();
    public int questionCount;
    public int answerCount;
    public int authorityCount;
    public int additionalCount;

    /**
     * The header's flag fields, each as its own int.
     */
    public static class Flags {
        public int qr;
        public int opcode;
        public int aa;
        public int tc;
        public int rd;
        public int ra;
        public int z;
        public int rcode;
    }

    public static DnsHeader parse(DataInputStream in, byte[] bytes) throws IOException {
        DnsHeader header = new DnsHeader();
        header.id = in.readUnsignedShort();
        // The flag word holds, from high bit to low, qr(1) opcode(4) aa(1) tc(1) rd(1) ra(1) z(3)
        // rcode(4). For 0x8180 this gives qr=1, rd=1, ra=1 and every other field 0.
        int bits = in.readUnsignedShort();
        header.flags.qr = (bits >> 15) & 0x1;
        header.flags.opcode = (bits >> 11) & 0xF;
        header.flags.aa = (bits >> 10) & 0x1;
        header.flags.tc = (bits >> 9) & 0x1;
        header.flags.rd = (bits >> 8) & 0x1;
        header.flags.ra = (bits >> 7) & 0x1;
        header.flags.z = (bits >> 4) & 0x7;
        header.flags.rcode = bits & 0xF;
        header.questionCount = in.readUnsignedShort();
        header.answerCount = in.readUnsignedShort();
        header.authorityCount = in.readUnsignedShort();
        header.additionalCount = in.readUnsignedShort();
        return header;
    }

    /**
     * A standard query that asks for recursion.
     */
    public static DnsHeader create(int id, int questionCount) {
        DnsHeader header = new DnsHeader();
        header.id = id;
        header.flags.rd = 1;
        header.questionCount = questionCount;
        return header;
    }

    public void writeTo(DataOutputStream out) {
        try {
            out.writeShort(id);
            // Fields are shifted and ORed with no masking, so each must already fit its bit width;
            // a larger value would spill into the bits beside it. The query from create packs to
            // 0x0100.
            out.writeShort(flags.qr << 15 | flags.opcode << 11 | flags.aa << 10 | flags.tc << 9
                    | flags.rd << 8 | flags.ra << 7 | flags.z << 4 | flags.rcode);
            out.writeShort(questionCount);
            out.writeShort(answerCount);
            out.writeShort(authorityCount);
            out.writeShort(additionalCount);
        } catch (IOException e) {
            // The IOException is wrapped, so callers see it as an unchecked exception.
            throw new UncheckedIOException(e);
        }
    }

    public String describe() {
        return "id: " + id + "\n"
                + "qr: " + flags.qr + ", opcode: " + flags.opcode + ", aa: " + flags.aa + ", tc: " + flags.tc
                + ", rd: " + flags.rd + ", ra: " + flags.ra + ", z: " + flags.z + ", rcode: " + flags.rcode + "\n"
                + "questions: " + questionCount + ", answers: " + answerCount
                + ", authorities: " + authorityCount + ", additionals: " + additionalCount;
    }

    public String toText() {
        // qr 0 prints as QUERY and 1 as RESPONSE; id 0x1234 prints as 4660.
        return (flags.qr == 0 ? "QUERY" : "RESPONSE") + " id: " + id + ", rcode: " + flags.rcode + "\n";
    }
}
