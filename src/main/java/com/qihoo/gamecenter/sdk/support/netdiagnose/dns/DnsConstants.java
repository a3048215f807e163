package com.qihoo.gamecenter.sdk.support.netdiagnose.dns;

/**
 * Record types and classes with their RFC 1035 wire values.
 */
public class DnsConstants {

    public enum RecordType {
        emA(1), emNS(2), emCNAME(5), emAAAA(28);

        public final int value;

        RecordType(int value) {
            this.value = value;
        }
    }

    public enum RecordClass {
        emIn(1);

        public final int value;

        RecordClass(int value) {
            this.value = value;
        }
    }

    /**
     * The type's name, such as "A"; a number that RecordType lacks is shown as the number.
     */
    public static String typeName(int type) {
        for (RecordType t : RecordType.values()) {
            if (t.value == type) {
                // Strips the "em" prefix, so emCNAME gives "CNAME".
                return t.name().substring(2);
            }
        }
        // A type missing from RecordType, such as 16, shows as its number.
        return String.valueOf(type);
    }

    public static String className(int recordClass) {
        for (RecordClass c : RecordClass.values()) {
            if (c.value == recordClass) {
                // emIn gives "In", which is upper-cased to "IN". Type names need no case change.
                return c.name().substring(2).toUpperCase();
            }
        }
        return String.valueOf(recordClass);
    }
}
