/*
 * Robolectric tests for DnsMessage built on two byte arrays. A query built by fromQuestion must
 * equal QUERY byte for byte and parse back to the same text. RESPONSE must parse with its
 * compression pointers followed. RESPONSE cut short must parse as invalid but keep the sections
 * read so far. The tests check the output of toText and describe, and that text survives a toBytes
 * and parse round trip.
 */
package com.qihoo.gamecenter.sdk.support.netdiagnose.dns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DnsMessageTest {
    private static final byte[] QUERY = {
            0x12, 0x34, 0x01, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'c', 'o', 'm', 0, 0x00, 0x01, 0x00, 0x01};

    /**
     * A response to QUERY: www.example.com is a CNAME for example.com, which has an A record and a
     * TXT record (type 16, which the enums lack). Names after the question are pointers.
     */
    private static final byte[] RESPONSE = {
            0x12, 0x34, (byte) 0x81, (byte) 0x80, 0x00, 0x01, 0x00, 0x03, 0x00, 0x00, 0x00, 0x00,
            3, 'w', 'w', 'w', 7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'c', 'o', 'm', 0, 0x00, 0x01, 0x00, 0x01,
            (byte) 0xC0, 12, 0x00, 0x05, 0x00, 0x01, 0x00, 0x00, 0x00, 0x3C, 0x00, 0x02, (byte) 0xC0, 16,
            (byte) 0xC0, 16, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x01, 0x2C, 0x00, 0x04, 93, (byte) 184, (byte) 216, 34,
            (byte) 0xC0, 16, 0x00, 0x10, 0x00, 0x01, 0x00, 0x00, 0x01, 0x2C, 0x00, 0x02, 1, 'x'};

    @Test
    public void queryHasTheWireBytes() {
        // The id 0x1234 is 4660 in decimal, which is the number toText prints.
        byte[] bytes = DnsMessage.fromQuestion(0x1234, "example.com", DnsConstants.RecordType.emA).toBytes();
        assertArrayEquals(QUERY, bytes);

        DnsMessage parsed = DnsMessage.parse(bytes, 0, bytes.length);
        assertTrue(parsed.valid);
        assertEquals("QUERY id: 4660, rcode: 0\nexample.com\tIN\tA\n", parsed.toText());
    }

    /**
     * Pointers are resolved, the unknown type is kept as its number and left out of the text, and
     * a response written back parses to the same records.
     */
    @Test
    public void responseIsParsedWithPointersResolved() {
        DnsMessage message = DnsMessage.parse(RESPONSE, 0, RESPONSE.length);
        assertTrue(message.valid);
        assertEquals(1, message.header.flags.qr);
        assertEquals("RESPONSE id: 4660, rcode: 0\n"
                + "ANSWER: \n    www.example.com\t60\tIN\tCNAME\texample.com\n"
                + "ANSWER: \n    example.com\t300\tIN\tA\t93.184.216.34\n", message.toText());
        String describe = message.describe();
        assertTrue(describe, describe.contains("Question Section 1 :\n    name: www.example.com\n    type: A\n"));
        assertTrue(describe, describe.contains("Answer Section 3 :\n    name: example.com\n    type: 16\n"));

        byte[] again = message.toBytes();
        assertEquals(message.toText(), DnsMessage.parse(again, 0, again.length).toText());
    }

    @Test
    public void responseCutShortKeepsWhatWasParsed() {
        // Sixty bytes hold the header (12), the question (21) and the CNAME answer (14), which
        // ends at 47. The A answer needs bytes up to 63, so it is cut inside its address and only
        // the first answer is kept.
        DnsMessage message = DnsMessage.parse(RESPONSE, 0, 60);
        assertFalse(message.valid);
        assertEquals(1, message.questions.size());
        assertEquals(1, message.answers.size());
        assertTrue(message.describe().startsWith("VALID: false\n"));
    }
}
