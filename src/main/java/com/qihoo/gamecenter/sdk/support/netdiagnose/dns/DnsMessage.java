/*
 * Holds a DNS message as a header plus four section lists, built either by parsing a byte range or
 * by creating a one-question query. load() reads the header first, then uses its four counts to
 * decide how many questions and records to take from the same stream, in wire order. toBytes()
 * writes the parts back in that order through writeTo(), while describe() and toText() render the
 * message as diagnostic text. The valid flag records whether parsing finished or a query was
 * built.
 */
package com.qihoo.gamecenter.sdk.support.netdiagnose.dns;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.support.netdiagnose.core.diag.NetDiagTextUtil;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class DnsMessage {
    /**
     * Set to true only when load() reads every section without throwing, or by initQuestion(); a
     * failed parse leaves it false with whatever entries were read before the failure.
     */
    public boolean valid = false;
    public DnsHeader header;
    /**
     * Raw lists: questions holds DnsQuestion objects and the other three hold DnsRecord objects,
     * and every reader casts on that assumption.
     */
    public ArrayList questions = new ArrayList();
    public ArrayList answers = new ArrayList();
    public ArrayList authorities = new ArrayList();
    public ArrayList additionals = new ArrayList();

    /**
     * Never returns null: on malformed input the message simply has valid false, so callers must
     * check that flag.
     */
    public static DnsMessage parse(byte[] bytes, int offset, int len) {
        DnsMessage message = new DnsMessage();
        message.load(bytes, offset, len);
        return message;
    }

    public static DnsMessage fromQuestion(int id, String domain, DnsConstants.RecordType type) {
        DnsMessage message = new DnsMessage();
        message.initQuestion(id, domain, type);
        return message;
    }

    /**
     * The lists are appended to, not cleared, so loading twice into one instance adds the second
     * message's entries after the first.
     */
    public void load(byte[] bytes, int offset, int len) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new ByteArrayInputStream(bytes, offset, len));

            header = DnsHeader.parse(in, bytes);

            // Each loop runs as many times as the header's count says; for example questionCount 1
            // and answerCount 2 read one question, then two records as answers, so the loop order
            // must follow the wire order.
            for (int i = 0; i < header.questionCount; i++) {
                questions.add(DnsQuestion.parse(in, bytes));
            }

            for (int i = 0; i < header.answerCount; i++) {
                answers.add(DnsRecord.parse(in, bytes));
            }

            for (int i = 0; i < header.authorityCount; i++) {
                authorities.add(DnsRecord.parse(in, bytes));
            }

            for (int i = 0; i < header.additionalCount; i++) {
                additionals.add(DnsRecord.parse(in, bytes));
            }

            // Reached only when no read threw; any exception, such as reading past the end of the
            // range, skips this line and leaves valid false.
            valid = true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("DNSMessage", "load error: ", e);

        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Throwable e) {
            }
        }
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("VALID: ").append(valid).append("\n");
        // header is null after a failed parse that did not get past the header.
        sb.append("header: \n").append(NetDiagTextUtil.indent(header == null ? "null" : header.describe(), 1)).append("\n");
        // Entries are numbered from 1 within each section, and a newline follows every section,
        // even an empty one.
        int index = 1;
        for (Iterator it = questions.iterator(); it.hasNext(); ) {
            DnsQuestion question = (DnsQuestion) it.next();
            sb.append("Question Section ").append(index).append(" :\n").append(NetDiagTextUtil.indent(question.describe(), 1));
            index++;
        }
        sb.append("\n");

        index = 1;
        for (Iterator it = answers.iterator(); it.hasNext(); ) {
            DnsRecord answer = (DnsRecord) it.next();
            sb.append("Answer Section ").append(index).append(" :\n").append(NetDiagTextUtil.indent(answer.describe(), 1));
            index++;
        }
        sb.append("\n");

        index = 1;
        for (Iterator it = authorities.iterator(); it.hasNext(); ) {
            DnsRecord record = (DnsRecord) it.next();
            sb.append("Authority Record ").append(index).append(" :\n").append(NetDiagTextUtil.indent(record.describe(), 1));

            index++;
        }
        sb.append("\n");

        index = 1;
        for (Iterator it = additionals.iterator(); it.hasNext(); ) {
            DnsRecord record = (DnsRecord) it.next();
            sb.append("Additional Record: ").append(index).append(" :\n").append(NetDiagTextUtil.indent(record.describe(), 1));

            index++;
        }
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Existing sections are not cleared, so this suits a fresh instance, as fromQuestion() uses
     * it.
     */
    public void initQuestion(int id, String domain, DnsConstants.RecordType type) {
        valid = true;
        // The header takes the caller's id and the value 1, and exactly one question is then added
        // with the emIn record class.
        header = DnsHeader.create(id, 1);
        DnsQuestion question = DnsQuestion.create(domain, type, DnsConstants.RecordClass.emIn);
        questions.add(question);
    }

    /**
     * Returns null if serialisation throws, for example when header is null after an early parse
     * failure.
     */
    public byte[] toBytes() {
        byte[] ret = null;
        DataOutputStream dos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            writeTo(dos);
            ret = baos.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("DNSMessage", "toBytes error: ", e);
        } finally {
            try {
                if (dos != null)
                    dos.close();
            } catch (Throwable e) {
            }
        }

        return ret;
    }

    public String toText() {

        StringBuilder sb = new StringBuilder();
        if (header == null) {
            return sb.toString();
        }

        sb.append(header.toText());

        // A query lists its questions, a response lists its records
        if (header.flags.qr == 0) {
            for (DnsQuestion q : (ArrayList<DnsQuestion>) questions) {
                sb.append(q.toText());
            }
        } else {
            for (DnsRecord record : (ArrayList<DnsRecord>) answers) {
                String recordStr = record.toText();
                // Records whose text is empty are skipped together with their label, so a response
                // may produce only the header text.
                if (!TextUtils.isEmpty(recordStr)) {
                    sb.append("ANSWER: \n");
                    sb.append(NetDiagTextUtil.indent(recordStr, 1));
                }
            }

            for (DnsRecord record : (ArrayList<DnsRecord>) authorities) {
                String recordStr = record.toText();
                if (!TextUtils.isEmpty(recordStr)) {
                    sb.append("AUTH: \n");
                    sb.append(NetDiagTextUtil.indent(recordStr, 1));
                }
            }

            for (DnsRecord record : (ArrayList<DnsRecord>) additionals) {
                String recordStr = record.toText();
                if (!TextUtils.isEmpty(recordStr)) {
                    sb.append("ADD: \n");
                    sb.append(NetDiagTextUtil.indent(recordStr, 1));
                }
            }
        }

        return sb.toString();
    }

    /**
     * Writes header, questions, answers, authorities and additionals in that order; no counts are
     * passed to the header here, so its counts must already match the list sizes.
     */
    private void writeTo(DataOutputStream dos) {
        Iterator it = null;
        header.writeTo(dos);

        it = questions.iterator();
        for (; it.hasNext(); ) {
            DnsQuestion q = (DnsQuestion) it.next();
            q.writeTo(dos);
        }

        it = answers.iterator();
        for (; it.hasNext(); ) {
            DnsRecord record = (DnsRecord) it.next();
            record.writeTo(dos);
        }

        it = authorities.iterator();
        for (; it.hasNext(); ) {
            DnsRecord record = (DnsRecord) it.next();
            record.writeTo(dos);
        }

        it = additionals.iterator();
        for (; it.hasNext(); ) {
            DnsRecord record = (DnsRecord) it.next();
            record.writeTo(dos);
        }
    }
}
