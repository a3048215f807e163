package com.qihoo.gamecenter.sdk.support.netdiagnose.dns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * One resource record of the answer, authority or additional section.
 */
public class DnsRecord {
    public String name;
    public int type;
    public int recordClass;
    public long ttl;
    /**
     * The record's data; a CNAME or NS name is kept with its pointers resolved, so that the
     * record can be written into another message.
     */
    public byte[] data;

    public static DnsRecord parse(DataInputStream in, byte[] bytes) throws IOException {
        DnsRecord record = new DnsRecord();
        record.name = DnsQuestion.readName(in, bytes);
        record.type = in.readUnsignedShort();
        record.recordClass = in.readUnsignedShort();
        // The TTL is an unsigned 32-bit value. The mask keeps large values positive, so 0xFFFFFFFF
        // reads as 4294967295.
        record.ttl = in.readInt() & 0xFFFFFFFFL;
        // The data length is a 16-bit count, so data holds 0..65535 bytes.
        record.data = new byte[in.readUnsignedShort()];
        in.readFully(record.data);
        if (record.isNameData()) {
            // The target is read from data, but its pointers are offsets into the whole message,
            // so they are resolved against bytes.
            String target = DnsQuestion.readName(new DataInputStream(new ByteArrayInputStream(record.data)), bytes);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DnsQuestion.writeName(new DataOutputStream(baos), target);
            record.data = baos.toByteArray();
        }
        return record;
    }

    private boolean isNameData() {
        return type == DnsConstants.RecordType.emCNAME.value || type == DnsConstants.RecordType.emNS.value;
    }

    /**
     * The data as text for A, AAAA, CNAME and NS; null for any other type.
     */
    private String dataText() {
        try {
            if (type == DnsConstants.RecordType.emA.value || type == DnsConstants.RecordType.emAAAA.value) {
                // getByAddress accepts only 4 or 16 bytes. Any other length throws
                // UnknownHostException.
                return InetAddress.getByAddress(data).getHostAddress();
            }
            if (isNameData()) {
                // After parse the name holds no pointers, so data can serve as its own message.
                return DnsQuestion.readName(new DataInputStream(new ByteArrayInputStream(data)), data);
            }
        } catch (UnknownHostException e) {
            // An address of the wrong length is shown as data of an unknown type.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }

    public void writeTo(DataOutputStream out) {
        try {
            DnsQuestion.writeName(out, name);
            out.writeShort(type);
            out.writeShort(recordClass);
            // Writing the low 32 bits restores the wire value, since ttl was read unsigned.
            out.writeInt((int) ttl);
            out.writeShort(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String describe() {
        String text = dataText();
        return "name: " + name + "\n"
                + "type: " + DnsConstants.typeName(type) + "\n"
                + "class: " + DnsConstants.className(recordClass) + "\n"
                + "ttl: " + ttl + "\n"
                + "data: " + (text != null ? text : data.length + " bytes");
    }

    /**
     * One line for A, AAAA, CNAME and NS; "" for any other type.
     */
    public String toText() {
        String text = dataText();
        if (text == null) {
            // Records of other types add nothing to the text. An empty string is returned rather
            // than null.
            return "";
        }
        return name + "\t" + ttl + "\t" + DnsConstants.className(recordClass) + "\t"
                + DnsConstants.typeName(type) + "\t" + text + "\n";
    }
}
