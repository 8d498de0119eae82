package com.raltenex.fq;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port before the tests run, and
 * points the app at it through the fq.host setting that RetrofitServer reads, unless fq.host is
 * given already.
 */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("fq.host") == null) {
            System.setProperty("stub.log", "target/stub-server.log");
            System.setProperty("fq.host", "http://127.0.0.1:" + StubServer.start(0) + "/");
        }
    }
}
