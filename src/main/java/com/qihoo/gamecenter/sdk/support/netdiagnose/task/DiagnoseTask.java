/*
 * Runs a diagnostic job on a background thread and reports progress and a final result. start()
 * stores the context and callback, then runs the subclass's execute() on a new thread. Progress
 * goes through publish(), which posts text to the callback on the main thread, writes it to an
 * optional output stream, or both, depending on flag bits. When execute() finishes, notifyResult()
 * posts onResult and releases a lock, letting a thread blocked in begin() continue. The shell and
 * connectivity helpers use the context stored by start().
 */
package com.qihoo.gamecenter.sdk.support.netdiagnose.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.util.SignalLock;
import com.qihoo.gamecenter.sdk.common.util.StreamUtil;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class DiagnoseTask {
    /**
     * Bit flags for publish(): CALLBACK targets the callback, STREAM the output stream, and
     * FLAG_ALL (3) both.
     */
    protected static int FLAG_CALLBACK = 0x01;
    protected static int FLAG_STREAM = 0x02;

    protected static int FLAG_ALL = FLAG_CALLBACK | FLAG_STREAM;

    private Context context;
    private TaskCallback callback;
    private OutputStream outputStream;
    /**
     * Bound to the main looper, so every callback method runs on the main thread whatever thread
     * published.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Released when the task finishes; begin() waits on it.
     */
    private SignalLock state = new SignalLock();

    public interface TaskCallback {

        void onResult(boolean success, String message);

        void onMessage(String message);
    }

    /**
     * Defaults describe a failure with an empty message, so a subclass must set success
     * explicitly.
     */
    public static class TaskResult {
        public boolean success = false;
        public String message = "";
    }

    protected abstract TaskResult execute();

    /**
     * Optional; without a stream, STREAM output is dropped. Returns this for chaining before
     * start().
     */
    public final DiagnoseTask setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
        return this;
    }

    /**
     * Returns at once; callback may be null, in which case only the lock release and stream output
     * take effect.
     */
    public final DiagnoseTask start(Context context, TaskCallback callback) {

        this.context = context;

        this.callback = callback;

        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                boolean success;

                // A throw from execute() becomes a failed result, so notifyResult still releases
                // the lock.
                try {
                    TaskResult tr = execute();
                    success = tr.success;
                    message = tr.message;
                } catch (Throwable e) {
                    success = false;
                    message = e.toString();
                }

                notifyResult(success, message);
            }
        }).start();

        return this;
    }

    /**
     * Blocks the calling thread until the task's lock is released, returning at once if it already
     * was.
     */
    public final void begin() {
        if (!state.isReleased()) {
            state.lock();
            state.await();
        }
    }

    /**
     * The lock is released with or without a callback, so begin() returns once the task is done.
     */
    private void notifyResult(final boolean success, final Object... args) {
        if (callback == null) {
            state.release();
            return;
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onResult(success, formatMessage(true, args));
            }
        });

        // Released right after posting, not after the callback runs, so begin() may return before
        // onResult is delivered.
        state.release();
    }

    protected final void publish(int flags, String tag, final Object... args) {

        String prefix = "";

        // With no target bits nothing is formatted or logged.
        if (flags == 0) {
            return;
        }

        if (!TextUtils.isEmpty(tag)) {
            prefix = "[" + tag + "]";
        }

        // For example publish(FLAG_ALL, "DNS", "fail: ", e) sends "[DNS]fail: " plus e's localized
        // message to the callback, and "[DNS]fail: " plus e's full stack trace to the stream.
        if ((flags & FLAG_CALLBACK) == FLAG_CALLBACK) {
            final String callbackMessage = prefix + formatMessage(true, args);
            LogUtil.debug("NetDiagnosicTask", "pubMessage to CALLBACK: ", callbackMessage);

            if (callback != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        callback.onMessage(callbackMessage);
                    }
                });
            }
        }

        if ((flags & FLAG_STREAM) == FLAG_STREAM) {
            String streamMessage = prefix + formatMessage(false, args);
            LogUtil.debug("NetDiagnosicTask", "pubMessage to STREAM: ", streamMessage);
            writeToStream(streamMessage);
        }
    }

    protected final Context getContext() {
        return context;
    }

    /**
     * Reads the process's output and errors before waiting for it to exit, so a command with long
     * output does not block on a full pipe.
     */
    protected final String runCommand(String command) {
        LogUtil.debug("NetDiagnosicTask", "runCommand: ", command);

        Process p = null;
        String result;
        try {
            p = Runtime.getRuntime().exec(command);
            String output = streamToString(p.getInputStream());
            String error = streamToString(p.getErrorStream());

            int exit = p.waitFor();
            LogUtil.debug("NetDiagnosicTask", "exit code: ", exit);

            // Joins output, exit code and error text under fixed labels, each followed by a
            // newline.
            result = "\u8f93\u51fa\uff1a\n" + output
                    + "\n" + "\u9000\u51fa\u7801: " + exit + "\n" + "\u9519\u8bef\u4fe1\u606f\uff1a\n"
                    + error + "\n";
        } catch (Throwable e) {
            e.printStackTrace();
            // If exec or a read throws, the stack trace text becomes the result; it is null only
            // if printing the trace failed, which the fallback below covers.
            result = stackTraceToString(e);
        } finally {
            try {
                // Runs after an exception too, so a process left running by a failed step is
                // stopped.
                if (p != null)
                    p.destroy();
            } catch (Throwable e) {
            }
        }

        // Falls back to a fixed message when result is null or empty.
        return TextUtils.isEmpty(result) ? "\u672a\u80fd\u83b7\u53d6\u5230\u547d\u4ee4\u8f93\u51fa\u7ed3\u679c\u3002" : result;
    }

    private String streamToString(InputStream is) {
        String str = "";

        if (is != null) {
            try {
                StringBuilder sb = new StringBuilder();
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                // readLine strips line endings, so each line is re-terminated with "\n" before the
                // final trim.
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                str = sb.toString();
            } catch (Throwable e) {
                LogUtil.error("NetDiagnosicTask", "inputStream2String error: ", e);
                // A read error replaces any partial output with the error's stack trace.
                str = stackTraceToString(e);
            }
        }

        return str.trim();
    }

    /**
     * True if any network the system reports is connected or connecting, not only the active one;
     * any exception, including a null context before start(), yields false.
     */
    protected final boolean isNetAvailable() {

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null)
                return false;

            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

            if (networkInfos == null)
                return false;

            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.isConnectedOrConnecting())
                    return true;
            }

            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("NetDiagnosicTask", "isNetAvailable error: ", e);
            return false;
        }
    }

    protected final boolean isWifiNetwork() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                // Only the active network is checked, so a connected wifi that is not the active
                // network yields false.
                return activeNetworkInfo != null && ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.error("NetDiagnosicTask", "isWifiNetwork error: ", throwable);
        }
        return false;
    }

    private final void writeToStream(String message) {
        if (outputStream == null) {
            return;
        }

        // Locks on the stream object so messages published from different threads are written one
        // at a time; write failures are printed and otherwise ignored.
        synchronized (outputStream) {
            try {
                StreamUtil.writeString(message, outputStream);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins the arguments with no separator and writes "null" for null values; a throwable becomes
     * its localized message for the callback or its full stack trace for the stream, and a null
     * localized message also prints as "null".
     */
    private String formatMessage(boolean forCallback, Object[] args) {
        StringBuilder sb = new StringBuilder();

        for (Object msg : args) {
            if (msg instanceof Throwable) {
                if (forCallback) {
                    msg = ((Throwable) msg).getLocalizedMessage();
                } else {
                    msg = stackTraceToString((Throwable) msg);
                }
            }

            if (msg == null) {
                sb.append("null");
                continue;
            }

            sb.append(msg.toString());
        }

        return sb.toString();
    }

    /**
     * Returns null for a null throwable or if printing the trace fails.
     */
    private String stackTraceToString(Throwable t) {
        if (t == null) {
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            t.printStackTrace(new PrintStream(baos));
            return baos.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
