package com.obrizo.card.maker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.card.maker.storage.CardUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests share: the template server, waiting for posted work, shared storage, decoded MediaStore pictures. */
public final class TestSupport {
    private static Object server;

    private TestSupport() {
    }

    /** Starts the template server stand-in once, on the port of R.string.base_url. */
    public static synchronized void startServer() {
        if (server != null) return;
        try {
            templateserver.TemplateServer s = new templateserver.TemplateServer(
                    Uri.parse(MyApp.getInstance().getString(R.string.base_url)).getPort(), new File("stubs/server/data"));
            s.start();
            server = s;
        } catch (java.net.BindException e) {
            // Another test JVM on this machine already serves the same data on that port.
            server = e;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background threads do the I/O meanwhile). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each test gets new storage folders, while the app's statics keep the first test's; and
     * Robolectric's public DCIM folder lies outside its external storage root. Puts the DCIM folder
     * under this test's root, as on a device, and drops the FileProvider's cached roots.
     */
    public static void useSharedStorage() {
        CardUtils.photoDirectory = Environment.getExternalStorageDirectory() + "/DCIM/SharadhanjaliCardMaker/";
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric's MediaStore hands back a blank bitmap; this one decodes the picture, as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
