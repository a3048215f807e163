/*
 * Robolectric tests for DiagnoseTask, run through a small subclass. Each test sets up a task with
 * setOutputStream and start, calls begin, and then checks what execute saw and what reached the
 * TaskCallback and the output stream. Callback calls run on the main looper, so tests that check
 * them idle it before asserting. The cases are a command that succeeds, a command that cannot
 * start, an execute that throws, and network state read from ConnectivityManager.
 */
package com.qihoo.gamecenter.sdk.support.netdiagnose.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseTaskTest {

    /**
     * Runs a command and publishes its output and a failure, as a diagnosis step does.
     */
    static class CommandTask extends DiagnoseTask {
        final String command;
        /**
         * execute fills these fields so the test can read, after begin returns, what runCommand
         * and the two network checks gave.
         */
        String output;
        boolean netAvailable;
        boolean wifi;

        CommandTask(String command) {
            this.command = command;
        }

        @Override
        protected TaskResult execute() {
            output = runCommand(command);
            netAvailable = isNetAvailable();
            wifi = isWifiNetwork();
            // FLAG_ALL is used for both calls, and the test expects each to reach both the
            // callback and the stream. The tag "cmd" shows up as "[cmd]" before the text.
            publish(FLAG_ALL, "cmd", output);
            // With a null tag and a Throwable, the callback gets only the exception's message,
            // boom, while the stream gets the full stack trace.
            publish(FLAG_ALL, null, new IllegalStateException("boom"));
            TaskResult result = new TaskResult();
            result.success = true;
            result.message = "done";
            return result;
        }
    }

    /**
     * Messages reach the callback on the main looper, then the result; the stream gets the same
     * text with the failure's stack trace; begin() returns once the task is done.
     */
    @Test
    public void taskPublishesToCallbackAndStream() {
        final List<String> calls = new ArrayList<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        CommandTask task = new CommandTask("echo hello");
        task.setOutputStream(stream).start(RuntimeEnvironment.getApplication(), new DiagnoseTask.TaskCallback() {
            @Override
            public void onResult(boolean success, String message) {
                calls.add((Looper.myLooper() == Looper.getMainLooper()) + " result " + success + " " + message);
            }

            @Override
            public void onMessage(String message) {
                calls.add((Looper.myLooper() == Looper.getMainLooper()) + " message " + message);
            }
        }).begin();
        // Runs the callback calls posted to the main looper, which the asserts below count.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.output, task.output.startsWith("\u8f93\u51fa\uff1a\nhello\n\u9000\u51fa\u7801: 0\n"));
        // There are three calls, in publish order: the command output, the exception message, then
        // the result.
        assertEquals(3, calls.size());
        assertEquals("true message [cmd]" + task.output, calls.get(0));
        assertEquals("true message boom", calls.get(1));
        assertEquals("true result true done", calls.get(2));
        String text = stream.toString();
        assertTrue(text, text.startsWith("[cmd]" + task.output + "java.lang.IllegalStateException: boom\n"));
    }

    @Test
    public void taskWithoutCallbackEndsAndAFailedCommandGivesItsTrace() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        CommandTask task = new CommandTask("/no/such/command");
        task.setOutputStream(stream).start(RuntimeEnvironment.getApplication(), null).begin();

        // A command that cannot start gives the IOException's text as output, not the
        // output-and-exit-code form, and the stream gets the same text after [cmd].
        assertTrue(task.output, task.output.startsWith("java.io.IOException"));
        assertTrue(stream.toString().startsWith("[cmd]java.io.IOException"));
    }

    /**
     * A task whose execute() throws still ends: begin() returns and the result is a failure.
     */
    @Test
    public void throwingTaskEndsWithAFailedResult() throws InterruptedException {
        final List<String> results = new ArrayList<>();
        final DiagnoseTask task = new DiagnoseTask() {
            @Override
            protected TaskResult execute() {
                throw new IllegalStateException("broken");
            }
        }.start(RuntimeEnvironment.getApplication(), new DiagnoseTask.TaskCallback() {
            @Override
            public void onResult(boolean success, String message) {
                results.add(success + " " + message);
            }

            @Override
            public void onMessage(String message) {
            }
        });
        // begin runs on its own thread, joined for at most ten seconds, so a begin that never
        // returns fails the assert instead of hanging the run.
        Thread waiter = new Thread(task::begin);
        waiter.start();
        waiter.join(10000);
        assertFalse("begin() still waits", waiter.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        // The failed result's message is the thrown exception's toString().
        assertEquals(Arrays.asList("false java.lang.IllegalStateException: broken"), results);
    }

    @Test
    public void networkStateComesFromConnectivityManager() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo is set as the active network, so both checks should give
        // true.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        CommandTask task = new CommandTask("true");
        task.start(context, null).begin();
        assertTrue(task.netAvailable);
        assertTrue(task.wifi);

        // With no networks and no active NetworkInfo, both checks must give false.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        task = new CommandTask("true");
        task.start(context, null).begin();
        assertFalse(task.netAvailable);
        assertFalse(task.wifi);
    }
}
