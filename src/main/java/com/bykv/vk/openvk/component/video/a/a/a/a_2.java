/*
 * Manages a video cache rooted at a directory supplied through a(String), exposing four
 * subdirectories whose names are decoded at construction and whose full paths are built and
 * created on first request. d() trims those directories: it lists each one together with a count
 * from com.bykv.vk.openvk.component.video.a.a_2. For any directory at or over that count, it keeps
 * the newest files and deletes older ones unless they belong to an entry in the two static maps
 * read by collectActivePaths. The remaining methods check a cache entry's file existence and
 * length from the entry's a() and k() values.
 */
package com.bykv.vk.openvk.component.video.a.a.a;

import android.os.Build;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class a_2 implements com.bykv.vk.openvk.component.video.api.a.b_2 {

    /**
     * Subdirectory names that a(), e(), b() and c() join to the root e, in that order.
     */
    public String a = StringDecoder2.decode(new byte[]{}, 179);
    public String b = StringDecoder2.decode(new byte[]{}, 230);
    public String c_3 = StringDecoder.decode(new byte[]{}, 151);
    public String d = StringDecoder2.decode(new byte[]{}, 70);
    /**
     * Root set by a(String); set it before any path getter runs, because each getter caches its
     * result in f, g, h or i, and a null root would produce a path starting with "null".
     */
    public String e = null;
    public String f = null;
    public String g = null;
    public String h = null;
    public String i = null;


    /**
     * Pairs each subdirectory's current listing with its count from
     * com.bykv.vk.openvk.component.video.a.a_2; the pairings are fixed, so a(), b(), e() and c()
     * take that class's c(), b(), d() and e() values in that order.
     */
    private List<com.bykv.vk.openvk.component.video.api.a.a_2> collectCacheDirs() {
        List<com.bykv.vk.openvk.component.video.api.a.a_2> cacheDirs = new ArrayList<com.bykv.vk.openvk.component.video.api.a.a_2>();

        // listFiles() returns null when the directory cannot be read; d() skips such entries.
        File[] primaryDirFiles = new File(a()).listFiles();
        cacheDirs.add(new com.bykv.vk.openvk.component.video.api.a.a_2(primaryDirFiles, com.bykv.vk.openvk.component.video.a.a_2.c()));

        File[] secondaryDirFiles = new File(b()).listFiles();
        cacheDirs.add(new com.bykv.vk.openvk.component.video.api.a.a_2(secondaryDirFiles, com.bykv.vk.openvk.component.video.a.a_2.b()));

        File[] tertiaryDirFiles = new File(e()).listFiles();
        cacheDirs.add(new com.bykv.vk.openvk.component.video.api.a.a_2(tertiaryDirFiles, com.bykv.vk.openvk.component.video.a.a_2.d()));

        File[] quaternaryDirFiles = new File(c()).listFiles();
        cacheDirs.add(new com.bykv.vk.openvk.component.video.api.a.a_2(quaternaryDirFiles, com.bykv.vk.openvk.component.video.a.a_2.e()));
        return cacheDirs;

    }

    /**
     * Gathers the absolute paths that e.c.b and e.c.c derive from every non-null entry in both
     * static maps, so that trimming never deletes those files.
     */
    private Set<String> collectActivePaths() {
        Set<String> activePaths = new HashSet<String>();
        for (com.bykv.vk.openvk.component.video.a.a.b_2 entry : com.bykv.vk.openvk.component.video.a.a.b_2.a.values()) {
            if (entry == null || entry.a() == null) {
                continue;
            }
            com.bykv.vk.openvk.component.video.api.c.c cacheFileInfo = entry.a();
            activePaths.add(
                    com.bykv.vk.openvk.component.video.a.e.c
                            .b(cacheFileInfo.a(), cacheFileInfo.k())
                            .getAbsolutePath());
            activePaths.add(
                    com.bykv.vk.openvk.component.video.a.e.c
                            .c(cacheFileInfo.a(), cacheFileInfo.k())
                            .getAbsolutePath());
        }

        for (com.bykv.vk.openvk.component.video.a.a.b.b_2 entry : com.bykv.vk.openvk.component.video.a.a.b.c.a.values()) {
            if (entry == null || entry.a() == null) {
                continue;
            }
            com.bykv.vk.openvk.component.video.api.c.c cacheFileInfo = entry.a();
            activePaths.add(
                    com.bykv.vk.openvk.component.video.a.e.c
                            .b(cacheFileInfo.a(), cacheFileInfo.k())
                            .getAbsolutePath());
            activePaths.add(
                    com.bykv.vk.openvk.component.video.a.e.c
                            .c(cacheFileInfo.a(), cacheFileInfo.k())
                            .getAbsolutePath());
        }
        return activePaths;
    }


    @Override
    public void a(String rootDir) {

        this.e = rootDir;
    }


    @Override
    public String b() {
        // Computed once; later changes to e do not move this path.
        if (h == null) {
            h = e + File.separator + c_3;
            File dir = new File(h);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return h;
    }


    @Override
    public String c() {
        if (i == null) {
            i = e + File.separator + d;
            File dir = new File(i);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return i;
    }


    @Override
    public synchronized void d() {
        com.bykv.vk.openvk.component.video.api.f.c.a(StringDecoder.decode(new byte[]{}, 67));
        com.bykv.vk.openvk.component.video.api.f.c.a(e);
        List<com.bykv.vk.openvk.component.video.api.a.a_2> cacheDirs = collectCacheDirs();
        // Trimming runs only on API level 23 and above; on older releases d() makes just the two
        // f.c.a calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Set<String> activePaths = null;
            for (com.bykv.vk.openvk.component.video.api.a.a_2 entry : cacheDirs) {
                int keepCount = 2;
                File[] files = entry.a();
                // A directory is left alone while its file count is below its limit, or when it
                // could not be listed.
                if (files == null || files.length < entry.b()) {
                    continue;
                }

                // Active paths are collected at most once per call, and only when some directory
                // actually needs trimming.
                if (activePaths == null) {
                    activePaths = collectActivePaths();
                }
                // Keeps two fewer than the limit, clamped at zero: with a limit of 5 and 7 files,
                // keepCount is 3 and the 4 oldest files are deleted unless they are active.
                keepCount = entry.b() - keepCount;
                if (keepCount < 0) {
                    keepCount = 0;
                }

                a(entry.a(), keepCount, activePaths);
            }

        }

    }

    // Keeps the newest keepCount files and deletes the older ones that are not in activePaths.
    public static void a(
            File[] files,
            int keepCount,
            Set<String> activePaths) {

        if (keepCount < 0) {
            return;
        }
        try {
            // Nothing happens when the array is null or already holds no more than keepCount
            // files.
            if (files != null && files.length > keepCount) {
                // Arrays.asList is backed by files, so sorting also reorders the caller's array.
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        File f1 = (File) o1;
                        File f2 = (File) o2;
                        // Returning the sign of the long difference instead of casting it to int
                        // stops large timestamp gaps from overflowing; the resulting order is
                        // newest first.
                        long diff = f2.lastModified() - f1.lastModified();
                        if (diff == 0) {
                            return 0;
                        } else if (diff < 0) {
                            return -1;
                        }
                        return 1;
                    }
                });

                // Indices from keepCount onward hold the oldest files.
                for (int i = keepCount; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    // A null activePaths deletes nothing, and a failed delete() is ignored.
                    if (activePaths != null && !activePaths.contains(file.getAbsolutePath())) {
                        fileList.get(i).delete();
                    }
                }

            }

        } catch (Throwable t) {
            // Any error, such as a security exception from lastModified or delete, is printed and
            // ends trimming of this array only.
            t.printStackTrace();
        }

    }


    public String e() {
        if (g == null) {
            g = e + File.separator + b;
            File dir = new File(g);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return g;
    }


    @Override
    public String a() {
        if (f == null) {
            f = e + File.separator + a;
            File dir = new File(f);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return f;
    }


    /**
     * Returns 0 unless both a() and k() are non-empty; otherwise e.c.a decides the length.
     */
    @Override
    public long b(com.bykv.vk.openvk.component.video.api.c.c cacheFileInfo) {
        long length = 0;
        if (!TextUtils.isEmpty(cacheFileInfo.a()) &&
                !TextUtils.isEmpty(cacheFileInfo.k())) {
            length = com.bykv.vk.openvk.component.video.a.e.c.a(cacheFileInfo.a(), cacheFileInfo.k());
        }
        return length;
    }

    @Override
    public boolean a(com.bykv.vk.openvk.component.video.api.c.c cacheFileInfo) {
        if (!TextUtils.isEmpty(cacheFileInfo.a()) &&
                !TextUtils.isEmpty(cacheFileInfo.k())) {

            // a() is used as the parent path and k() as the file name within it.
            File file = new File(cacheFileInfo.a(), cacheFileInfo.k());
            return file.exists();
        }
        return false;
    }

}
