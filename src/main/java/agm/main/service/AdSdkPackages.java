/*
 * Maps class or package name fragments of advertising SDKs to display names, built from a flat
 * array of alternating key and name entries.
 */
package agm.main.service;

import java.util.HashMap;
import java.util.Map;

public class AdSdkPackages
{
  /**
   * Even indexes hold keys and the next odd index holds that key's name; the array length must
   * stay even, or getSdkMap reads past the end.
   */
  private static final String[] sdkPairs = new String[] { 
		  "com.umeng.", "友盟", 
		  "com.google.ads.AdActivity", "谷歌", 
		  "cn.waps.demo183.MyAdView", "万普", 
		  "CodeBannerAdActivity", "帷千动媒", 
		  "cn.domob.android.ads", "多盟", 
		  "com.tencent.spotmobwin", "腾讯插播广告", 
		  "com.tencent.exmobwin.banner", "腾讯广告条", 
		  "com.baidu.mobads", "百度广告", 
		  "com.wooboo.adlib_android", "哇棒", 
		  "cn.casee.adsdk", "架势", 
		  "com.waps.demo166", "万普+优亿", 
		  "SmartMadADSample", "亿动智道", 
		  "com.adchina.android.ads.views", "易传媒", 
		  "com.yjfsdk.advertSdk", "易积分+优亿", 
		  "youmi.android", "有米+优亿广告", 
		  "com.vpon.adon", "威朋","com.push361.stat", "365Push"
		  };
  private Map sdkMap;

  public Map getSdkMap()
  {
    if (this.sdkMap == null) {
      this.sdkMap = new HashMap(10);
    }
    // This loop runs on every call, so repeated calls put the same pairs into the cached map
    // again.
    int i = 0;

    while (i < sdkPairs.length) {
      this.sdkMap.put(sdkPairs[i], sdkPairs[(i + 1)]);
      i += 2;
    }
    return this.sdkMap;
  }
}
