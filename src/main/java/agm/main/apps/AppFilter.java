/*
 * Picks installed applications for a user-facing list. getLimitedUserApps walks the package
 * manager's installed applications in order, keeps those that isNonIgnoredUserApp accepts, and
 * stops once the requested count is reached. An application is rejected when it is flagged as a
 * system app or its package name contains any entry of the ignore list.
 */
package agm.main.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AppFilter {
	/**
	 * Entries are matched with contains, not as prefixes, so an entry can match anywhere in a
	 * package name; "book", for example, rejects every package whose name includes that text.
	 */
	public final static String[] IGNORED_PREFIXES={
		"com.android.",
		"com.htc.",
		"com.motorola.",
		"com.huawei.",
		"com.taobao.",
		"com.sonyericsson.",
		"com.lenovo.",
		"com.sec.android.",
		"com.zte.",
		"com.qq.",
		"com.renren.",
		"com.qihoo360",
		"com.google.",
		"com.samsung.",
		"weltedex",
		"com.saitesoft.",
		"com.chaozh.",
		"com.tencent.",
		"com.UCMobile",
		"com.mxtech.",
		"wochacha",
		"Camera360",
		"com.kugou.",
		".launcher",
		".browser",
		"com.wandoujia.",
		"com.moji.",
		"com.miui.",
		"com.autonavi.",
		"cn.mc.sq",
		"com.cih.",
		"com.speedsoftware.",
		"com.bel.android",
		"com.sogou",
		"com.lbe.",
		"eu.chainfire.",
		"com.iflytek.",
		"com.qihoo.",
		"com.nd.",
		"cn.etouch.",
		"com.alensw.",
		"com.clov4r.android",
		"com.lingdong.",
		"com.qidian.",
		"com.adobe",
		"com.sds.",
		"com.sina.",
		"com.jiubang.go",
		"com.changba",
		"com.baidu.",
		"com.sankuai.",
		"com.mt.",
		"jp.naver.line",
		"com.noshufou",
		"com.estrongs",
		"com.qiyi",
		"com.duomi",
		"com.when.",
		"com.keramidas",
		"com.instagram",
		"com.facebook.",
		"pj.",
		"com.immomo",
		"com.twitter",
		"cn.msn.",
		"com.mymoney",
		"qsbk.app",
		"com.tigerknows",
		"com.evernote",
		"com.pplive",
		".dict",
		"qvod",
		"cn.opda",
		"dopool.player",
		".video",
		"youku",
		"blovestorm",
		"com.dragon",
		".sogou",
		"dianxinos",
		"book",
		"android.game",
		"baidu",
		"org.game.master"
	};
	
	public final static String[] CATEGORY_NAMES={
		"支付宝", 
		"CPU", 
		"相机", 
		"手机", 
		"拇指玩", 
		"安卓",
		"刷机",
		"大师",
		"点心"
	};
	/**
	 * A limitNumber of zero or less means no limit. With 120 installed apps and a limit of 10,
	 * limitsize is 10 and the scan stops at the first iteration that finds 10 entries already
	 * accepted; a limit of 200 is capped at 120. The result holds AppEntry objects in the package
	 * manager's order.
	 */
	public static List getLimitedUserApps(Context context, int limitNumber) {
		int i = 0;
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> appinfos = pm.getInstalledApplications(0);
		// A null list from the package manager is treated as empty, which gives an empty result.
		if (appinfos == null) {
			appinfos = new ArrayList<ApplicationInfo>();
		}
		int size = appinfos.size();
		int limitsize = 0;
		if(limitNumber>0){
			if(limitNumber > size)limitsize = size;
			else limitsize = limitNumber;
		}else{
			limitsize = size;
		}
		List<AppEntry> res = new ArrayList<AppEntry>(limitsize);
		for(;i<size;i++){
			if(res.size() >= limitsize) break;
			ApplicationInfo appinfo = appinfos.get(i);
			if(isNonIgnoredUserApp(context,appinfo)){
				AppEntry appEntry = new AppEntry(pm, appinfo);
				res.add(appEntry);
			}
		}
		return res;
	}
	
	private static final boolean isNonIgnoredUserApp(Context context, ApplicationInfo app) {
		// System apps are excluded before any name check, whatever their package name.
		if((app.flags&ApplicationInfo.FLAG_SYSTEM)!=0){
			return false;
		}
		String packageName = app.packageName;
        final String[] prfs = IGNORED_PREFIXES;
        final int N = prfs.length;
        for (int i=0;i<N;i++) {
            if (packageName.contains(prfs[i])) return false;
        }
        return true;
    }
}
