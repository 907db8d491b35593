package app.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class BitmapUtils {
    public static Bitmap lastBitmap = null;

    public static Bitmap downloadBitmap(final String url) {
        final CountDownLatch latch = new CountDownLatch(1);
        final Bitmap[] result = new Bitmap[1];
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream stream = null;

                try {
                    URL imageUrl = new URL(url);
                    urlConnection = (HttpURLConnection) imageUrl.openConnection();
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 56));
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        stream = urlConnection.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        result[0] = rememberBitmap(bitmap);
                    }
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }

                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                }

            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int orgWidth = bitmap.getWidth();
        int orgHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / (float) orgWidth, (float) newHeight / (float) orgHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, matrix, true);
        scaledBitmap.getWidth();
        scaledBitmap.getHeight();
        return scaledBitmap;
    }

    // Scales the bitmap down step by step until its PNG encoding is at most 32768 bytes.
    public static Bitmap compressToLimit(Bitmap orgBitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 31),
                StringDecoder2.decode(new byte[]{}, 127));
        int orgWidth, orgHeight;
        orgWidth = orgBitmap.getWidth();
        orgHeight = orgBitmap.getHeight();
        Bitmap scaledBitmap = orgBitmap;
        bos.reset();
        orgBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        float scale = (float) Math.sqrt((double) 32768 / (double) bos.toByteArray().length);
        while (bos.toByteArray().length > 32768 && scale > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            scaledBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, orgWidth, orgHeight, matrix, true);
            String msg = StringDecoder.decode(new byte[]{}, 112) + scale + StringDecoder.decode(new byte[]{}, 209) + orgWidth
                    + StringDecoder.decode(new byte[]{}, 7)
                    + orgHeight
                    + StringDecoder2.decode(new byte[]{}, 0)
                    + bos.toByteArray().length;
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 95), msg);
            bos.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            if (scale > 0.1f) {
                scale -= 0.1f;
            } else {
                scale *= 0.5;
            }
        }
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 88),
                StringDecoder2.decode(new byte[]{}, 6));
        return scaledBitmap;
    }

    public static Bitmap rememberBitmap(Bitmap img) {
        lastBitmap = img;
        return img;
    }

    public static Bitmap decodeResource(Resources resources, int resourceId) {
        Bitmap result = null;
        InputStream in = null;
        try {
            TypedValue value = new TypedValue();
            in = resources.openRawResource(resourceId, value);
            result = BitmapFactory.decodeStream(in);
            return result;
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeError) {
                }
            }
        }
        return result;
    }

    public static Bitmap decodeFile(String photo) {
        if (photo == null) {
            return null;
        }
        Bitmap result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(photo);
            result = BitmapFactory.decodeStream(in);
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean clear) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (clear) {
            bitmap.recycle();
        }
        byte[] byteArray = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    public static String downloadToFile(final String url, String localName) {
        final CountDownLatch latch = new CountDownLatch(1);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final File file = new File(localName);
        final boolean[] done = new boolean[1];
        executorService.execute(new Runnable() {
            public void run() {
                HttpURLConnection urlConnection = null;
                FileOutputStream fileOut = null;
                InputStream stream = null;
                try {
                    fileOut = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    latch.countDown();
                    return;
                }

                try {
                    URL imageUrl = new URL(url);
                    urlConnection = (HttpURLConnection) imageUrl.openConnection();
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 162));
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        stream = urlConnection.getInputStream();
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;
                        while ((bufferLength = stream.read(buffer)) > 0) {
                            fileOut.write(buffer, 0, bufferLength);
                        }
                        done[0] = true;
                    }
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }

                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                    if (fileOut != null) {
                        try {
                            fileOut.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                }

            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return done[0] ? file.getAbsolutePath() : null;
    }
}
