/*
 * Picks a target activity for an implicit intent: findBestActivity queries matching activities
 * with their resolved filters, resolvePackage pins the intent to the winner's package, and
 * matchesAuthority checks whether a candidate's filter names the intent's data host. The choice
 * order is a package equal to the StringDecoder name, then the first sorted candidate whose filter
 * host matches, then a package equal to the TextDecoder name, then the first candidate by display
 * name.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Intent 工具类
 */
public class IntentUtils {

    /**
     * 判断 Intent 的 URI authority 是否匹配目标 Activity 的 Filter
     *
     * @param intent     待判断的 Intent
     * @param resolveInfo 目标 Activity 信息
     * @return true 匹配 authority，false 不匹配
     */
    public static boolean matchesAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        IntentFilter filter = resolveInfo.filter;
        // The filter is filled in because findBestActivity queries with GET_RESOLVED_FILTER; after
        // hasDataAuthority accepts the URI, the loop further requires some authority entry's host
        // to equal the data host exactly, compared with TextUtils.equals.
        if (!filter.hasDataAuthority(data)) {
            return false;
        }
        Iterator<IntentFilter.AuthorityEntry> authoritiesIterator = filter.authoritiesIterator();
        if (authoritiesIterator == null) {
            return false;
        }
        while (authoritiesIterator.hasNext()) {
            IntentFilter.AuthorityEntry entry = authoritiesIterator.next();
            if (TextUtils.equals(entry.getHost(), data.getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 为 Intent 设置最合适的包名
     *
     * @param intent  目标 Intent
     * @param context 上下文
     */
    public static void resolvePackage(Intent intent, Context context) {
        // Intents without a scheme are left untouched, as are intents for which no activity is
        // found.
        if (intent == null || intent.getScheme() == null) {
            return;
        }
        ResolveInfo match = findBestActivity(intent, context);
        if (match == null) {
            return;
        }
        intent.setPackage(match.activityInfo.packageName);
    }

    /**
     * 查找最合适的Activity
     *
     * @param intent  目标 Intent
     * @param context 上下文
     * @return 最合适的Activity 信息，未找到则返回null
     */
    public static ResolveInfo findBestActivity(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> candidates = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (candidates == null) {
            return null;
        }

        // 唯一匹配
        if (candidates.size() == 1) {
            return candidates.get(0);
        }
        // 多个匹配取一个
        if (candidates.size() > 1) {
            // 按显示名称排序
            Collections.sort(candidates, new ResolveInfo.DisplayNameComparator(packageManager));
            ResolveInfo preferredMatch = null, fallbackMatch = null;
            // If several candidates share a package name, the last one in sorted order is kept,
            // since each match overwrites the previous one.
            for (ResolveInfo item : candidates) {
                if (TextUtils.equals(item.activityInfo.packageName, TextDecoder.decode(new byte[]{}, 8))) {
                    fallbackMatch = item;
                } else if (TextUtils.equals(item.activityInfo.packageName, StringDecoder.decode(new byte[]{}, 189))) {
                    preferredMatch = item;
                }
            }
            // 优先返回首选包名的匹配
            if (preferredMatch != null) {
                return preferredMatch;
            }
            // 找到 Intent 中 authority host 与 data host 相同的 Activity
            ResolveInfo authorityMatch = null;
            // Candidates are scanned in display-name order, so among several host matches the one
            // whose label sorts first wins.
            for (ResolveInfo item : candidates) {
                if (matchesAuthority(intent, item)) {
                    authorityMatch = item;
                    break;
                }
            }
            if (authorityMatch != null) {
                return authorityMatch;
            }
            // 若没有 authority 匹配，返回备选包名的匹配
            if (fallbackMatch != null) {
                return fallbackMatch;
            }
            // 都没找到，返回第一顶
            return candidates.get(0);
        }
        return null;
    }
}
