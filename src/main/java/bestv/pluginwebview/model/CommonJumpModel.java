/*
 * Plain data holder filled from JSON. TlbWebviewActivity reads url, name, isShare, imgUrl and
 * shareUrl from it, and tagId defaults to "0".
 */
package bestv.pluginwebview.model;

/**
 * 配置里跳url的通用model
 */

public class CommonJumpModel {
    public String url;
    public String name;
    public boolean isShare;
    /**
     * 分享 跳转的url
     */
    public String shareUrl;
    /**
     * 分享图地址
     */
    public String imgUrl;
    public int attr;
    public int index;
    public String matchId;
    public String pid;
    public String source_id;
    public boolean isPush;
    public String tagId = "0";
    /**
     * 是否走投票界面
     */
    public boolean isVote = false;
    /**
     * 是否缓存
     */
    public boolean needCache;
}
