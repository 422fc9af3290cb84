// Runs the stand-in servers (StubServers) for the length of a JUnit test run; registered as surefire's
// "listener" property, so the servers live in the surefire JVM outside Robolectric's sandbox.
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StubServersListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServers.start();
    }

    @Override
    public void testRunFinished(Result result) throws Exception {
        StubServers.stop();
    }
}
