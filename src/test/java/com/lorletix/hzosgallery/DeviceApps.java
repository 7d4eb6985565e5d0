package com.lorletix.hzosgallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.core.GalleryScrubSession;
import app.core.MediaUriParser;

import com.lorletix.vrshell.notifications.NotificationProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's contents, set up by the Driver before the start: its storage with photos and a
 * stereo video that the media store indexes, the permissions the user granted, a notification the
 * shell shows, an app that takes shared links and photos, the photos hub's media and its list
 * of media deleted on other platforms, and the videos' web host.
 */
final class DeviceApps {
    /** The headset's shared storage, at a fixed path so that calls lines can name its files. */
    static final String STORAGE = "/tmp/hzosgallery-device";

    private DeviceApps() {}

    static void setUp(Application app) throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        // Storage: two camera photos (one since deleted on another platform), an MV-HEVC video and a 360 photo
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(STORAGE));
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Bitmap pixels = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        pixels.eraseColor(Color.rgb(40, 120, 200));
        File photo = jpeg(new File(camera, "photo.jpg"), pixels);
        pixels.eraseColor(Color.rgb(200, 60, 40));
        File deleted = jpeg(new File(camera, "deleted_elsewhere.jpg"), pixels);
        File pano = new File(Environment.getExternalStorageDirectory(), "pano.vr.jpg");
        jpeg(pano, Bitmap.createScaledBitmap(pixels, 128, 64, false));
        File clip = new File(camera, "clip.mp4");
        byte[] tkhd = box("tkhd", ByteBuffer.allocate(80).putInt(12, 1).array());
        byte[] entry = box("hvc1", new byte[78], box("hvcC", new byte[4]), box("lhvC", new byte[4]));
        byte[] stsd = box("stsd", ByteBuffer.allocate(8).putInt(4, 1).array(), entry);
        Files.write(clip.toPath(), box("", box("ftyp", "isom".getBytes(StandardCharsets.ISO_8859_1)),
                box("moov", box("trak", tkhd, box("mdia", box("minf", box("stbl", stsd)))))));
        // What the media framework reads from the video: its length, size, stereo baseline and a frame
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 9, "3000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 19, "1080");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 51, "65");
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(clip.getPath()), -1L, 512, 384, pixels);
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.rows.add(new Object[]{1L, photo.getPath(), "photo.jpg", "image/jpeg", 1, photo.length(), 1700000000L, 64, 48, 0, 0});
        MediaStoreProvider.rows.add(new Object[]{2L, deleted.getPath(), "deleted_elsewhere.jpg", "image/jpeg", 1, deleted.length(), 1700000100L, 64, 48, 0, 0});
        MediaStoreProvider.rows.add(new Object[]{3L, clip.getPath(), "clip.mp4", "video/mp4", 3, clip.length(), 1700000200L, 1920, 1080, 2000, 0});
        MediaStoreProvider.rows.add(new Object[]{4L, pano.getPath(), "pano.vr.jpg", "image/jpeg", 1, pano.length(), 1700000300L, 128, 64, 0, 0});
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The camera app gave the gallery the source item key of each photo it took
        for (File capture : new File[]{photo, deleted}) {
            ContentValues values = new ContentValues();
            values.put("filepath", capture.getPath());
            app.getContentResolver().insert(Uri.parse("content://com.lorletix.hzosgallery.provider/source_item_key"), values);
        }

        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);

        // The shell shows the camera's notification about the photo m1
        Notification saved = new Notification();
        saved.extras.putString("oculus_notification_custom_data",
                "{\"deeplink_uri\":\"oculus://gallery/" + URLEncoder.encode("{\"mediaId\":\"m1\"}", StandardCharsets.UTF_8) + "\"}");
        NotificationProvider shell = new NotificationProvider();
        shell.post(new StatusBarNotification("com.lorletix.metacam", "com.lorletix.metacam", 1, null, 0, 0, saved,
                Process.myUserHandle(), null, 0L));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.lorletix.vrshell.notifications.aidl.PROVIDER").setPackage("com.lorletix.vrshell"),
                new ComponentName("com.lorletix.vrshell", "NotificationProviderService"), shell);

        // An installed app whose activity takes shared links and photos
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        shadowOf(app.getPackageManager()).setApplicationIcon(chat.packageName,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        ComponentName send = new ComponentName(chat.packageName, "com.example.chat.SendActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(send).nonLocalizedLabel = "Send to a friend";
        IntentFilter sharing = new IntentFilter(Intent.ACTION_SEND);
        sharing.addCategory(Intent.CATEGORY_DEFAULT);
        sharing.addDataType("text/plain");
        sharing.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(send, sharing);

        // The photos hub holds the photo uploaded from here and one taken on a phone, and lists the photo deleted
        // on another platform; its GraphQL endpoint is a server here
        List<JSONObject> media = List.of(
                new JSONObject().put("id", "hub-1").put("source_item_key", MediaUriParser.extractSourceItemKey(photo.getPath()))
                        .put("image_url", "https://example.invalid/hub-1.jpg").put("width", 64).put("height", 48)
                        .put("size", photo.length()).put("created_time", 1700000000000L),
                new JSONObject().put("id", "hub-2").put("source_item_key", "phone-capture")
                        .put("image_url", "https://example.invalid/hub-2.jpg").put("width", 4032).put("height", 3024)
                        .put("size", 2000000).put("created_time", 1700000400000L));
        JSONObject deletion = new JSONObject().put("id", "deletion-1").put("creation_time", System.currentTimeMillis() / 1000)
                .put("source_item_key", MediaUriParser.extractSourceItemKey(deleted.getPath()));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/graphql", exchange -> answer(exchange, deletion, media));
        // The videos' web host is this server too: the http.proxy settings send plain HTTP requests to it
        server.createContext("/", exchange -> serveVideo(exchange, Files.readAllBytes(clip.toPath())));
        server.start();
        System.setProperty("graphql.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** The requests the videos' host received, in order. */
    static final List<String> videoRequests = new CopyOnWriteArrayList<>();

    /** Every video is the device's clip; a range from 0 gets its first bytes. */
    private static void serveVideo(HttpExchange exchange, byte[] video) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        videoRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (range != null ? " " + range : ""));
        int length = range != null && range.startsWith("bytes=0-")
                ? Math.min(video.length, Integer.parseInt(range.substring(8)) + 1) : video.length;
        exchange.sendResponseHeaders(range != null ? 206 : 200, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(video, 0, length);
        }
    }

    /**
     * In the GraphQL answer's shape: for the scrub sync's listing, a page of the media created after the
     * query's created_after (ms), from its cursor; else the deletions created after it (s).
     */
    private static void answer(HttpExchange exchange, JSONObject deletion, List<JSONObject> media) throws IOException {
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject variables = new JSONObject();
            boolean listing = false;
            for (String field : form.split("&")) {
                if (field.startsWith("variables=")) {
                    variables = new JSONObject(URLDecoder.decode(field.substring(10), StandardCharsets.UTF_8));
                }
                listing |= field.equals("doc_id=" + GalleryScrubSession.DOC_ID);
            }
            long after = variables.optLong("created_after");
            JSONArray edges = new JSONArray();
            for (JSONObject node : listing ? media : List.of(deletion)) {
                if (node.optLong(listing ? "created_time" : "creation_time") > after) {
                    edges.put(new JSONObject().put("node", node));
                }
            }
            JSONObject hub = new JSONObject().put("pending_media_deletions", new JSONObject().put("edges", edges));
            if (listing) {
                int from = variables.optInt("after");
                int to = Math.min(edges.length(), from + variables.optInt("first", edges.length()));
                JSONArray page = new JSONArray();
                for (int i = from; i < to; i++) {
                    page.put(edges.get(i));
                }
                hub = new JSONObject().put("media", new JSONObject().put("edges", page).put("page_info",
                        new JSONObject().put("has_next_page", to < edges.length()).put("end_cursor", String.valueOf(to))));
            }
            byte[] body = new JSONObject().put("data", new JSONObject().put("viewer", new JSONObject().put("account",
                    new JSONObject().put("photos_hub", hub)))).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static File jpeg(File file, Bitmap pixels) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            pixels.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** An MP4 box: its size, its four-letter type, then its parts; with no type, the parts alone. */
    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.writeBytes(part);
        }
        return type.isEmpty() ? body.toByteArray() : ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size())
                .put(type.getBytes(StandardCharsets.ISO_8859_1)).put(body.toByteArray()).array();
    }
}
