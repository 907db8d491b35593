/*
 * Maps keys to writable target paths and cached read paths, and commits or discards pending
 * entries.
 */
package app.cache.disk;

public interface DiskCache {

    /**
     * 获取目标文件路径。
     */
    String getPath(String key);



    /**
     * 读取返回工作副本的路径。
     */
    String read(String key);


    /**
     * 移除key对应的Entry
     *
     */
    boolean remove(String key, boolean commit);
}
