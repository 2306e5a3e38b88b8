package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rjkhata.server setting: NicClient's calls to the real hosts reach the local server. */
@RunWith(RobolectricTestRunner.class)
public class NicClientTest {
    private LocalApiServer server;

    @Before
    public void setUp() {
        server = LocalApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anHttpsCallToTheRealHostReachesTheLocalServerWithItsPathAndQuery() throws Exception {
        String url = "https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler?OP=5&state=08&levels=01%2C001%2C01%2C001%2C080451%2C01%2C&plotno=";
        assertEquals("{\"has_data\":\"Y\"}", NicClient.getService().get(url + "101").execute().body());
        assertEquals("{\"has_data\":\"N\"}", NicClient.getService().get(url + "103").execute().body());
    }
}
