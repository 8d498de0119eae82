// Stand-in for UMeng share's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms the app
// names, each with the name the share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    SINA("新浪微博"),
    QQ("QQ"),
    MORE("更多"),
    SMS("短信"),
    EMAIL("邮件"),
    FLICKR("Flickr"),
    FOURSQUARE("Foursquare"),
    TUMBLR("Tumblr"),
    POCKET("Pocket"),
    PINTEREST("Pinterest"),
    INSTAGRAM("Instagram"),
    GOOGLEPLUS("Google+"),
    YNOTE("有道云笔记"),
    EVERNOTE("印象笔记");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
