/*
 * Pins AppUtils' behaviour under Robolectric. The redirect tests call serve() first, which starts
 * a loopback HttpServer on a free port and records each client's source port in clientPorts;
 * stopServer shuts it down after every test. The other tests set Android state through Robolectric
 * shadows (permissions, app ops, logs, views, attributes) and check return values and exceptions.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.res.TypedArray;
import android.os.Process;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.cdnbye.core.download.ProxyCacheException;
import com.google.gson.internal.ObjectConstructor;
import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private HttpServer server;
    /**
     * Synchronized because pool threads add ports while the test thread reads the size.
     */
    private final Set<Integer> clientPorts = Collections.synchronizedSet(new java.util.HashSet<>());

    /**
     * A local server: /a redirects to /b, /b to /c, /rel to c by a relative Location, /none without
     * one, each of these four with a short body; each answers with header X-Hop naming its path;
     * /slow answers after 2 s.
     */
    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every request adds its port, redirects included, so one port after three hops means
            // all of them went over one pooled connection.
            clientPorts.add(exchange.getRemoteAddress().getPort());
            // Sleeps before sending headers, so a client read timeout under 2000 ms fires first.
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
            }
            int status = 200;
            // /a and /b answer 302 with the absolute Locations base/b and base/c; paths other than
            // these four, /c and /slow among them, get 200.
            if (path.equals("/a") || path.equals("/b")) {
                status = 302;
                exchange.getResponseHeaders().add("Location", base + (path.equals("/a") ? "/b" : "/c"));
            } else if (path.equals("/rel") || path.equals("/none")) {
                status = 302;
                if (path.equals("/rel")) {
                    exchange.getResponseHeaders().add("Location", "c");
                }
            }
            // The path without its slash names the hop that answered last.
            exchange.getResponseHeaders().add("X-Hop", path.substring(1));
            // Only 302s get the body moved; a 200 passes length -1, meaning no body, so the empty
            // write sends nothing.
            byte[] body = status == 302 ? "moved".getBytes(StandardCharsets.US_ASCII) : new byte[0];
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return base;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void executeWithRedirectsFollowsRedirectsToFinalResponse() throws Exception {
        String base = serve();
        // With limit 2, the chain from /a to /b to /c is exactly two redirects, so the 200 from /c
        // is returned.
        assertEquals("c", AppUtils.executeWithRedirects(base + "/a", 2, 5000).header("X-Hop"));
        // Each redirect response is closed, so its connection goes back to the pool for the next hop.
        assertEquals(1, clientPorts.size());
        assertEquals("c", AppUtils.executeWithRedirects(base + "/rel", 1, 0).header("X-Hop"));
        // A 302 without Location is returned as final, so even limit 0 is not exceeded.
        assertEquals("none", AppUtils.executeWithRedirects(base + "/none", 0, 0).header("X-Hop"));
    }

    @Test
    public void executeWithRedirectsStopsPastLimitAndAppliesTimeout() throws Exception {
        String base = serve();
        // With limit 1, the hop from /b to /c would be the second redirect, so this throws.
        ProxyCacheException tooMany =
                assertThrows(ProxyCacheException.class, () -> AppUtils.executeWithRedirects(base + "/a", 1, 0));
        assertEquals("Too many redirects: 2", tooMany.getMessage());
        // 300 ms against a 2000 ms sleep, so the read times out.
        assertThrows(SocketTimeoutException.class, () -> AppUtils.executeWithRedirects(base + "/slow", 0, 300));
    }

    @Test
    public void hmacMd5HexGivesLowercaseHexTag() {
        // The key and message form a fixed known-answer pair; the expected tag is 32 lowercase hex
        // digits, two for each of MD5's 16 bytes.
        byte[] key = new byte[16];
        java.util.Arrays.fill(key, (byte) 0x0b);
        assertEquals("9294727a3638bb1c13f48ef8158bfc9d",
                AppUtils.hmacMd5Hex("Hi There".getBytes(StandardCharsets.US_ASCII), key));
    }

    @Test
    public void checkPermissionOpReportsGrantedDeniedAndDeniedOp() {
        Application app = RuntimeEnvironment.getApplication();
        String permission = Manifest.permission.READ_CONTACTS;
        // The codes match AndroidX PermissionChecker's: -1 denied, 0 granted, and -2 when the
        // permission is granted but its app op is set to MODE_IGNORED.
        shadowOf(app).denyPermissions(permission);
        assertEquals(-1, AppUtils.checkPermissionOp(app, permission));
        shadowOf(app).grantPermissions(permission);
        assertEquals(0, AppUtils.checkPermissionOp(app, permission));
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.permissionToOp(permission),
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, AppUtils.checkPermissionOp(app, permission));
    }

    @Test
    public void preconditionsPassValidValuesAndRejectOthers() {
        AppUtils.checkArgument(true);
        AppUtils.checkState(true);
        // Without a message argument, the message is null, not empty.
        assertNull(assertThrows(IllegalArgumentException.class, () -> AppUtils.checkArgument(false)).getMessage());
        assertEquals("bad", assertThrows(IllegalArgumentException.class,
                () -> AppUtils.checkArgument(false, "bad")).getMessage());
        assertThrows(IllegalStateException.class, () -> AppUtils.checkState(false));
        // With bounds 0 and 3, indices 0 and 2 come back as given while 3 and -1 throw, so the
        // upper bound is exclusive.
        assertEquals(0, AppUtils.checkElementIndex(0, 0, 3));
        assertEquals(2, AppUtils.checkElementIndex(2, 0, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkElementIndex(3, 0, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkElementIndex(-1, 0, 3));
        // Clamping to 0..10 turns 15 into 10 and -5 into 0; with crossed bounds 10 and 3, 5 gives
        // 10, so the lower bound wins.
        assertEquals(10, AppUtils.clamp(15, 0, 10));
        assertEquals(0, AppUtils.clamp(-5, 0, 10));
        assertEquals(7, AppUtils.clamp(7, 0, 10));
        assertEquals(10, AppUtils.clamp(5, 10, 3));
    }

    @Test
    public void logsUnderTransportRuntimeTag() {
        Throwable failure = new RuntimeException("boom");
        AppUtils.logDebug("Net", "id=%d", 5);
        AppUtils.logDebugArgs("Net", "%s-%s", "a", "b");
        AppUtils.logInfo("Net", "up");
        AppUtils.logError("Net", "down", failure);

        // All four calls log under the one tag tagFor builds, and ShadowLog keeps them in call
        // order.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AppUtils.tagFor("Net"));
        assertEquals("TransportRuntime.Net", AppUtils.tagFor("Net"));
        assertEquals(4, logs.size());
        assertEquals("id=5", logs.get(0).msg);
        assertEquals("a-b", logs.get(1).msg);
        assertEquals(Log.INFO, logs.get(2).type);
        assertEquals(Log.ERROR, logs.get(3).type);
        assertSame(failure, logs.get(3).throwable);
    }

    @Test
    public void pullParserHelpersReadTagsAndAttributes() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<video id=\"7\" title=\"x\"/>"));
        // Before the first next() the parser is at START_DOCUMENT, with no current tag, so lookups
        // give null.
        assertNull(AppUtils.findAttributeValue(parser, "id"));
        assertFalse(AppUtils.isStartTag(parser));
        parser.next();
        assertTrue(AppUtils.isStartTagNamed(parser, "video"));
        assertFalse(AppUtils.isStartTagNamed(parser, "audio"));
        assertEquals("x", AppUtils.findAttributeValue(parser, "title"));
        assertNull(AppUtils.findAttributeValue(parser, "missing"));
        // A self-closing tag still reports START_TAG and then a separate END_TAG after another
        // next().
        assertFalse(AppUtils.isEndTagNamed(parser, "video"));
        parser.next();
        assertTrue(AppUtils.isEndTagNamed(parser, "video"));
    }

    @Test
    public void isDescendantOfWalksUpToTheGroup() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        LinearLayout group = new LinearLayout(root.getContext());
        View inside = new View(root.getContext());
        View beside = new View(root.getContext());
        root.addView(group);
        root.addView(beside);
        group.addView(inside);
        // In this tree, root holds group and beside, and group holds inside; a view counts as its
        // own descendant, a sibling does not, and null gives false.
        assertTrue(AppUtils.isDescendantOf(root, inside));
        assertTrue(AppUtils.isDescendantOf(group, group));
        assertFalse(AppUtils.isDescendantOf(group, beside));
        assertFalse(AppUtils.isDescendantOf(group, null));
    }

    @Test
    public void attrArraysHoldAscendingAppAttrsReadByPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Checks every public field ending in _ATTRS: each array must be strictly ascending, so
        // duplicates fail too, and getResourceName throws Resources.NotFoundException for any id
        // that names no resource.
        for (Field field : AppUtils.class.getFields()) {
            if (!field.getName().endsWith("_ATTRS")) {
                continue;
            }
            int[] attrs = (int[]) field.get(null);
            for (int i = 0; i < attrs.length; i++) {
                assertTrue(field.getName(), i == 0 || attrs[i - 1] < attrs[i]);
                app.getResources().getResourceName(attrs[i]);
            }
        }
        // Only badgeGravity is set and the test expects it at index 1, so BADGE_ATTRS must list it
        // second.
        TypedArray values = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(com.player.winplus.R.attr.badgeGravity, "top_start").build(), AppUtils.BADGE_ATTRS);
        assertEquals("top_start", values.getString(1));
        assertNull(values.getString(2));
        values.recycle();
    }

    @Test
    public void servesAsLibraryCallbacks() {
        // As a Gson ObjectConstructor it makes a fresh empty ArrayList on each call, which is why
        // assertNotSame holds.
        ObjectConstructor<Object> constructor = new AppUtils(null);
        Object list = constructor.construct();
        assertEquals(new ArrayList<>(), list);
        assertNotSame(list, constructor.construct());
        Resource<Object> resource = new SimpleResource<>(new Object());
        assertSame(resource, AppUtils.INSTANCE.transcode(resource, null));
        // An identity set, so five entries means the four factories and INSTANCE are distinct
        // objects, whatever equals would say.
        Set<Object> factories = Collections.newSetFromMap(new IdentityHashMap<>());
        Collections.addAll(factories, AppUtils.CACHE_FACTORY, AppUtils.DATA_FACTORY, AppUtils.NETWORK_FACTORY,
                AppUtils.MEMORY_FACTORY, AppUtils.INSTANCE);
        assertEquals(5, factories.size());
    }
}
