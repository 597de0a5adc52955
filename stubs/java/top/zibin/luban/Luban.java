// Stand-in for Luban 1.1.x (top.zibin:Luban), not served here: compresses an image by decoding it
// at a reduced size (longest side at most 1280 px, upright per its EXIF rotation) and re-encoding
// it as JPEG (quality 60) into the app's cache dir, off the main thread. The listener is called on
// the main thread; a missing file or one that is not an image ends in onError.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File source = file;
            final OnCompressListener l = listener;
            if (l != null) {
                l.onStart();
            }
            new Thread(() -> {
                try {
                    final File out = compress(source);
                    if (l != null) {
                        main.post(() -> l.onSuccess(out));
                    }
                } catch (final Throwable e) {
                    if (l != null) {
                        main.post(() -> l.onError(e));
                    }
                }
            }, "luban").start();
        }

        private File compress(File source) throws IOException {
            if (source == null || !source.isFile()) {
                throw new IOException("no image file: " + source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            if (options.outMimeType == null) {
                throw new IOException("not an image: " + source);
            }
            // The library picks its sample size from the image's aspect ratio and long side by its
            // own table and does no further scaling; this stub instead halves while the long side
            // stays at least 2560 px, then scales to 1280. For example, 4000 x 3000 decodes at
            // sample 2 (2000 x 1500), then scales to 1280 x 960.
            int longest = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longest / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + source);
            }
            // inSampleSize only halves; scale the rest of the way down to MAX_SIDE
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_SIDE / side),
                        Math.max(1, bitmap.getHeight() * MAX_SIDE / side), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            int degree = degree(source);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot encode image: " + source);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        // Read through a stream opened and closed here: decodeFile and ExifInterface(String) close
        // their descriptor through Android's IoBridge, which Robolectric's native graphics mode
        // cannot do on a modular JDK.
        private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new BufferedInputStream(new FileInputStream(source))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        private static int degree(File source) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(source))) {
                int orientation = new ExifInterface(in)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
