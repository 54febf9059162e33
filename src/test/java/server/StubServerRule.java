package server;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.net.BookDataApi;
import app.util.SpUtil;

/**
 * Starts the server stand-in on a free loopback port before each test, points the app's
 * server setting (the {@code xskd.server} property) at it, and stops it and clears the
 * setting after the test.
 */
public class StubServerRule extends ExternalResource {
    private final File dataDir;
    private StubServer server;

    /** Serves the data files the project ships (stubs/server/data). */
    public StubServerRule() {
        this(new File("stubs/server/data"));
    }

    /** Serves the data files under the given folder. */
    public StubServerRule(File dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("xskd.server");
    }

    /** (Re)starts the server on a free port and points the app's setting at it. */
    public StubServer start() throws IOException {
        return start(dataDir);
    }

    /** Starts the server on the data files under the given folder. */
    public StubServer start(File data) throws IOException {
        server = StubServer.start(0, data);
        System.setProperty("xskd.server", server.baseUrl());
        return server;
    }

    /** Restarts the server on a copy of its data files whose user.json is the given one. */
    public StubServer restartWithUser(String userJson) throws IOException {
        stop();
        File data = Files.createTempDirectory("stub-data").toFile();
        for (File f : dataDir.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Files.write(new File(data, "user.json").toPath(), userJson.getBytes(StandardCharsets.UTF_8));
        return start(data);
    }

    /** Stops the server; the app's requests then fail. */
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** The running server. */
    public StubServer get() {
        return server;
    }

    /**
     * Binds a sign-in account (type 17) on the server as the login page does and stores it in the
     * app; loggedIn also marks the app logged in.
     */
    public void logIn(String bindId, String nickName, boolean loggedIn) throws Exception {
        JSONObject bound = BookDataApi.getInstance(RuntimeEnvironment.getApplication()).call("bindAccount",
                BookDataApi.params("bind_id", bindId, "account_type", "17", "nick_name", nickName));
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveAccount(bound.getString("user_id"), bound.getString("token"), "17");
        if (loggedIn) {
            sp.setLoggedIn(true);
        }
    }

    /** The stored user's profile and balances as the server gives them (getUserInfo). */
    public JSONObject user() {
        return BookDataApi.getInstance(RuntimeEnvironment.getApplication()).call("getUserInfo", BookDataApi.params());
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
